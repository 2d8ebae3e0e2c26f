/*
 * Shows the distributor's invoices in a one-column list and filters them by invoice number as the
 * user types. onCreate builds the views and the adapter before calling hitApi, so the network
 * callback always has an adapter to notify. The adapter draws from mDataList, the visible list,
 * while mOrignalDataList keeps every invoice fetched, and the search watcher rebuilds mDataList
 * from that full copy on each keystroke. Both lists are filled only in the success callback, so a
 * search typed before the response arrives filters an empty list.
 */
package com.valvolin.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvolin.R;
import com.valvolin.adapter.DistributorInvoiceAdapter;
import com.valvolin.model.Invoice;
import com.valvolin.model.ModelDistributorInvoiceResponse;
import com.valvolin.network.RestClientApi;
import com.valvolin.utils.PrefManager;
import com.valvolin.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceListActivity extends NewBaseActivity {

    private RecyclerView recyclerViewList;
    /**
     * The list the adapter draws from. Filtering clears and refills this same instance, so the
     * adapter's reference stays valid.
     */
    private ArrayList<Invoice> mDataList = new ArrayList<>();
    /**
     * The full result of the last successful fetch. The search filter reads it and never changes
     * it.
     */
    private ArrayList<Invoice> mOrignalDataList = new ArrayList<>();
    ImageView imageViewBack;
    TextView textViewTitle;
    View viewNoRecordFound;
    EditText editTextSearch;

    DistributorInvoiceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews();
        hitApi();
    }

    private void hitApi() {
        mProgressDialog.show();
        RestClientApi api = new RestClientApi();
        // Sales users query with the mobile number stored in the saved distributor info, and other
        // users query with their own saved mobile number. The distributor code and company name
        // come from the saved distributor info in both cases.
        api.getApiService(this).distributorInvoice(PrefManager.isSales(this) ? PrefManager.getDisInfo(this).getMobile() : PrefManager.getMobileNumber(this), PrefManager.getDisInfo(this).getCode(),
                PrefManager.getDisInfo(this).getCompanyName()).enqueue(new Callback<ModelDistributorInvoiceResponse>() {
            @Override
            public void onResponse(Call<ModelDistributorInvoiceResponse> call, Response<ModelDistributorInvoiceResponse> response) {
                mProgressDialog.dismiss();
                // The success flag arrives as a string. Boolean.parseBoolean is true only for
                // "true" in any letter case, so every other value takes the message branch.
                if (Boolean.parseBoolean(response.body().getSuccess())) {
                    // Both lists get the same invoices, so with an empty search box the visible
                    // list equals the full one.
                    mDataList.addAll(response.body().getInvoice());
                    mOrignalDataList.addAll(response.body().getInvoice());

                    adapter.notifyDataSetChanged();
                }else {
                    Utility.showDialog("Message", response.body().getMessage(),InvoiceListActivity.this);
                }
                // This runs after both branches and follows mDataList, so a request that does not
                // succeed and has no earlier data shows the empty-state view.
                viewNoRecordFound.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ModelDistributorInvoiceResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                Utility.showDialog("Message", getResources().getString(R.string.common_error),InvoiceListActivity.this);
            }
        });
    }

    private void initViews() {
        imageViewBack = findViewById(R.id.imageViewBack);
        textViewTitle = findViewById(R.id.textViewTitle);
        editTextSearch = findViewById(R.id.editTextSearch);
        textViewTitle.setText("Invoice");
        recyclerViewList = findViewById(R.id.recyclerViewList);
        viewNoRecordFound = findViewById(R.id.viewNoRecordFound);
        recyclerViewList.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerViewList.setLayoutManager(layoutManager);
        adapter = new DistributorInvoiceAdapter(this, mDataList);
        recyclerViewList.setAdapter(adapter);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentFocus returns null when no view has focus. The catch absorbs the
                // resulting failure so that finish still runs.
                try {
                    // Hide Keyboard
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(InvoiceListActivity.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {

                }
                finish();
            }
        });

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching ignores case, because the query and each invoice number are both
                // lowercased, and a match may fall anywhere in the number. For example, "a12"
                // matches invoice "INV-A123".
                String filterStr = s.toString().toLowerCase();

                // An empty query restores the full list without checking each item.
                if (filterStr.length() == 0) {
                    mDataList.clear();
                    mDataList.addAll(mOrignalDataList);
                    adapter.notifyDataSetChanged();
                } else {
                    mDataList.clear();
                    for (int i = 0; i < mOrignalDataList.size(); i++) {
                        if (mOrignalDataList.get(i).getInvoiceNo().toLowerCase().contains(filterStr)) {
                            mDataList.add(mOrignalDataList.get(i));
                        }
                    }
                    // The empty-state view is set only after the fetch, so it does not change
                    // while filtering.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
