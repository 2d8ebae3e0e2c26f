/*
 * Shows one distributor's profile and links to that distributor's orders, invoices and customer
 * report. hitApi takes the distributor from the Intent extras "code" and "companyName" when "code"
 * is present, otherwise from the DisInfo stored in PrefManager, and then requests the profile. On
 * success setData fills the views from the first record, keeps its party name for the report
 * screen and saves the fields back as DisInfo. The overlay is hidden on success and shown when the
 * call fails or the success flag is not "true". The order and invoice screens are started without
 * extras.
 */
package com.valvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvolin.R;
import com.valvolin.model.DisInfo;
import com.valvolin.model.ModelDistributorProfileResponse;
import com.valvolin.network.RestClientApi;
import com.valvolin.utils.PrefManager;
import com.valvolin.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesDistributorProfileActivity extends NewBaseActivity {

    ImageView imageViewBack;
    TextView textViewTitle;
    TextView textViewTraderName, textViewName, textViewAgent, textViewPh, textViewGst, textViewAddress;
    LinearLayout linearLayoutOrder, linearLayoutInvoice, linearLayoutReport;
    /**
     * name is set only in setData. Opening the report before a successful load therefore passes
     * null as the "name" extra.
     */
    String name, code, companyName;
    /**
     * Covers the content whenever the profile has not loaded.
     */
    LinearLayout linearLayoutOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_distributor_profile);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews();
        hitApi();
    }

    private void hitApi() {
        mProgressDialog.show();
        // Only the "code" key is checked. companyName is read from the same extras and is null if
        // that key was not put.
        if (getIntent().hasExtra("code")) {
            code = getIntent().getExtras().getString("code");
            companyName = getIntent().getExtras().getString("companyName");
        } else {
            // The fallback uses the record that setData saves, so opening this screen without
            // extras shows the last distributor loaded successfully.
            code = PrefManager.getDisInfo(this).getCode();
            companyName = PrefManager.getDisInfo(this).getCompanyName();
        }

        new RestClientApi().getApiService(this).distributorGetProfile(code, companyName).enqueue(new Callback<ModelDistributorProfileResponse>() {
            @Override
            public void onResponse(Call<ModelDistributorProfileResponse> call, Response<ModelDistributorProfileResponse> response) {
                mProgressDialog.dismiss();
                // Boolean.parseBoolean accepts only "true" in any case; null or any other text
                // goes to the overlay-and-message branch.
                boolean status = Boolean.parseBoolean(response.body().getSuccess());
                if (status) {
                    //success
                    setData(response.body());
                    // The overlay is hidden only after setData has filled every view.
                    linearLayoutOverlay.setVisibility(View.GONE);
                } else {
                    // The overlay is shown before the dialog so the old or empty fields stay
                    // covered.
                    linearLayoutOverlay.setVisibility(View.VISIBLE);
                    String msg = response.body().getMessage();
                    Utility.showDialog("Message", msg, SalesDistributorProfileActivity.this);
                }

            }

            @Override
            public void onFailure(Call<ModelDistributorProfileResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                linearLayoutOverlay.setVisibility(View.VISIBLE);
                Utility.showDialog("Message", getResources().getString(R.string.common_error), SalesDistributorProfileActivity.this);
            }
        });
    }

    private void setData(ModelDistributorProfileResponse body) {
        // Only index 0 of the returned list is used. An empty list makes get(0) throw
        // IndexOutOfBoundsException before any view is filled.
        name = body.getGetProfiled().get(0).getParty();

        ModelDistributorProfileResponse.GetProfiled getProfiled = body.getGetProfiled().get(0);
        // For example, party "ABC" with code "D12" is shown as "ABC(D12)".
        textViewName.setText(getProfiled.getParty() + "(" + getProfiled.getCode() + ")");
        textViewTraderName.setText(getProfiled.getCompanyName());
        textViewAgent.setText("Agent: " + getProfiled.getAgent());
        textViewGst.setText("GST: " + getProfiled.getGstn());
        // Joins the three parts with commas. A null part appears as the text "null".
        textViewAddress.setText(getProfiled.getAddress() + ", " + getProfiled.getCity() + ", " + getProfiled.getState());
        // Concatenating with "" makes the argument a String, so the CharSequence overload of
        // setText is always the one called.
        textViewPh.setText("" + getProfiled.getMobile());

        //save data
        DisInfo obj = new DisInfo();
        obj.setCode(getProfiled.getCode());
        obj.setCompanyName(getProfiled.getCompanyName());
        obj.setGstn(getProfiled.getGstn());
        obj.setAgent(getProfiled.getAgent());
        obj.setAddress(getProfiled.getAddress());
        obj.setCity(getProfiled.getCity());
        obj.setState(getProfiled.getState());
        obj.setMobile(getProfiled.getMobile());
        // Overwrites the stored DisInfo with this distributor, so the next visit without extras
        // requests this same one.
        PrefManager.saveDisInfo(this, obj);
    }

    private void initViews() {
        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewName = (TextView) findViewById(R.id.textViewName);
        textViewTraderName = (TextView) findViewById(R.id.textViewTraderName);
        linearLayoutInvoice = (LinearLayout) findViewById(R.id.linearLayoutInvoice);
        linearLayoutReport = (LinearLayout) findViewById(R.id.linearLayoutReport);
        linearLayoutOrder = (LinearLayout) findViewById(R.id.linearLayoutOrder);
        textViewAgent = (TextView) findViewById(R.id.textViewAgent);
        textViewGst = (TextView) findViewById(R.id.textViewGst);
        textViewAddress = (TextView) findViewById(R.id.textViewAddress);
        textViewPh = (TextView) findViewById(R.id.textViewPh);
        linearLayoutOverlay = (LinearLayout) findViewById(R.id.linearLayoutOverlay);
        textViewTitle.setText("Profile");


        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linearLayoutOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SalesDistributorProfileActivity.this, DistributorOrderListActivity.class);
                startActivity(intent);
            }
        });
        linearLayoutInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SalesDistributorProfileActivity.this, InvoiceListActivity.class);
                startActivity(intent);
            }
        });
        linearLayoutReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SalesDistributorProfileActivity.this, CustomerReportActivity.class);
                // Passes the party name from the last successful load, or null if none has
                // finished yet.
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only Up/Home is handled and closes the screen; other items go to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);

    }
}
