/*
 * Lists downloadable documents in a single-column list. initViews binds the views, attaches a
 * DownloadAdapter over mDashBoardList and then starts the document request. The request's callback
 * appends the returned PDF entries to that same list and refreshes the adapter. An unsuccessful
 * response or a network failure shows a message dialog, and after any response the empty view
 * shows when the list holds nothing.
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
import com.valvolin.adapter.DownloadAdapter;
import com.valvolin.model.ModelDownload;
import com.valvolin.model.PDF;
import com.valvolin.network.RestClientApi;
import com.valvolin.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadActivity extends NewBaseActivity {

    ImageView imageViewBack;
    View viewNoRecordFound;
    TextView textViewTitle;
    DownloadAdapter adapter;
    private RecyclerView recyclerViewList;
    /**
     * The adapter keeps a reference to this list. The callback adds to it in place so the adapter
     * sees the new rows.
     */
    private ArrayList<PDF> mDashBoardList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews();
    }

    private void initViews() {
        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewTitle.setText("Downloads");
        viewNoRecordFound = findViewById(R.id.viewNoRecordFound);

        recyclerViewList = (RecyclerView) findViewById(R.id.recyclerViewList);
        recyclerViewList.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerViewList.setLayoutManager(mLayoutManager);
        mDashBoardList.addAll(mDashBoardList);
        adapter = new DownloadAdapter(this, mDashBoardList);
        recyclerViewList.setAdapter(adapter);
        // The request starts after setAdapter, so the callback always has an adapter to notify.
        hitDownloadApi();
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    private void hitDownloadApi() {
        mProgressDialog.show();
        RestClientApi restClientApi = new RestClientApi();
        Call<ModelDownload> mCall = restClientApi.getApiService(DownloadActivity.this).downloadDocumnet();
        mCall.enqueue(new Callback<ModelDownload>() {
            @Override
            public void onResponse(Call<ModelDownload> call, Response<ModelDownload> response) {
                mProgressDialog.dismiss();
                // parseBoolean is true only for the text "true", ignoring case. Any other value,
                // null included, shows the server's message instead.
                if (Boolean.parseBoolean(response.body().getSuccess())) {
                    // Appends to the list. The request runs once per onCreate, so there are no
                    // earlier entries to duplicate.
                    mDashBoardList.addAll(response.body().getpDF());
                    adapter.notifyDataSetChanged();
                } else {


                    Utility.showDialog("Message",response.body().getMessage() , DownloadActivity.this);
                }
                // Runs for both successful and unsuccessful responses. On a network failure the
                // empty view keeps whatever visibility the layout gave it.
                viewNoRecordFound.setVisibility(mDashBoardList.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ModelDownload> call, Throwable t) {
                mProgressDialog.dismiss();
                Utility.showDialog("Message", getResources().getString(R.string.common_error), DownloadActivity.this);
            }
        });
    }

    /**
     * The home item closes the screen, as the back image does. Other items fall through to the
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
