/*
 * Loads FAQ entries and shows them in a single-column list. initViews builds the FaqAdapter over
 * mDashBoardList and then requests the FAQ list. The callback appends the returned FAQList entries
 * to that same list and notifies the adapter. Unsuccessful responses and network failures show a
 * dialog, and after any response the empty view shows when the list is empty.
 */
package com.valvolin.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvolin.R;
import com.valvolin.adapter.FaqAdapter;
import com.valvolin.model.ModelFaqResponse;
import com.valvolin.network.RestClientApi;
import com.valvolin.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqActivity extends NewBaseActivity {

    ImageView imageViewBack;
    View viewNoRecordFound;
    TextView textViewTitle;
    FaqAdapter adapter;
    private RecyclerView recyclerViewList;
    /**
     * Shared by reference with the adapter. Rows are added in place and the list is never swapped
     * for a new one.
     */
    private ArrayList<ModelFaqResponse.FAQList> mDashBoardList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews();
    }

    private void initViews() {
        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewTitle.setText("FAQ");
        viewNoRecordFound = findViewById(R.id.viewNoRecordFound);

        recyclerViewList = (RecyclerView) findViewById(R.id.recyclerViewList);
        recyclerViewList.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerViewList.setLayoutManager(mLayoutManager);
        adapter = new FaqAdapter(this, mDashBoardList);
        recyclerViewList.setAdapter(adapter);
        // Started after setAdapter, so the callback can always notify the adapter.
        hitApi();
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    private void hitApi() {
        mProgressDialog.show();
        RestClientApi restClientApi = new RestClientApi();
        Call<ModelFaqResponse> mCall = restClientApi.getApiService(FaqActivity.this).FAQ();
        mCall.enqueue(new Callback<ModelFaqResponse>() {
            @Override
            public void onResponse(Call<ModelFaqResponse> call, Response<ModelFaqResponse> response) {
                mProgressDialog.dismiss();
                // parseBoolean is true only for "true", in any letter case. A null or any other
                // text shows the server's message.
                if (Boolean.parseBoolean(response.body().getSuccess())) {
                    mDashBoardList.addAll(response.body().getFAQList());
                    adapter.notifyDataSetChanged();
                } else {


                    Utility.showDialog("Message", response.body().getMessage(), FaqActivity.this);
                }
                // Evaluated on both response branches, so an unsuccessful response with nothing
                // loaded shows the empty view. onFailure leaves the visibility untouched.
                viewNoRecordFound.setVisibility(mDashBoardList.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ModelFaqResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                Utility.showDialog("Message", getResources().getString(R.string.common_error), FaqActivity.this);
            }
        });
    }

    /**
     * The home item closes the screen, as the back image does. Other items go to the base class.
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
