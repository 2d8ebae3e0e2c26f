/*
 * Builds and submits an order in two modes: a sales user picks a client code from a spinner filled
 * by hitSalesApi, and each pick fetches that code's order number, while any other user gets an
 * order number for the code and company from PrefManager.getDisInfo via hitApi(), after which
 * setData binds Submit. Typed line items go into mDataList, which the adapter shows and whose line
 * totals are summed into the amount text. finalCalculation and text watchers derive two cascading
 * discounts, tax and grand total from that sum. Submit sends the items as JSON, an optional Base64
 * image and the displayed figures, and clears the form on success.
 */
package com.valvolin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvolin.R;
import com.valvolin.adapter.CreateOrderAdapter;
import com.valvolin.adapter.SpinnerCodeAdapter;
import com.valvolin.model.ModelCommonResponse;
import com.valvolin.model.ModelCreateOrderRequest;
import com.valvolin.model.ModelOrderNumberResponse;
import com.valvolin.model.ModelSalesClientCode;
import com.valvolin.model.ModelSalesOtpResponse;
import com.valvolin.network.RestClientApi;
import com.valvolin.utils.PrefManager;
import com.valvolin.utils.Utility;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * mProgressDialog is inherited rather than declared here; every network call below shows it first
 * and dismisses it in both its success and failure callbacks.
 */
public class CreateOrderActivity extends NewBaseActivity {
    EditText editTextDis1Percent, editTextDis2Percent;
    TextView textViewCity;
    LinearLayout linearLayoutAgent, linearLayoutCity;
    /**
     * Shared by reference with CreateOrderAdapter, so the rows follow this list: Add appends, the
     * adapter's delete callback removes by position, and a successful submit clears it, each
     * followed by notifyDataSetChanged. Every item's idd is overwritten just before sending.
     */
    private ArrayList<ModelCreateOrderRequest> mDataList = new ArrayList<>();
    EditText editTextDescription, editTextQuantity, editTextRate, editTextAmount, editTextRemark;
    ImageView imageViewBack, imageViewUploadImage;
    SearchableSpinner spinnerClientCode;
    TextView textViewTotalAmount, textViewTaxAmount, textViewGrandTotalAmount;
    CreateOrderAdapter adapter;
    TextView textViewTitle, textViewOrderNumber, textViewDate, textViewCompany, textViewAgentCode, textViewAmount,
            textViewQuantity, textViewSubmit, textViewAdd, textViewDis1Amount, textViewDis2Amount;
    View viewNoRecordFound;
    private Bitmap bitmap;
    private Uri filePath;
    /**
     * Request code passed to startActivityForResult by the upload row; onActivityResult ignores
     * results that carry any other code.
     */
    int PICK_IMAGE_REQUEST = 100;
    private RecyclerView recyclerViewList;
    RelativeLayout relativeLayoutUpload;
    /**
     * Base64 text of the picked image, sent as the image parameter; it stays empty when no image
     * is picked and goes back to empty after a successful order.
     */
    String uploadImage = "";
    /**
     * True only after a picked image has been decoded into bitmap; it gates the encoding of bitmap
     * and lets an order with no line items pass validation.
     */
    boolean imgSelected = false;
    EditText editTextTaxPercent;
    TextView textViewClientCode;
    /**
     * Latest figures from the discount and tax calculation, shared by finalCalculation and the
     * watchers; amnt is the summed item amount, and the tax watcher reuses totalAmt without
     * recomputing the discounts.
     */
    double dis1Percent = 0.00, dis2Percent = 0.00, dis1Amt = 0.00, dis2Amt = 0.00, totalAmt = 0.00, taxPercent = 0.00, taxAmt = 0.00, grandTotalAmt = 0.00, amnt = 0.00;


    /**
     * Index 0 is always "Select", and index i matches spinner position i. The array is empty until
     * the client codes arrive, and stays empty when the client code fetch fails.
     */
    private String[] companyName = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        // Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews();
        // Looked up here rather than in initViews; it has to be set before the mode branch below
        // changes its visibility and before hitSalesApi's callbacks fill it.
        spinnerClientCode = findViewById(R.id.spinnerClientCode);
        textViewDate.setText(Utility.getTodaydate());
        // Sales mode shows the client code spinner and city row and hides the agent row, and its
        // Submit handler is attached at once inside hitSalesApi. Otherwise the fixed client code
        // text and agent row show, and Submit is bound only when hitApi's response reaches
        // setData.
        if (PrefManager.isSales(this)) {
            hitSalesApi();
            linearLayoutAgent.setVisibility(View.GONE);
            // The same extra also filters the fetched client codes and is sent with each order
            // number request.
            if (getIntent().hasExtra("company")) {
                textViewCompany.setText(getIntent().getStringExtra("company"));
            }
            spinnerClientCode.setVisibility(View.VISIBLE);
            textViewClientCode.setVisibility(View.GONE);
            linearLayoutCity.setVisibility(View.VISIBLE);
        } else {
            hitApi();
            linearLayoutAgent.setVisibility(View.VISIBLE);
            spinnerClientCode.setVisibility(View.GONE);
            textViewClientCode.setVisibility(View.VISIBLE);
            linearLayoutCity.setVisibility(View.GONE);


        }
        // Starts with no image picked; onActivityResult sets this once a bitmap loads.
        imgSelected = false;
    }

    /**
     * Requests the client codes for the signed-in mobile number, keeps those whose company equals
     * the "company" extra, and places them behind a leading "Select" in companyName. It also binds
     * the sales Submit handler, whatever the fetch's outcome.
     */
    private void hitSalesApi() {
        mProgressDialog.show();
        new RestClientApi().getApiService(CreateOrderActivity.this).
                SalesClientCode(PrefManager.getMobileNumber(CreateOrderActivity.this)).
                enqueue(new Callback<ModelSalesClientCode>() {
                    @Override
                    public void onResponse(Call<ModelSalesClientCode> call, Response<ModelSalesClientCode> response) {
                        mProgressDialog.dismiss();
                        // The success flag arrives as a string, so only a case-insensitive "true"
                        // counts as success.
                        if (Boolean.parseBoolean(response.body().getSuccess())) {


                            ArrayList<String> news = new ArrayList<>();
                            for (int i = 0; i < response.body().getClientCode().size(); i++) {

                                // Codes for other companies are dropped; with no "company" extra
                                // the comparison is against null and no code matches.
                                if (response.body().getClientCode().get(i).getCompany().
                                        equals(getIntent().getStringExtra("company"))) {
                                    news.add(response.body().getClientCode().get(i).getCode());
                                }
                            }

                            // Two matching codes "A1" and "B2" give {"Select", "A1", "B2"}, so
                            // spinner position 2 maps to "B2".
                            companyName = new String[news.size() + 1];
                            companyName[0] = "Select";
                            for (int i = 0; i < news.size(); i++) {
                                companyName[i + 1] = news.get(i);
                            }
                            // The adapter's click callback is left empty; selection handling goes
                            // through the item-selected listener below.
                            spinnerClientCode.setAdapter(new SpinnerCodeAdapter(
                                    CreateOrderActivity.this,
                                    R.layout.simple_spinner_item,
                                    companyName,
                                    new SpinnerCodeAdapter.SpinnerClicked() {
                                        @Override
                                        public void onSpinnerClicked(int pos) {

                                        }
                                    }));
                            spinnerClientCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                    // Position 0 is the "Select" placeholder and triggers no
                                    // fetch, which includes the resets to 0 after a failed order
                                    // number fetch or a successful order.
                                    if (pos >= 1) {

                                        String company = "";
                                        if (getIntent().hasExtra("company")) {
                                            company = getIntent().getStringExtra("company");
                                        }
                                        // Each real pick fetches the order number and city for
                                        // that code; the submit later reads the order number text
                                        // this fills.
                                        hitApi(companyName[pos], company);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });


                        } else {
                            // With an empty array the submit check rejects the order with "Please
                            // select Client Code".
                            companyName = new String[0];
                            Utility.showDialog("Message", response.body().getMessage(),
                                    CreateOrderActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelSalesClientCode> call, Throwable t) {
                        companyName = new String[0];
                        mProgressDialog.dismiss();
                        Utility.showDialog("Message", getResources().getString(R.string.common_error),
                                CreateOrderActivity.this);
                    }
                });


        // Bound right after the fetch is queued, so the handler exists before any client code
        // arrives.
        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The three percentage fields may hold 0 but must not be empty; the checks stop at
                // the first empty one.
                if (TextUtils.isEmpty(editTextDis1Percent.getText().toString())) {
                    Toast.makeText(CreateOrderActivity.this, "Discount First will be At least 0", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(editTextDis2Percent.getText().toString())) {
                    Toast.makeText(CreateOrderActivity.this, "Discount Second will be At least 0", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(editTextTaxPercent.getText().toString())) {
                    Toast.makeText(CreateOrderActivity.this, "Tax will be At least 0", Toast.LENGTH_SHORT).show();
                } else {


                    if (imgSelected) {
                        uploadImage = getStringImage(bitmap);
                    }
                    mProgressDialog.dismiss();

                    // Position 0 is "Select"; the length check covers a failed client code fetch,
                    // where no real code exists to pick.
                    if (spinnerClientCode.getSelectedItemPosition() == 0 || companyName.length == 0) {
                        Toast.makeText(CreateOrderActivity.this, "Please select Client Code", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // An order needs at least one line item or a picked image; either alone is
                    // enough.
                    if (mDataList.size() <= 0 && (!imgSelected)) {
                        Toast.makeText(CreateOrderActivity.this, "Please Enter items ", Toast.LENGTH_SHORT).show();
                        mProgressDialog.dismiss();
                        return;
                    }


                    ModelOrderNumberResponse modelOrderNumberResponse =
                            new ModelOrderNumberResponse();
                    // Sales orders carry no agent code, and the client code is the string at the
                    // spinner's index in companyName.
                    modelOrderNumberResponse.setAgentCode("");
                    modelOrderNumberResponse.setClientCode(companyName[spinnerClientCode.getSelectedItemPosition()]);
                    modelOrderNumberResponse.setCompany(textViewCompany.getText().toString().trim());
                    // The order number text holds the integer set by hitApi(clientCode, company) for
                    // the picked code; a code whose number failed to load is back at "Select".
                    modelOrderNumberResponse.setOrderNo(Integer.parseInt(textViewOrderNumber.getText().toString().trim()));
                    mProgressDialog.show();
                    createSalesOrder(modelOrderNumberResponse);
                }
            }
        });

    }

    /**
     * Sends a sales order with the client code from the spinner, company and order number from
     * body, and the date, percentages, totals and remark exactly as displayed, so the submitted
     * figures are the two-decimal strings from the calculation. The sales profile supplies the
     * name sent last.
     */
    private void createSalesOrder(ModelOrderNumberResponse body) {
        mProgressDialog.show();

        ModelSalesOtpResponse modelSalesOtpResponse =
                PrefManager.getSalesProfile(CreateOrderActivity.this);

        if (imgSelected) {
            uploadImage = getStringImage(bitmap);
        }
        // Stamps every line item with body's id before serializing, so the JSON carries it.
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setIdd(body.getId());
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the generic List type for Gson's serializer.
        Type listType = new TypeToken<List<ModelCreateOrderRequest>>() {
        }.getType();
        String jsonList = gson.toJson(mDataList, listType);
        Log.e("111", jsonList);
        new RestClientApi().getApiService(CreateOrderActivity.this).
                Sales_createOrder(
                        companyName[spinnerClientCode.getSelectedItemPosition()],
                        body.getCompany(),
                        "" + body.getOrderNo(),
                        "" + textViewDate.getText().toString().trim(),
                        "" + jsonList,
                        "" + uploadImage,
                        textViewAmount.getText().toString().trim(),
                        editTextDis1Percent.getText().toString().trim(),
                        textViewDis1Amount.getText().toString().trim(),
                        editTextDis2Percent.getText().toString().trim(),
                        textViewDis2Amount.getText().toString().trim(),
                        textViewTotalAmount.getText().toString().trim(),
                        editTextTaxPercent.getText().toString().trim(),
                        textViewTaxAmount.getText().toString().trim(),
                        textViewGrandTotalAmount.getText().toString().trim(),
                        editTextRemark.getText().toString().trim(),
                        modelSalesOtpResponse.getName()
                ).enqueue(new Callback<ModelCommonResponse>() {
            @Override
            public void onResponse(Call<ModelCommonResponse> call, Response<ModelCommonResponse> response) {
                mProgressDialog.dismiss();
                if (Boolean.parseBoolean(response.body().getSuccess())) {
                    // Resets the form; the amount becomes "0" rather than empty because the amount
                    // watcher parses that text as a number, and tax returns to 18.00 with both
                    // discounts at 0.
                    editTextAmount.setText("");
                    editTextDescription.setText("");
                    editTextQuantity.setText("");
                    textViewQuantity.setText("");
                    textViewAmount.setText("0");
                    editTextDis1Percent.setText("0");
                    textViewDis1Amount.setText("");
                    editTextDis2Percent.setText("0");
                    textViewDis2Amount.setText("");
                    textViewTotalAmount.setText("");
                    editTextTaxPercent.setText("18.00");
                    textViewTaxAmount.setText("");
                    textViewGrandTotalAmount.setText("");
                    editTextRemark.setText("");
                    imageViewUploadImage.setImageResource(R.drawable.upload);
                    imgSelected = false;
                    uploadImage = "";
                    // Clearing mDataList and then notifying the adapter empties the shown list.
                    mDataList.clear();
                    adapter.notifyDataSetChanged();
                    // Returning the spinner to "Select" means a new client code pick, and with it
                    // a fresh order number fetch, is needed before the next sales order passes the
                    // submit check.
                    if (PrefManager.isSales(CreateOrderActivity.this)) {
                        spinnerClientCode.setSelection(0);
                    }
                    // Success messages use the custom dialog below; failures go through
                    // Utility.showDialog.
                    showDialogResponse(response.body().getMessage());
                } else {
                    // A rejected order leaves the form untouched, so it can be sent again.
                    Utility.showDialog("Message", response.body().getMessage(), CreateOrderActivity.this);
                }
            }

            @Override
            public void onFailure(Call<ModelCommonResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                Utility.showDialog("Message", getResources().getString(R.string.common_error), CreateOrderActivity.this);
            }
        });
    }

    /**
     * Fetches the order number and city for one sales client code and company.
     */
    private void hitApi(String clientCode, String company) {

        mProgressDialog.show();

        new RestClientApi().getApiService(CreateOrderActivity.this).
                Sales_OrderNumber(clientCode, company).
                enqueue(new Callback<ModelOrderNumberResponse>() {
                    @Override
                    public void onResponse(Call<ModelOrderNumberResponse> call, Response<ModelOrderNumberResponse> response) {
                        mProgressDialog.dismiss();
                        if (Boolean.parseBoolean(response.body().getSuccess())) {
                            // The sales submit reads the order number back from this text, so this
                            // view is where the number is kept.
                            textViewOrderNumber.setText("" + response.body().getOrderNo());
                            // Shown in the city row, which is visible only in sales mode.
                            textViewCity.setText("" + response.body().getCity());
                        } else {
                            // A code without its order number can't be submitted: back to "Select".
                            spinnerClientCode.setSelection(0);
                            Utility.showDialog("Message", response.body().getMessage(),
                                    CreateOrderActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelOrderNumberResponse> call, Throwable t) {
                        mProgressDialog.dismiss();
                        spinnerClientCode.setSelection(0);
                        Utility.showDialog("Message", getResources().getString(R.string.common_error),
                                CreateOrderActivity.this);
                    }
                });
    }

    /**
     * Fetches the next order number using the code and company name from PrefManager.getDisInfo;
     * success passes the response to setData, which shows it and binds Submit. It runs on creation
     * in non-sales mode and again after each successful order there.
     */
    private void hitApi() {

        mProgressDialog.show();

        new RestClientApi().getApiService(CreateOrderActivity.this).
                orderNumber(PrefManager.getDisInfo(CreateOrderActivity.this).getCode(),
                        PrefManager.getDisInfo(CreateOrderActivity.this).getCompanyName()).
                enqueue(new Callback<ModelOrderNumberResponse>() {
                    @Override
                    public void onResponse(Call<ModelOrderNumberResponse> call, Response<ModelOrderNumberResponse> response) {
                        mProgressDialog.dismiss();
                        if (Boolean.parseBoolean(response.body().getSuccess())) {
                            setData(response.body());
                        } else {
                            Utility.showDialog("Message", response.body().getMessage(),
                                    CreateOrderActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelOrderNumberResponse> call, Throwable t) {
                        mProgressDialog.dismiss();
                        Utility.showDialog("Message", getResources().getString(R.string.common_error),
                                CreateOrderActivity.this);
                    }
                });
    }


    /**
     * Shows the response's agent code, client code, company and order number, then replaces the
     * Submit handler with one that captures body, so a later fetch rebinds Submit to the newer
     * response.
     */
    private void setData(final ModelOrderNumberResponse body) {
        textViewAgentCode.setText(body.getAgentCode());
        textViewClientCode.setText(body.getClientCode());
        textViewCompany.setText(body.getCompany());
        textViewOrderNumber.setText("" + body.getOrderNo());
        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editTextDis1Percent.getText().toString())) {
                    Toast.makeText(CreateOrderActivity.this, "Discount First will be At least 0", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(editTextDis2Percent.getText().toString())) {
                    Toast.makeText(CreateOrderActivity.this, "Discount Second will be At least 0", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(editTextTaxPercent.getText().toString())) {
                    Toast.makeText(CreateOrderActivity.this, "Tax will be At least 0", Toast.LENGTH_SHORT).show();
                } else {
                    // Unlike the sales path, no client code is checked here, since it comes from
                    // the response.
                    if (mDataList.size() <= 0 && (!imgSelected)) {
                        Toast.makeText(CreateOrderActivity.this, "Please Enter items ", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mProgressDialog.show();
                    createOrder(body);
                }

            }
        });
    }

    /**
     * Sends an order with the code from PrefManager.getDisInfo, the company, order number and
     * agent code from the response captured by setData, the items as JSON, the optional image, and
     * the displayed figures and remark.
     */
    private void createOrder(ModelOrderNumberResponse body) {
        mProgressDialog.show();
        if (imgSelected) {
            uploadImage = getStringImage(bitmap);
        }

        // Each item gets the id from the captured response before serialization.
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setIdd(body.getId());

        }
        Gson gson = new Gson();
        Type listType = new TypeToken<List<ModelCreateOrderRequest>>() {
        }.getType();
        String jsonList = gson.toJson(mDataList, listType);
        Log.e("111", jsonList);
        new RestClientApi().getApiService(CreateOrderActivity.this).
                distributeCreateOrder(
                        PrefManager.getDisInfo(CreateOrderActivity.this).getCode(),
                        body.getCompany(),
                        "" + body.getOrderNo(),
                        "" + textViewDate.getText().toString().trim(),
                        body.getAgentCode(),
                        jsonList,
                        "" + uploadImage,
                        textViewAmount.getText().toString().trim(),
                        editTextDis1Percent.getText().toString().trim(),
                        textViewDis1Amount.getText().toString().trim(),
                        editTextDis2Percent.getText().toString().trim(),
                        textViewDis2Amount.getText().toString().trim(),
                        textViewTotalAmount.getText().toString().trim(),
                        editTextTaxPercent.getText().toString().trim(),
                        textViewTaxAmount.getText().toString().trim(),
                        textViewGrandTotalAmount.getText().toString().trim(),
                        editTextRemark.getText().toString().trim()
                ).enqueue(new Callback<ModelCommonResponse>() {
            @Override
            public void onResponse(Call<ModelCommonResponse> call, Response<ModelCommonResponse> response) {
                mProgressDialog.dismiss();
                // Same reset as the sales path, plus clearing the order number.
                if (Boolean.parseBoolean(response.body().getSuccess())) {
                    editTextAmount.setText("");
                    editTextDescription.setText("");
                    editTextQuantity.setText("");
                    textViewQuantity.setText("");
                    textViewAmount.setText("0");
                    editTextDis1Percent.setText("0");
                    textViewDis1Amount.setText("");
                    editTextDis2Percent.setText("0");
                    textViewDis2Amount.setText("");
                    textViewTotalAmount.setText("");
                    editTextTaxPercent.setText("18.00");
                    textViewTaxAmount.setText("");
                    textViewGrandTotalAmount.setText("");
                    // In non-sales mode the hitApi call below fetches the next number and setData
                    // refills this view.
                    textViewOrderNumber.setText("");
                    editTextRemark.setText("");
                    mDataList.clear();
                    imgSelected = false;
                    uploadImage = "";
                    imageViewUploadImage.setImageResource(R.drawable.upload);
                    adapter.notifyDataSetChanged();
                    showDialogResponse(response.body().getMessage());
                    imgSelected = false;
                    if (PrefManager.isSales(CreateOrderActivity.this)) {
                        spinnerClientCode.setSelection(0);
                    } else {
                        // Requesting the next order number also rebinds Submit to the new response
                        // through setData.
                        hitApi();
                        linearLayoutAgent.setVisibility(View.VISIBLE);
                        spinnerClientCode.setVisibility(View.GONE);
                        textViewClientCode.setVisibility(View.VISIBLE);
                    }
                } else {
                    Utility.showDialog("Message", response.body().getMessage(), CreateOrderActivity.this);
                }
            }

            @Override
            public void onFailure(Call<ModelCommonResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                Utility.showDialog("Message", getResources().getString(R.string.common_error), CreateOrderActivity.this);
            }
        });
    }

    /**
     * Shows a message in the dialog_messag layout; tapping the buttonNo image closes it.
     */
    private void showDialogResponse(String message) {
        final Dialog dialog = new Dialog(CreateOrderActivity.this);
        dialog.setContentView(R.layout.dialog_messag);
        TextView textViewDialogMessage = (TextView) dialog.findViewById(R.id.textViewDialogMessage);
        textViewDialogMessage.setText(message);
        dialog.show();
        ImageView buttonNo = (ImageView) dialog.findViewById(R.id.buttonNo);
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Binds the layout views, sets up the item list and its delete callback, and attaches the
     * back, Add and upload listeners; onCreate calls it before any of these fields are used.
     */
    private void initViews() {
        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewTitle.setText("Create Order");

        textViewOrderNumber = (TextView) findViewById(R.id.textViewOrderNumber);
        textViewDate = (TextView) findViewById(R.id.textViewDate);
        textViewCompany = (TextView) findViewById(R.id.textViewCompany);
        textViewClientCode = (TextView) findViewById(R.id.textViewClientCode);
        textViewAgentCode = (TextView) findViewById(R.id.textViewAgentCode);

        recyclerViewList = (RecyclerView) findViewById(R.id.recyclerViewList);
        viewNoRecordFound = findViewById(R.id.viewNoRecordFound);

        linearLayoutAgent = (LinearLayout) findViewById(R.id.linearLayoutAgent);


        editTextDescription = (EditText) findViewById(R.id.editTextDescription);
        editTextQuantity = (EditText) findViewById(R.id.editTextQuantity);
        editTextRate = (EditText) findViewById(R.id.editTextRate);
        editTextAmount = (EditText) findViewById(R.id.editTextAmount);
        textViewAdd = (TextView) findViewById(R.id.textViewAdd);
        textViewAmount = (TextView) findViewById(R.id.textViewAmount);
        textViewQuantity = (TextView) findViewById(R.id.textViewQuantity);
        textViewSubmit = (TextView) findViewById(R.id.textViewSubmit);
        editTextDis1Percent = (EditText) findViewById(R.id.editTextDis1Percent);
        textViewDis1Amount = (TextView) findViewById(R.id.textViewDis1Amount);
        editTextDis2Percent = (EditText) findViewById(R.id.editTextDis2Percent);
        textViewDis2Amount = (TextView) findViewById(R.id.textViewDis2Amount);
        textViewTotalAmount = (TextView) findViewById(R.id.textViewTotalAmount);
        editTextTaxPercent = (EditText) findViewById(R.id.editTextTaxPercent);
        textViewTaxAmount = (TextView) findViewById(R.id.textViewTaxAmount);
        textViewGrandTotalAmount = (TextView) findViewById(R.id.textViewGrandTotalAmount);
        relativeLayoutUpload = (RelativeLayout) findViewById(R.id.relativeLayoutUpload);
        editTextRemark = (EditText) findViewById(R.id.editTextRemark);
        imageViewUploadImage = (ImageView) findViewById(R.id.imageViewUploadImage);

        linearLayoutCity = (LinearLayout) findViewById(R.id.linearLayoutCity);
        textViewCity = (TextView) findViewById(R.id.textViewCity);

        recyclerViewList.setHasFixedSize(true);
        // A one-column grid lays the rows out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerViewList.setLayoutManager(gridLayoutManager);

        adapter = new CreateOrderAdapter(CreateOrderActivity.this, mDataList,
                new CreateOrderAdapter.DeleteClickInterface() {
                    @Override
                    public void onDeleteClicked(int pos) {

                        // Removes the row at the adapter's position and re-sums the remaining line
                        // totals into the amount text: lines of 750 and 200, less the 750, leave
                        // 200. The amount watcher registered by an earlier Add then refreshes the
                        // discounts and totals.
                        mDataList.remove(pos);
                        long totalAMount = 0;
                        for (int i = 0; i < mDataList.size(); i++) {
                            long qunt = mDataList.get(i).getQty();
                            long amt = mDataList.get(i).getAmount();
                            long finalAmt = mDataList.get(i).getTotalAmount();
                            totalAMount += finalAmt;
                        }
                        // With the last row deleted the sum is 0, and the amount watcher then
                        // resets both discounts to 0 and tax to 18.
                        textViewAmount.setText("" + totalAMount);
                        adapter.notifyDataSetChanged();
                    }

                });
        recyclerViewList.setAdapter(adapter);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textViewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validates the entry fields in order, stopping at the first failure with a toast.
                String description = editTextDescription.getText().toString().trim();
                String quantity = editTextQuantity.getText().toString().trim();
                String rate = editTextRate.getText().toString().trim();
                String amount = editTextAmount.getText().toString().trim();
                if (description.length() <= 0) {
                    Toast.makeText(CreateOrderActivity.this, "Please enter description", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (quantity.length() <= 0) {
                    Toast.makeText(CreateOrderActivity.this, "Please enter quantity", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Quantity and rate are whole numbers read with Long.parseLong; zero or negative
                // values are rejected.
                if (Long.parseLong(quantity) <= 0) {
                    Toast.makeText(CreateOrderActivity.this, "Please enter correct quantity", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (rate.length() <= 0) {
                    Toast.makeText(CreateOrderActivity.this, "Please enter rate", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Long.parseLong(rate) <= 0) {
                    Toast.makeText(CreateOrderActivity.this, "Please enter correct rate", Toast.LENGTH_SHORT).show();
                    return;
                }
                ModelCreateOrderRequest modelCreateOrderRequest = new ModelCreateOrderRequest();
                modelCreateOrderRequest.setDescription(description);
                modelCreateOrderRequest.setQty(Long.parseLong(quantity));
                // The rate goes into the item's amount field, and the line total is quantity times
                // rate: quantity 3 at rate 250 gives 750.
                modelCreateOrderRequest.setAmount(Long.parseLong(rate));
                modelCreateOrderRequest.setTotalAmount(Long.parseLong(quantity) * Long.parseLong(rate));

                mDataList.add(modelCreateOrderRequest);

                // The amount is re-summed over all lines rather than incremented, so after every
                // add it matches the sum of line totals.
                long totalAMount = 0;
                for (int i = 0; i < mDataList.size(); i++) {
                    long qunt = mDataList.get(i).getQty();
                    long amt = mDataList.get(i).getAmount();
                    long finalAmt = mDataList.get(i).getTotalAmount();
                    totalAMount += finalAmt;
                }
                textViewAmount.setText("" + totalAMount);
                // Watches the amount text so a later change, such as a delete, recomputes the
                // discounts, tax and totals.
                textViewAmount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {




                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Reads the view's text, which here equals the editable's content.
                        double totalAmount = Double.parseDouble(textViewAmount.getText().toString().trim());
                        // The discount watchers work from amnt, so it follows every amount change.
                        amnt = totalAmount;
                        // A zero amount resets the percentage fields; their own watchers then run
                        // with amnt already 0.
                        if (totalAmount == 0) {
                            editTextDis1Percent.setText("0");
                            editTextDis2Percent.setText("0");
                            editTextTaxPercent.setText("18");
                        }

                        if (editable.toString().length() == 0) {
                        } else {
                            dis1Percent = Double.parseDouble(editable.toString());
                            dis1Percent = parsePercent(editTextDis1Percent.getText().toString().trim());
                            dis2Percent = parsePercent(editTextDis2Percent.getText().toString().trim());
                            taxPercent = parsePercent(editTextTaxPercent.getText().toString().trim());
                            // Amount 1000 with 10% and 5% gives discounts 100 and 45 (5% of the
                            // remaining 900), total 855, tax at 18% of 153.90, and grand total
                            // 1008.90.
                            dis1Amt = totalAmount * dis1Percent / 100;
                            dis2Amt = (totalAmount - dis1Amt) * dis2Percent / 100;
                            totalAmt = (totalAmount - dis1Amt - dis2Amt);
                            taxAmt = totalAmt * taxPercent / 100;
                            grandTotalAmt = (totalAmt + taxAmt);
                            textViewDis1Amount.setText(String.format("%.2f",
                                    dis1Amt));
                            textViewDis2Amount.setText(String.format("%.2f",
                                    dis2Amt));
                            textViewTotalAmount.setText(String.format("%.2f",
                                    totalAmt));
                            textViewTaxAmount.setText(String.format("%.2f",
                                    taxAmt));
                            textViewGrandTotalAmount.setText(String.format("%.2f",
                                    grandTotalAmt));
                        }
                    }
                });
                // Computes the figures once for the new amount and registers the percentage
                // watchers, so later edits to either discount or the tax update the totals.
                finalCalculation();

                adapter.notifyDataSetChanged();
                // Clears the entry fields and returns focus to the description for the next item.
                editTextAmount.setText("");
                editTextQuantity.setText("");
                editTextRate.setText("");
                editTextDescription.setText("");
                editTextDescription.requestFocus();
            }
        });

        relativeLayoutUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers any image picker through a chooser; the result comes back to
                // onActivityResult under PICK_IMAGE_REQUEST.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on a successful pick that carries a URI; a cancelled or empty result leaves
        // the previous image state as it was.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            filePath = data.getData();
            try {
                // Decodes the full image into memory; the bitmap is kept and encoded only at
                // submit.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);

                imageViewUploadImage.setImageBitmap(bitmap);
                imgSelected = true;

                Toast.makeText(this, "Image selected", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                // When decoding fails, imgSelected and bitmap keep their previous values and no
                // toast appears.
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses the bitmap to PNG, which is lossless so the quality argument has no effect, then
     * Base64-encodes the bytes; Base64.DEFAULT inserts line breaks into the output.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Precondition: the amount must hold a number; an empty percentage field counts as 0. The
     * results are written as strings with two decimals, and those strings are what gets submitted.
     */
    private void finalCalculation() {
        // Reads the summed amount straight from the text that the Add handler has just set.
        amnt = Double.parseDouble(textViewAmount.getText().toString().trim());
        dis1Percent = parsePercent(editTextDis1Percent.getText().toString().trim());
        dis2Percent = parsePercent(editTextDis2Percent.getText().toString().trim());
        taxPercent = parsePercent(editTextTaxPercent.getText().toString().trim());
        // The second discount applies to what remains after the first, and tax to what remains
        // after both: 2000 with 5%, 2% and 12% gives 100, 38, 1862, 223.44 and 2085.44.
        dis1Amt = amnt * dis1Percent / 100;
        dis2Amt = (amnt - dis1Amt) * dis2Percent / 100;
        totalAmt = (amnt - dis1Amt - dis2Amt);
        taxAmt = totalAmt * taxPercent / 100;
        grandTotalAmt = (totalAmt + taxAmt);
        textViewDis1Amount.setText(String.format("%.2f", dis1Amt));
        textViewDis2Amount.setText(String.format("%.2f", dis2Amt));
        textViewTotalAmount.setText(String.format("%.2f", totalAmt));
        textViewTaxAmount.setText(String.format("%.2f", taxAmt));
        textViewGrandTotalAmount.setText(String.format("%.2f", grandTotalAmt));
        // This watcher uses amnt, which the amount watcher keeps equal to the amount text.
        editTextDis1Percent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field shows 0.0 as the first discount amount but leaves the totals
                // at their last values until another field changes.
                if (editable.toString().length() == 0) {
                    textViewDis1Amount.setText("0.0");

                } else {
                    // Both discounts and the tax are re-read from their fields, so the result
                    // matches finalCalculation for the current amnt.
                    dis1Percent = parsePercent(editable.toString());
                    dis1Percent = parsePercent(editTextDis1Percent.getText().toString().trim());
                    dis2Percent = parsePercent(editTextDis2Percent.getText().toString().trim());
                    taxPercent = parsePercent(editTextTaxPercent.getText().toString().trim());
                    dis1Amt = amnt * dis1Percent / 100;
                    dis2Amt = (amnt - dis1Amt) * dis2Percent / 100;
                    totalAmt = (amnt - dis1Amt - dis2Amt);
                    taxAmt = totalAmt * taxPercent / 100;
                    grandTotalAmt = (totalAmt + taxAmt);
                    textViewDis1Amount.setText(String.format("%.2f",
                            dis1Amt));
                    textViewDis2Amount.setText(String.format("%.2f",
                            dis2Amt));
                    textViewTotalAmount.setText(String.format("%.2f",
                            totalAmt));
                    textViewTaxAmount.setText(String.format("%.2f",
                            taxAmt));
                    textViewGrandTotalAmount.setText(String.format("%.2f",
                            grandTotalAmt));

                }
            }
        });
        editTextDis2Percent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field shows 0.0 as the second discount amount but leaves the totals
                // at their last values.
                if (editable.toString().length() == 0) {
                    textViewDis2Amount.setText("0.0");

                } else {
                    // As with the first discount, all three fields are re-read, so the whole
                    // cascade is recomputed from amnt.
                    dis1Percent = parsePercent(editable.toString());
                    dis1Percent = parsePercent(editTextDis1Percent.getText().toString().trim());
                    dis2Percent = parsePercent(editTextDis2Percent.getText().toString().trim());
                    taxPercent = parsePercent(editTextTaxPercent.getText().toString().trim());
                    dis1Amt = amnt * dis1Percent / 100;
                    dis2Amt = (amnt - dis1Amt) * dis2Percent / 100;
                    totalAmt = (amnt - dis1Amt - dis2Amt);
                    taxAmt = totalAmt * taxPercent / 100;
                    grandTotalAmt = (totalAmt + taxAmt);
                    textViewDis1Amount.setText(String.format("%.2f",
                            dis1Amt));
                    textViewDis2Amount.setText(String.format("%.2f",
                            dis2Amt));
                    textViewTotalAmount.setText(String.format("%.2f",
                            totalAmt));
                    textViewTaxAmount.setText(String.format("%.2f",
                            taxAmt));
                    textViewGrandTotalAmount.setText(String.format("%.2f",
                            grandTotalAmt));

                }
            }
        });
        // A tax change recomputes the tax and grand total from the discounted total.
        editTextTaxPercent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field or lone decimal point counts as 0, so the grand total falls back
                // to the discounted total.
                taxPercent = parsePercent(editable.toString().trim());
                taxAmt = totalAmt * taxPercent / 100;
                grandTotalAmt = (totalAmt + taxAmt);
                textViewTaxAmount.setText(String.format("%.2f", taxAmt));
                textViewGrandTotalAmount.setText(String.format("%.2f", grandTotalAmt));
            }
        });

    }

    /**
     * A percentage as typed: empty text, or a lone decimal point on the way to ".5", counts as 0.
     */
    private double parsePercent(String text) {
        return text.isEmpty() || text.equals(".") ? 0 : Double.parseDouble(text);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button closes the screen, as the back image does.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
