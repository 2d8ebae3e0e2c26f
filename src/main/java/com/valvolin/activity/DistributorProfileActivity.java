/*
 * Shows a distributor's profile and a preview of up to three of its orders. The distributor is
 * picked by the "code" and "companyName" intent extras when "code" is present, and otherwise by
 * the distributor info saved in PrefManager. onCreate binds the views first and then sends the
 * profile request. Only a successful profile response fills the header fields and starts the order
 * request, so both calls use the same code and companyName fields. Order rows go into mDataList,
 * the list the adapter was built over, and the "view more" link opens the full order list screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvolin.R;
import com.valvolin.adapter.DistributorOrderAdapter;
import com.valvolin.model.ModelDistributorOrderResponse;
import com.valvolin.model.ModelDistributorProfileResponse;
import com.valvolin.model.Order;
import com.valvolin.network.RestClientApi;
import com.valvolin.utils.PrefManager;
import com.valvolin.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistributorProfileActivity extends NewBaseActivity {

    ImageView imageViewBack;
    View viewNoRecordFound;
    TextView textViewTitle,textViewViewMore,textViewTraderName,textViewAgent,textViewGst,textViewAddress;
    TextView textViewName,textViewMobile;
    DistributorOrderAdapter adapter;
    private RecyclerView recyclerViewList;
    /**
     * Shared with the adapter created in initViews. The order callback adds to this same instance
     * and then notifies the adapter, so replacing it with a new list would leave the adapter
     * showing the old one.
     */
    private ArrayList<Order> mDataList = new ArrayList<>();
    /**
     * Set in hitApi before the profile request and reused unchanged by hitOrderApi, which runs
     * only after that request succeeds.
     */
    String code,companyName;
    LinearLayout linearLayoutOverlay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_profile);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews();
        // Runs after initViews because both response callbacks write to the views and the adapter
        // bound there.
        hitApi();
    }

    private void hitApi() {
        mProgressDialog.show();
        // The extras are read only when "code" is present. If a caller passes "code" without
        // "companyName", companyName stays null rather than falling back to the saved values.
        if(getIntent().hasExtra("code")){
            code = getIntent().getExtras().getString("code");
            companyName = getIntent().getExtras().getString("companyName");
        }else {
            code = PrefManager.getDisInfo(DistributorProfileActivity.this).getCode();
            companyName = PrefManager.getDisInfo(DistributorProfileActivity.this).getCompanyName();

        }
        RestClientApi restClientApi = new RestClientApi();
        Call<ModelDistributorProfileResponse> mCall = restClientApi.getApiService(DistributorProfileActivity.this).distributorGetProfile(code,companyName);
        mCall.enqueue(new Callback<ModelDistributorProfileResponse>() {
            @Override
            public void onResponse(Call<ModelDistributorProfileResponse> call, Response<ModelDistributorProfileResponse> response) {
                mProgressDialog.dismiss();
                // parseBoolean is true only for the text "true", in any letter case. A null or any
                // other success value takes the else branch, which keeps the overlay visible and
                // shows the server's message.
                if (Boolean.parseBoolean(response.body().getSuccess())) {
                    setData(response.body());
                    // The order request starts only here, after setData, so orders are never
                    // requested for a profile that failed to load.
                    hitOrderApi();
                    linearLayoutOverlay.setVisibility(View.GONE);
                } else {
                    linearLayoutOverlay.setVisibility(View.VISIBLE);
                    Utility.showDialog("Message",response.body().getMessage() , DistributorProfileActivity.this);
                }
            }

            @Override
            public void onFailure(Call<ModelDistributorProfileResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                linearLayoutOverlay.setVisibility(View.VISIBLE);
                Utility.showDialog("Message", getResources().getString(R.string.common_error), DistributorProfileActivity.this);
            }
        });
    }

    private void hitOrderApi() {
        mProgressDialog.show();
        RestClientApi restClientApi = new RestClientApi();
        Call<ModelDistributorOrderResponse> mCall = restClientApi.getApiService(DistributorProfileActivity.this).distributorOrder(code,companyName);
        mCall.enqueue(new Callback<ModelDistributorOrderResponse>() {
            @Override
            public void onResponse(Call<ModelDistributorOrderResponse> call, Response<ModelDistributorOrderResponse> response) {
                mProgressDialog.dismiss();
                if (Boolean.parseBoolean(response.body().getSuccess())) {
                    // Copies at most the first three orders. With five returned, indexes 0, 1 and
                    // 2 are added and 3 and 4 are skipped, which fills one row of the three-column
                    // grid.
                    for (int i = 0; i < response.body().getOrder().size(); i++) {
                        if(i < 3) {
                            mDataList.add(response.body().getOrder().get(i));
                        }
                    }
                    // The link is shown for any successful response, including one that returns no
                    // orders.
                    textViewViewMore.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                } else {
                    textViewViewMore.setVisibility(View.GONE);
                }
                // Runs on both branches, so an unsuccessful response with nothing loaded shows the
                // empty view. onFailure leaves the empty view as it was.
                viewNoRecordFound.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ModelDistributorOrderResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                textViewViewMore.setVisibility(View.GONE);
            }
        });
    }

    private void setData(ModelDistributorProfileResponse body) {
        // Only the first GetProfiled entry is used, so the list must hold at least one entry.
        ModelDistributorProfileResponse.GetProfiled data = body.getGetProfiled().get(0);
        // Party and code are joined as Party(Code), with no space before the bracket.
        textViewName.setText(data.getParty()+"("+data.getCode()+")");
        textViewTraderName.setText(data.getCompanyName() );
        // Appending "" makes the argument a String, so setText shows the value itself whatever
        // type getMobile returns.
        textViewMobile.setText(data.getMobile()+"");
        textViewAgent.setText("Agent: "+data.getAgent() );
        textViewGst.setText("GST: "+data.getGstn() );
        textViewAddress.setText(data.getAddress()+", "+data.getCity()+", "+data.getState());

    }

    private void initViews() {
        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewName = (TextView) findViewById(R.id.textViewName);
        textViewMobile = (TextView) findViewById(R.id.textViewMobile);
        viewNoRecordFound = findViewById(R.id.viewNoRecordFound);
        textViewTraderName = (TextView) findViewById(R.id.textViewTraderName);
        textViewAgent = (TextView) findViewById(R.id.textViewAgent);
        textViewGst = (TextView) findViewById(R.id.textViewGst);
        textViewAddress = (TextView) findViewById(R.id.textViewAddress);
        textViewViewMore = (TextView) findViewById(R.id.textViewViewMore);
        linearLayoutOverlay = (LinearLayout) findViewById(R.id.linearLayoutOverlay);
        textViewTitle.setText("Profile");


        recyclerViewList = (RecyclerView) findViewById(R.id.recyclerViewList);
        recyclerViewList.setHasFixedSize(true);
        // Three columns match the three orders that hitOrderApi keeps.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerViewList.setLayoutManager(mLayoutManager);
        adapter = new DistributorOrderAdapter(this, mDataList, true);
        recyclerViewList.setAdapter(adapter);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textViewViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are added, so the opened screen gets no code or companyName from here.
                Intent intent = new Intent(DistributorProfileActivity.this,DistributorOrderListActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * The action-bar home item closes the screen, as the back image does. Other items go to the
     * base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();

            return true;

        }

        return super.onOptionsItemSelected(item);
    }

}
