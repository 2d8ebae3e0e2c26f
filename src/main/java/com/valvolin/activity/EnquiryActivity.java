/*
 * Sends a free-text enquiry taken from the message box. A role flag read from PrefManager picks
 * the sender: sales users send their saved mobile number, and others send the code from the saved
 * distributor info. Both paths reject a message that is empty after trimming, then show the
 * progress dialog. On success they show a toast and clear the message. A server refusal or a
 * network failure shows a dialog instead.
 */
package com.valvolin.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvolin.R;
import com.valvolin.model.ModelCommonResponse;
import com.valvolin.network.RestClientApi;
import com.valvolin.utils.PrefManager;
import com.valvolin.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnquiryActivity extends NewBaseActivity {

    ImageView imageViewBack;
    TextView textViewTitle;
    /**
     * Only editTextMessage and editTextPhoneNumber are bound in initViews, so editTextName and
     * editTextEmail stay null.
     */
    EditText editTextName,editTextMessage,editTextPhoneNumber,editTextEmail;
    TextView imageViewNext;
    /**
     * When true, the send button goes to hitSalesApi.
     */
    boolean isSales = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews();
        // Set after the click listener is attached. This still works because the listener reads
        // the flag only when the button is tapped.
        isSales = PrefManager.isSales(this);

    }

    private void initViews() {
        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        editTextMessage = (EditText) findViewById(R.id.editTextMessage);
        editTextPhoneNumber = (EditText) findViewById(R.id.editTextPhoneNumber);
        imageViewNext = (TextView) findViewById(R.id.imageViewNext);

        textViewTitle.setText("Enquiry");

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        imageViewNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sales users go to hitSalesApi. Others go to hitApi, which checks the role again
                // from PrefManager rather than from this field.
                if(isSales){
                    hitSalesApi();
                }else {
                    hitApi();
                }

            }
        });


    }

    private void hitSalesApi() {
        // The text is trimmed first, so a message of only spaces counts as empty and is rejected.
        String enquiry = editTextMessage.getText().toString().trim();
        if (checkErrors(enquiry)) return;

        mProgressDialog.show();
        RestClientApi restClientApi = new RestClientApi();
        // Sales enquiries carry the mobile number saved in PrefManager, not the phone field on
        // screen.
        Call<ModelCommonResponse> mCall = restClientApi.getApiService(EnquiryActivity.this).enquirySales(PrefManager.getMobileNumber(EnquiryActivity.this),enquiry);
        mCall.enqueue(new Callback<ModelCommonResponse>() {
            @Override
            public void onResponse(Call<ModelCommonResponse> call, Response<ModelCommonResponse> response) {
                mProgressDialog.dismiss();
                if (Boolean.parseBoolean(response.body().getSuccess())) {

                    Toast.makeText(EnquiryActivity.this,"Enquiry submitted successfully",Toast.LENGTH_SHORT).show();
                    // Clearing the message after success means a second tap fails checkErrors
                    // instead of sending the same text again.
                    editTextMessage.setText("");
                } else {
                    Utility.showDialog("Message", response.body().getMessage(), EnquiryActivity.this);

                }
            }

            @Override
            public void onFailure(Call<ModelCommonResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                Utility.showDialog("Message", getResources().getString(R.string.common_error), EnquiryActivity.this);
            }
        });
    }

    private void hitApi() {


        String enquiry = editTextMessage.getText().toString().trim();


        if (checkErrors(enquiry)) return;


        mProgressDialog.show();
        RestClientApi restClientApi = new RestClientApi();
        Call<ModelCommonResponse> mCall = null;
        // Reads the role again. When it is false, the distributor endpoint is used with the code
        // from the saved distributor info.
        if(PrefManager.isSales(this)) {
            mCall = restClientApi.getApiService(EnquiryActivity.this).enquirySales(PrefManager.getMobileNumber(EnquiryActivity.this), enquiry);
        }else {
            mCall = restClientApi.getApiService(EnquiryActivity.this).enquiryDistributor(PrefManager.getDisInfo(this).getCode(), enquiry);

        }
        mCall.enqueue(new Callback<ModelCommonResponse>() {
            @Override
            public void onResponse(Call<ModelCommonResponse> call, Response<ModelCommonResponse> response) {
                mProgressDialog.dismiss();
                if (Boolean.parseBoolean(response.body().getSuccess())) {

                    Toast.makeText(EnquiryActivity.this,"Enquiry submitted successfully",Toast.LENGTH_SHORT).show();
                    editTextMessage.setText("");
                } else {
                    Utility.showDialog("Message", response.body().getMessage(), EnquiryActivity.this);

                }
            }

            @Override
            public void onFailure(Call<ModelCommonResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                Utility.showDialog("Message", getResources().getString(R.string.common_error), EnquiryActivity.this);
            }
        });
    }

    /**
     * Returns true when there is an error, so callers stop with return. Only emptiness is checked:
     * "   " trims to "" and fails, while "a" passes.
     */
    private boolean checkErrors(String enquiry) {
        if (enquiry.length() == 0) {
            Toast.makeText(this, "Please enter  Message", Toast.LENGTH_SHORT).show();
            return true;
        }

        return false;
    }

    /**
     * The home item closes the screen. Other items go to the base class.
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
