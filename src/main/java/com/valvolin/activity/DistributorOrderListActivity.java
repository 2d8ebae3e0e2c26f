/*
 * Lists the orders of the distributor whose code and company name are saved in preferences,
 * fetched once when the screen opens, and filters them locally as the user types. The full server
 * result lives in one list and the rows on screen in another. The adapter holds the second list,
 * and every search rebuilds it from the first. A create-order shortcut is shown only to users who
 * are not sales users.
 */
package com.valvolin.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.valvolin.adapter.DistributorOrderAdapter;
import com.valvolin.model.ModelDistributorOrderResponse;
import com.valvolin.model.Order;
import com.valvolin.network.RestClientApi;
import com.valvolin.utils.PrefManager;
import com.valvolin.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistributorOrderListActivity extends NewBaseActivity {

    ImageView imageViewBack;
    TextView textViewTitle;
    /**
     * Rows shown by the adapter; the adapter keeps this list, so it is changed in place and never
     * replaced.
     */
    private ArrayList<Order> mDataList = new ArrayList<>();
    /**
     * Unfiltered copy of the server result; search only ever reads it.
     */
    private ArrayList<Order> mOrignalDataList = new ArrayList<>();
    private RecyclerView recyclerViewList;
    DistributorOrderAdapter adapter;
    EditText editTextSearch;
    TextView textViewCreateOrder;
    View viewNoRecordFound;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_orders);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews();
        // initViews runs first so the adapter exists when the response arrives.
        hitApi();

    }

    private void hitApi() {
        // The progress dialog comes from the base activity and is dismissed in both callbacks.
        mProgressDialog.show();
        new RestClientApi().getApiService(this).distributorOrder(PrefManager.getDisInfo(this).getCode(), PrefManager.getDisInfo(this).getCompanyName()).enqueue(new Callback<ModelDistributorOrderResponse>() {
            @Override
            public void onResponse(Call<ModelDistributorOrderResponse> call, Response<ModelDistributorOrderResponse> response) {
                mProgressDialog.dismiss();
                if (Boolean.parseBoolean(response.body().getSuccess())) {
                    // Both lists are appended to, not replaced; this is safe here because hitApi
                    // runs only once, from onCreate, while both lists are empty.
                    mDataList.addAll(response.body().getOrder());
                    mOrignalDataList.addAll(response.body().getOrder());

                    adapter.notifyDataSetChanged();
                } else {
                    // When the flag is not "true", the server's own message is shown.
                    Utility.showDialog("Message", response.body().getMessage(), DistributorOrderListActivity.this);
                }

                // The empty-state view appears whenever no rows are shown after a response; a
                // network failure leaves it unchanged.
                viewNoRecordFound.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ModelDistributorOrderResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                Utility.showDialog("Message", getResources().getString(R.string.common_error), DistributorOrderListActivity.this);
            }
        });
    }

    private void initViews() {

        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        editTextSearch = (EditText) findViewById(R.id.editTextSearch);

        textViewCreateOrder = (TextView) findViewById(R.id.textViewCreateOrder);
        textViewTitle.setText("Order");
        recyclerViewList = (RecyclerView) findViewById(R.id.recyclerViewList);
        viewNoRecordFound = findViewById(R.id.viewNoRecordFound);

        editTextSearch = (EditText) findViewById(R.id.editTextSearch);


        recyclerViewList.setHasFixedSize(true);

        GridLayoutManager grid = new GridLayoutManager(this, 1);
        recyclerViewList.setLayoutManager(grid);

        adapter = new DistributorOrderAdapter(this, mDataList, false);

        recyclerViewList.setAdapter(adapter);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getCurrentFocus returns null when nothing has focus; any resulting exception is
                // caught so that finish still runs.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {

                }
                finish();
            }
        });

        // Sales users do not see the create-order shortcut.
        textViewCreateOrder.setVisibility(PrefManager.isSales(this) ? View.GONE : View.VISIBLE);


        textViewCreateOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DistributorOrderListActivity.this, CreateOrderActivity.class);
                startActivity(intent);
            }
        });


        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a case-insensitive substring test on code, party and order number.
                // Each order is added once, on the first field that matches. For example, typing
                // "ab" keeps an order whose party is "Abc Motors".
                String search = s.toString().toLowerCase();

                // An empty field restores every order.
                if (search.length() == 0) {
                    mDataList.clear();
                    mDataList.addAll(mOrignalDataList);
                    adapter.notifyDataSetChanged();

                } else {
                    mDataList.clear();
                    for (int i = 0; i < mOrignalDataList.size(); i++) {

                        if (mOrignalDataList.get(i).getCode().toLowerCase().contains(search)) {
                            mDataList.add(mOrignalDataList.get(i));
                        } else if (mOrignalDataList.get(i).getParty().toLowerCase().contains(search)) {
                            mDataList.add(mOrignalDataList.get(i));
                        } else if (mOrignalDataList.get(i).getCode().toLowerCase().contains(search)) {
                            mDataList.add(mOrignalDataList.get(i));
                        } else if (mOrignalDataList.get(i).getOrderNo().toLowerCase().contains(search)) {
                            mDataList.add(mOrignalDataList.get(i));
                        }

                    }
                    adapter.notifyDataSetChanged();
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button closes this screen; other items go to the superclass.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            finish();
            return true;
        }
    }
}
