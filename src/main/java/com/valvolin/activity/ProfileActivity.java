/*
 * Shows the signed-in salesperson's profile and a short list of their clients. initViews runs
 * first: it binds the RecyclerView to a ClientAdapter built over mDataList and fills name, mobile
 * and email from the profile stored in PrefManager. hitApi then asks for the clients of the stored
 * mobile number, appends at most ten of them to mDataList, notifies the adapter and shows or hides
 * the empty-state view. View more opens ClientListActivity.
 */
package com.valvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvolin.R;
import com.valvolin.adapter.ClientAdapter;
import com.valvolin.model.ModelClientListResponse;
import com.valvolin.model.ModelSalesOtpResponse;
import com.valvolin.model.SalesCleint;
import com.valvolin.network.RestClientApi;
import com.valvolin.utils.PrefManager;
import com.valvolin.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends NewBaseActivity {

    ImageView imageViewBack;
    TextView textViewTitle, textViewViewMore;
    TextView textViewName, textViewMobile,textViewAddress;
    ClientAdapter adapter;
    /**
     * The adapter and the network callback share this one list instance. Appending here and then
     * calling notifyDataSetChanged is how rows reach the screen.
     */
    private ArrayList<SalesCleint> mDataList = new ArrayList<SalesCleint>();
    private RecyclerView recyclerViewList;
    View viewNoRecordFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews();
        hitApi();
    }

    private void hitApi() {
        // The progress dialog comes from NewBaseActivity and is dismissed in both onResponse and
        // onFailure.
        mProgressDialog.show();
        new RestClientApi().getApiService(this).Sales_ClientDetails(PrefManager.getMobileNumber(this)).enqueue(new Callback<ModelClientListResponse>() {
            @Override
            public void onResponse(Call<ModelClientListResponse> call, Response<ModelClientListResponse> response) {
                mProgressDialog.dismiss();
                // The success flag arrives as a string. Boolean.parseBoolean returns true only for
                // "true" in any letter case, so any other value, including null, takes the message
                // branch.
                boolean status = Boolean.parseBoolean(response.body().getSuccess());
                if (status) {
                    //success, show at most the first 10 clients
                    for (int i = 0; i < response.body().getSalesCleint().size() && i < 10; i++) {
                        // For example, 25 returned clients add only indices 0 to 9, while 4
                        // returned clients add all 4.
                        mDataList.add(response.body().getSalesCleint().get(i));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    String msg = response.body().getMessage();
                    Utility.showDialog("Message", msg, ProfileActivity.this);
                }

                // This runs after either branch. The empty-state view shows whenever mDataList is
                // still empty, for example on success with zero clients or when the success flag
                // is false.
                viewNoRecordFound.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onFailure(Call<ModelClientListResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                // A network failure leaves the empty-state view as the layout set it and only
                // shows the generic error dialog.
                Utility.showDialog("Message", getResources().getString(R.string.common_error), ProfileActivity.this);
            }
        });

    }

    private void initViews() {

        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewName= (TextView) findViewById(R.id.textViewName);
        textViewMobile= (TextView) findViewById(R.id.textViewMobile);
        textViewViewMore= (TextView) findViewById(R.id.textViewViewMore);
        textViewAddress= (TextView) findViewById(R.id.textViewAddress);
        textViewTitle.setText("Profile");
        recyclerViewList = (RecyclerView) findViewById(R.id.recyclerViewList);
        viewNoRecordFound = findViewById(R.id.viewNoRecordFound);
        // Tells the RecyclerView that its own size does not change with the adapter's contents.
        recyclerViewList.setHasFixedSize(true);

        // A grid with one column lays the rows out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);

        recyclerViewList.setLayoutManager(layoutManager);
        adapter = new ClientAdapter(this, mDataList);
        recyclerViewList.setAdapter(adapter);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textViewViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ProfileActivity.this,ClientListActivity.class);
                startActivity(intent);
            }
        });

        // set data
        ModelSalesOtpResponse obj= PrefManager.getSalesProfile(this);
        textViewName.setText("Name : "+obj.getName());
        textViewMobile.setText("Mobile : "+obj.getMobile());
        // The address view is reused to show the email, labelled to match.
        textViewAddress.setText("Email : "+obj.getEmail());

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
