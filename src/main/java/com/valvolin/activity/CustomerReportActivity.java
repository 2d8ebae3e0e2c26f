/*
 * Shows a report for the distributor stored in preferences: a header with its details plus three
 * lists of outstanding invoices, cheques and credit balances, each fetched asynchronously.
 * onCreate builds the views and adapters, fills the header from the stored DisInfo, then starts
 * the invoice request and the credit request. The cheque request starts only from the invoice
 * callback, after success or failure, so invoices and cheques load one after the other while
 * credit loads alongside them. Each callback appends to the list its adapter holds, notifies the
 * adapter and toggles that list's empty view. The invoice callback also totals the amounts due
 * into the outstanding line.
 */
package com.valvolin.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvolin.R;
import com.valvolin.adapter.ChequeAdapter;
import com.valvolin.adapter.CreditAdapter;
import com.valvolin.adapter.OutstandingAdapter;
import com.valvolin.model.Cheque;
import com.valvolin.model.DisInfo;
import com.valvolin.model.Invoice;
import com.valvolin.model.ModelChequeResponse;
import com.valvolin.model.ModelCreditBalanceResponse;
import com.valvolin.model.ModelDistributorInvoiceResponse;
import com.valvolin.network.RestClientApi;
import com.valvolin.utils.PrefManager;
import com.valvolin.utils.Utility;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerReportActivity extends NewBaseActivity {
    OutstandingAdapter adapter;
    ChequeAdapter adapterCheque;
    CreditAdapter adapterCredit;
    ImageView imageViewBack;
    TextView textViewTitle, textViewAddress, textViewGst, textViewAgent, textViewTraderName, textViewCode, textViewOutstanding;
    private RecyclerView recyclerViewOutStandingList, recyclerViewChequeList, recyclerViewCreditList;
    View viewNoRecordFound, viewChequeNoRecordFound, viewCreditNoRecordFound;
    NestedScrollView nsc;
    /**
     * These three lists are shared by reference with their adapters and are only appended to,
     * followed by a notify call.
     */
    private ArrayList<Invoice> mDataList = new ArrayList();
    private ArrayList<Cheque> mChequeDataList = new ArrayList();
    private ArrayList<ModelCreditBalanceResponse.CreditbalList> mCreditDataList = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_report);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initViews must come first, because setData and every callback write to the views and
        // adapters it creates.
        initViews();
        setData();
        hitApi();
        hitCreditApi();
    }

    private void hitApi() {
        // Shown here and dismissed in the invoice callback, then shown again by hitChequeApi, so
        // the dialog covers the invoice and cheque requests in turn. The credit request does not
        // touch it.
        mProgressDialog.show();
        // The stored distributor's code and company name identify the account for all three
        // requests.
        String code = PrefManager.getDisInfo(CustomerReportActivity.this).getCode();
        String name = PrefManager.getDisInfo(CustomerReportActivity.this).getCompanyName();

        Call<ModelDistributorInvoiceResponse> call = new RestClientApi().getApiService(CustomerReportActivity.this).balanceSheet(code,name);
        call.enqueue(new Callback<ModelDistributorInvoiceResponse>() {
            @Override
            public void onResponse(Call<ModelDistributorInvoiceResponse> call, Response<ModelDistributorInvoiceResponse> response) {
                mProgressDialog.dismiss();
                // Success is a string flag; only "true", in any letter case, adds the invoices.
                if (Boolean.parseBoolean(response.body().getSuccess())) {
                    mDataList.addAll(response.body().getInvoice());
                    adapter.notifyDataSetChanged();
                }
                // The empty view and the total are updated even when the reply is unsuccessful; in
                // that case the total is 0.
                viewNoRecordFound.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
                // Each amount due must be a whole-number string for Long.parseLong. For example,
                // "1500" and "250" give 1750.
                long pendingAMount = 0;
                for (int i = 0; i < mDataList.size(); i++) {
                    pendingAMount = pendingAMount + Long.parseLong(mDataList.get(i).getAmountDue());


                }
                // Formats the total as currency for the English-India locale.
                NumberFormat formatter = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));

                // Appending "" and parsing turns the long into a double with the same value, which
                // the formatter then prints.
                textViewOutstanding.setText("Outstanding Status: " + formatter.format(Double.parseDouble(pendingAMount + "")));
                // The cheque request is chained here so that it starts only after the invoice
                // reply has been handled.
                hitChequeApi();
            }

            @Override
            public void onFailure(Call<ModelDistributorInvoiceResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                Utility.showDialog("Message", getResources().getString(R.string.common_error), CustomerReportActivity.this);
                // Also chained on failure, so cheques still load when the invoice request fails.
                hitChequeApi();
            }
        });
    }

    private void hitChequeApi() {
        // The dialog is shown again because the invoice callback has just dismissed it; it is
        // dismissed in both of this call's callbacks.
        mProgressDialog.show();
        String code = PrefManager.getDisInfo(CustomerReportActivity.this).getCode();
        String name = PrefManager.getDisInfo(CustomerReportActivity.this).getCompanyName();
        Call<ModelChequeResponse> call = new RestClientApi().getApiService(CustomerReportActivity.this).chequeDetails(code,name);
        call.enqueue(new Callback<ModelChequeResponse>() {
            @Override
            public void onResponse(Call<ModelChequeResponse> call, Response<ModelChequeResponse> response) {
                mProgressDialog.dismiss();
                if (Boolean.parseBoolean(response.body().getSuccess())) {
                    // getOrder supplies the cheque entries; they are appended, so a repeated call
                    // would duplicate them.
                    mChequeDataList.addAll(response.body().getOrder());
                    adapterCheque.notifyDataSetChanged();
                }
                viewChequeNoRecordFound.setVisibility(mChequeDataList.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ModelChequeResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                Utility.showDialog("Message", getResources().getString(R.string.common_error), CustomerReportActivity.this);
            }
        });
    }

    /**
     * Uses no progress dialog, so it runs alongside the invoice and cheque chain and cannot
     * dismiss the dialog that chain is showing.
     */
    private void hitCreditApi() {
        String code = PrefManager.getDisInfo(CustomerReportActivity.this).getCode();
        String name = PrefManager.getDisInfo(CustomerReportActivity.this).getCompanyName();
        Call<ModelCreditBalanceResponse> call = new RestClientApi().getApiService(CustomerReportActivity.this).DisCreditBalance(code,name);
        call.enqueue(new Callback<ModelCreditBalanceResponse>() {
            @Override
            public void onResponse(Call<ModelCreditBalanceResponse> call, Response<ModelCreditBalanceResponse> response) {
                // Same string success flag as the other two requests; on failure the list stays
                // empty and its no-record view is shown.
                if (Boolean.parseBoolean(response.body().getSuccess())) {
                    mCreditDataList.addAll(response.body().getCreditbalList());
                    adapterCredit.notifyDataSetChanged();
                }
                viewCreditNoRecordFound.setVisibility(mCreditDataList.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ModelCreditBalanceResponse> call, Throwable t) {
                // A network failure leaves the credit list and its empty view unchanged.
                Utility.showDialog("Message", getResources().getString(R.string.common_error), CustomerReportActivity.this);
            }
        });
    }

    private void setData() {
        DisInfo disInfo = PrefManager.getDisInfo(CustomerReportActivity.this);
        // A sales user sees the dealer name passed in the intent extra "name"; any other user sees
        // the stored party. The remaining header fields always come from the stored DisInfo.
        if (PrefManager.isSales(CustomerReportActivity.this)) {
            textViewGst.setText("Dealer: " + getIntent().getStringExtra("name"));
        } else {
            textViewGst.setText("Dealer: " + disInfo.getParty());
        }
        textViewTraderName.setText(disInfo.getCompanyName());
        textViewCode.setText("Code: " + disInfo.getCode());
        textViewAgent.setText("Agent: " + disInfo.getAgent());
        // String concatenation prints a null part as the text "null".
        textViewAddress.setText(disInfo.getAddress() + ", " + disInfo.getCity() + ", " + disInfo.getState());
    }

    private void initViews() {
        imageViewBack = findViewById(R.id.imageViewBack);
        textViewTitle = findViewById(R.id.textViewTitle);
        textViewOutstanding = findViewById(R.id.textViewOutstanding);
        viewNoRecordFound = findViewById(R.id.viewNoRecordFound);
        viewChequeNoRecordFound = findViewById(R.id.viewChequeNoRecordFound);
        viewCreditNoRecordFound = findViewById(R.id.viewCreditNoRecordFound);
        textViewTraderName = findViewById(R.id.textViewTraderName);
        textViewCode = findViewById(R.id.textViewCode);
        textViewAgent = findViewById(R.id.textViewAgent);
        textViewGst = findViewById(R.id.textViewGst);
        textViewAddress = findViewById(R.id.textViewAddress);
        textViewTitle.setText("Customer Report");

        nsc = findViewById(R.id.nsc);
        nsc.setFocusableInTouchMode(true);
        recyclerViewOutStandingList = findViewById(R.id.recyclerViewOutStandingList);
        // All three lists use a one-column grid, which makes each a plain vertical list.
        recyclerViewOutStandingList.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerViewOutStandingList.setLayoutManager(layoutManager);
        adapter = new OutstandingAdapter(this, mDataList);
        recyclerViewOutStandingList.setAdapter(adapter);

        recyclerViewChequeList = findViewById(R.id.recyclerViewChequeList);
        recyclerViewChequeList.setHasFixedSize(true);
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 1);
        recyclerViewChequeList.setLayoutManager(layoutManager1);
        adapterCheque = new ChequeAdapter(this, mChequeDataList);
        recyclerViewChequeList.setAdapter(adapterCheque);

        recyclerViewCreditList = findViewById(R.id.recyclerViewCreditList);
        recyclerViewCreditList.setHasFixedSize(true);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 1);
        recyclerViewCreditList.setLayoutManager(layoutManager2);
        adapterCredit = new CreditAdapter(this, mCreditDataList);
        recyclerViewCreditList.setAdapter(adapterCredit);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without hiding the keyboard first.
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen, and any other item goes to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
