/*
 * Shows the logged-in sales user's clients in a single-column list that can be searched as the
 * user types. onCreate inflates the layout, initViews binds the adapter to mDataList, and only
 * then does hitApi fetch clients for the stored mobile number, because its callback uses the
 * adapter and the empty view. A successful reply fills both mDataList, which the adapter displays,
 * and mOrignalDataList, the unfiltered copy. The search watcher rebuilds mDataList from that copy
 * on every text change.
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
import com.valvolin.adapter.ClientAdapter;
import com.valvolin.model.ModelClientListResponse;
import com.valvolin.model.SalesCleint;
import com.valvolin.network.RestClientApi;
import com.valvolin.utils.PrefManager;
import com.valvolin.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientListActivity extends NewBaseActivity {

    ImageView imageViewBack;
    TextView textViewTitle;
    EditText editTextSearch;
    private RecyclerView recyclerViewList;
    View viewNoRecordFound;
    ClientAdapter adapter;
    /**
     * The adapter holds this list by reference, so it is only changed in place and followed by
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<SalesCleint> mDataList = new ArrayList();
    /**
     * Full server result, kept so that clearing the search can restore every client.
     */
    private ArrayList<SalesCleint> mOrignalDataList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client);
        // Keeps the keyboard hidden when the screen opens and pans the window rather than resizing
        // it when the keyboard appears.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews();
        hitApi();
    }

    private void hitApi() {
        // Dismissed in both callbacks. Results are appended without clearing, so a second call
        // would duplicate entries in both lists.
        mProgressDialog.show();
        Call<ModelClientListResponse> call = new RestClientApi().getApiService(ClientListActivity.this).Sales_ClientDetails(PrefManager.getMobileNumber(ClientListActivity.this));
        call.enqueue(new Callback<ModelClientListResponse>() {
            @Override
            public void onResponse(Call<ModelClientListResponse> call, Response<ModelClientListResponse> response) {
                mProgressDialog.dismiss();
                // Success arrives as a string; only "true", in any letter case, counts as success,
                // and anything else shows the server's message.
                if (Boolean.parseBoolean(response.body().getSuccess())) {
                    mDataList.addAll(response.body().getSalesCleint());
                    mOrignalDataList.addAll(response.body().getSalesCleint());
                    adapter.notifyDataSetChanged();
                } else {
                    Utility.showDialog("Message", response.body().getMessage(), ClientListActivity.this);
                }

                // Runs after either branch, so an unsuccessful reply or an empty result shows the
                // no-record view.
                viewNoRecordFound.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ModelClientListResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                // A network failure leaves the lists and the no-record view as they were.
                Utility.showDialog("Message", getResources().getString(R.string.common_error), ClientListActivity.this);
            }
        });
    }

    private void initViews() {

        imageViewBack = findViewById(R.id.imageViewBack);
        textViewTitle = findViewById(R.id.textViewTitle);
        editTextSearch = findViewById(R.id.editTextSearch);
        textViewTitle.setText("Client List");
        recyclerViewList = findViewById(R.id.recyclerViewList);
        viewNoRecordFound = findViewById(R.id.viewNoRecordFound);
        recyclerViewList.setHasFixedSize(true);
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerViewList.setLayoutManager(layoutManager);
        adapter = new ClientAdapter(ClientListActivity.this, mDataList);
        recyclerViewList.setAdapter(adapter);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentFocus can return null when no view has focus; the catch absorbs that
                // and any other error so the screen still closes.
                try {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Lowercasing both the query and each field makes the match case-insensitive.
                String searchString = charSequence.toString().toLowerCase();
                // An empty query restores the full list in its original order.
                if (searchString.length() == 0) {
                    mDataList.clear();
                    mDataList.addAll(mOrignalDataList);
                    adapter.notifyDataSetChanged();
                } else {
                    // Each change rescans the whole original list. For example, the query "ab"
                    // keeps any client whose city, party, code or company name contains "ab" in
                    // any case, in server order.
                    mDataList.clear();
                    // Match on city, party, code or company name
                    for (int i3 = 0; i3 < mOrignalDataList.size(); i3++) {
                        if (mOrignalDataList.get(i3).getCity().toLowerCase().contains(searchString) || mOrignalDataList.get(i3).getParty().toLowerCase().contains(searchString) || mOrignalDataList.get(i3).getCode().toLowerCase().contains(searchString) || mOrignalDataList.get(i3).getCompanyName().toLowerCase().contains(searchString)) {
                            mDataList.add(mOrignalDataList.get(i3));
                        }
                    }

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
        // The toolbar home button behaves like the back image: it hides the keyboard, then closes
        // the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                try {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
