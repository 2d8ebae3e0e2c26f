/*
 * Shows a launch screen, starts Crashlytics through Fabric and the Firebase instance ID service,
 * then routes after 1.5 seconds using stored state. Logged-out users go to PreLoginActivity,
 * logged-in sales users to DashBoardActivity and other logged-in users to PreDashBoardActivity.
 * onDestroy removes the pending route, so closing the splash early opens nothing.
 */
package com.valvolin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;

import com.crashlytics.android.Crashlytics;
import com.valvolin.R;
import com.valvolin.services.MyFirebaseInstanceIDService;
import com.valvolin.utils.PrefManager;

import io.fabric.sdk.android.Fabric;

public class SplashActivity extends Activity {

    /**
     * Owns the delayed route so that onDestroy can remove it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        Fabric.with(this, new Crashlytics());

        MyFirebaseInstanceIDService firebase = new MyFirebaseInstanceIDService();
        Intent serviceIntent = new Intent(getApplicationContext(), MyFirebaseInstanceIDService.class);
        startService(serviceIntent);

        startTimer();

    }

    private void startTimer() {

        if (Build.VERSION.SDK_INT > 9) {
            // A permit-all policy turns off StrictMode's detection of disk and network access on
            // this thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                boolean isLogin = PrefManager.getLoginStatus(SplashActivity.this);
                // The login flag is checked first and the sales flag only when logged in. For
                // example, logged in with isSales false leads to PreDashBoardActivity.
                Intent mainIntent= new Intent(SplashActivity.this, isLogin ? PrefManager.isSales(SplashActivity.this)? DashBoardActivity.class:PreDashBoardActivity.class: PreLoginActivity.class);
                startActivity(mainIntent);
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();


            }
        }, 1500);
    }

    /**
     * Closing the splash (Back) before the delay ends cancels its route.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
