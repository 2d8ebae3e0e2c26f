/*
 * Runs a two-step login by one-time code sent to a phone number, for either sales or dealer users,
 * chosen by the saved isSales flag. One Next/Submit button drives both steps: its label, set by
 * showOtp, tells the click handler whether to request a code or check one. hitSalesApi or
 * hitDistributorApi asks the server for a code, stores it in otp together with the number it was
 * sent to, and reveals the code field. Submit compares the typed code with otp, saves the login
 * status and that number, and opens the dashboard for sales users or the pre-dashboard for
 * dealers, closing the earlier screens.
 */
package com.valvolin.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvolin.R;
import com.valvolin.model.ModelDistributorOtpResponse;
import com.valvolin.model.ModelSalesOtpResponse;
import com.valvolin.network.RestClientApi;
import com.valvolin.utils.PrefManager;
import com.valvolin.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends NewBaseActivity {
    EditText editTextOtp,editTextPhoneNumber;
    TextView textViewNext,textViewTitle,textViewResendOtp;
    ImageView imageViewBack;
    LinearLayout linearLayoutOTP;
    /**
     * onCreate overwrites this from PrefManager.isSales before initViews runs, so the title and
     * the choice of endpoint follow the saved role.
     */
    boolean isSales=true;
    /**
     * This holds the code from the last successful request and is cleared when each request
     * starts. A failed request leaves it empty, and because blank input is rejected first, no
     * entry can match until a new code arrives.
     */
    private String otp="";
    // The number that the OTP was sent to: the one that logs in, even if the field is edited after.
    private String otpMobile="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        isSales=PrefManager.isSales(this);
        initViews();
    }

    private void initViews(){
        editTextOtp=findViewById(R.id.editTextOTP);
        editTextPhoneNumber=findViewById(R.id.editTextPhoneNumber);
        textViewNext=findViewById(R.id.textViewNext);
        imageViewBack=findViewById(R.id.imageViewBack);
        textViewTitle=findViewById(R.id.textViewTitle);
        linearLayoutOTP=findViewById(R.id.linearLayoutOTP);
        textViewResendOtp=findViewById(R.id.textViewResendOtp);
        // The screen starts on the phone-number step, with the code field and the resend link
        // hidden and the button labelled Next.
        showOtp(false);

        textViewTitle.setText(isSales?"Sales Login":"Dealer Login");

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textViewResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend repeats the request with whatever number is in the field now. On success,
                // otpMobile moves to that number.
                if (isSales) {
                    hitSalesApi();
                }else
                {
                    hitDistributorApi();
                }
            }
        });
        textViewNext.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                if (isSales) {
                    // The button text marks the step. "Next" means no code has been issued yet,
                    // and any other text ("Submit" from showOtp) means the code check.
                    if (textViewNext.getText().toString().trim().equals("Next")) {
                        if (checkError()) {
                            return;
                        }
                        hitSalesApi();
                    } else {
                        if (editTextOtp.getText().toString().trim().length() == 0) {
                            Toast.makeText(LoginActivity.this, "Please enter Otp", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The typed code is compared after trimming. The callback turned the
                        // server's value into a string with "" +, so the input must match that
                        // printed form exactly.
                        if (!editTextOtp.getText().toString().trim().equals(otp)) {
                            Toast.makeText(LoginActivity.this, "Please enter correct Otp", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Redirect on dashboard
                        PrefManager.saveLoginStatus(LoginActivity.this, true);
                        PrefManager.saveMobileNumber(LoginActivity.this, otpMobile);
                        Intent intent = new Intent(LoginActivity.this, DashBoardActivity.class);
                        startActivity(intent);
                        // finishAffinity closes this activity and the ones below it in the task,
                        // so Back from the dashboard does not return to login.
                        finishAffinity();
                    }
                }else
                {
                    // This is the same two-step flow as the sales branch, except that it calls the
                    // distributor endpoint and opens the pre-dashboard.
                    if (textViewNext.getText().toString().trim().equals("Next")) {
                        if (checkError()) {
                            return;
                        }
                        hitDistributorApi();

                    } else {
                        if (editTextOtp.getText().toString().trim().length() == 0) {
                            Toast.makeText(LoginActivity.this, "Please enter Otp", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (!editTextOtp.getText().toString().trim().equals(otp)) {
                            Toast.makeText(LoginActivity.this, "Please enter correct Otp", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Redirect on pre-dashboard
                        PrefManager.saveLoginStatus(LoginActivity.this, true);
                        PrefManager.saveMobileNumber(LoginActivity.this, otpMobile);
                        Intent intent = new Intent(LoginActivity.this, PreDashBoardActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    }
                }
            }
        });
    }

    private void hitDistributorApi(){
        otp="";
        mProgressDialog.show();
        // The number is read when the request starts and captured by the callback, so otpMobile
        // records the number actually sent, even if the field changes while the request is
        // pending.
        String mobile=editTextPhoneNumber.getText().toString().trim();
        RestClientApi api=new RestClientApi();
        api.getApiService(this).distributorOtp(mobile).enqueue(new Callback<ModelDistributorOtpResponse>() {
            @Override
            public void onResponse(Call<ModelDistributorOtpResponse> call, Response<ModelDistributorOtpResponse> response) {
                mProgressDialog.dismiss();
                // Only a success string equal to "true", in any letter case, reveals the code
                // step. Any other value shows the server's message instead.
                if(Boolean.parseBoolean(response.body().getSuccess())){
                    showOtp(true);
                    otp=""+response.body().getDistributorOTPnum();
                    otpMobile=mobile;
                }else {
                    Utility.showDialog("Message", response.body().getMessage(), LoginActivity.this);
                }
            }

            @Override
            public void onFailure(Call<ModelDistributorOtpResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                Utility.showDialog("Message", getResources().getString(R.string.common_error), LoginActivity.this);
            }
        });
    }

    /**
     * This is the sales version of hitDistributorApi. On success it also stores the whole response
     * as the sales profile.
     */
    private void hitSalesApi(){
        otp="";
        mProgressDialog.show();
        String mobile=editTextPhoneNumber.getText().toString().trim();
        RestClientApi api=new RestClientApi();
        api.getApiService(this).salesOtp(mobile).enqueue(new Callback<ModelSalesOtpResponse>() {
            @Override
            public void onResponse(Call<ModelSalesOtpResponse> call, Response<ModelSalesOtpResponse> response) {
                mProgressDialog.dismiss();
                if(Boolean.parseBoolean(response.body().getSuccess())){
                    otp=""+response.body().getSalesOTPnum();
                    otpMobile=mobile;
                    showOtp(true);
                    // Save profile data
                    PrefManager.saveSalesProfile(LoginActivity.this, response.body());
                }else {
                    Utility.showDialog("Message", response.body().getMessage(), LoginActivity.this);
                }
            }

            @Override
            public void onFailure(Call<ModelSalesOtpResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                Utility.showDialog("Message", getResources().getString(R.string.common_error), LoginActivity.this);
            }
        });
    }

    private void showOtp(boolean isShow){
        if(isShow) {
            linearLayoutOTP.setVisibility(View.VISIBLE);
            textViewResendOtp.setVisibility(View.VISIBLE);
            textViewNext.setText("Submit");
        }else {
            linearLayoutOTP.setVisibility(View.GONE);
            textViewResendOtp.setVisibility(View.GONE);
            textViewNext.setText("Next");
        }
    }

    /**
     * Returns true after showing a toast when the trimmed number is empty or shorter than 10
     * characters. Only length is checked, so "98765" is rejected and "9876543210" passes.
     */
    private boolean checkError() {
        boolean flag=true;
        if (editTextPhoneNumber.getText().toString().trim().length() == 0) {
            Toast.makeText(LoginActivity.this, "Please enter phone number", Toast.LENGTH_SHORT).show();
        }else if (editTextPhoneNumber.getText().toString().trim().length() < 10) {
            Toast.makeText(LoginActivity.this, "Please enter valid phone number", Toast.LENGTH_SHORT).show();
        }else {
            flag=false;
        }
        return flag;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The home item closes the screen, the same as the back image.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
