/*
 * Lets the user pick a sales or a distributor login before going on to LoginActivity. Clicking
 * either image sets the isSales field, and checkStatus redraws both images as an on/off pair. The
 * Next button stores the current choice with PrefManager and then starts LoginActivity. The back
 * image and the Up button both close the screen.
 */
package com.valvolin.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvolin.R;
import com.valvolin.utils.PrefManager;

public class PreLoginActivity extends NewBaseActivity {

    ImageView imageViewDistributorLogin, imageViewBack,imageViewSalesLogin;
    TextView textViewNext;
    /**
     * Current choice: false means distributor. Next saves exactly this value, so a user who taps
     * nothing logs in as distributor.
     */
    boolean isSales = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_login);
        // Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews();
    }

    private void initViews() {
        imageViewDistributorLogin= (ImageView) findViewById(R.id.imageViewDistributorLogin);
        imageViewSalesLogin= (ImageView) findViewById(R.id.imageViewSalesLogin);
        textViewNext= (TextView) findViewById(R.id.textViewNext);
        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textViewNext.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PreLoginActivity.this,LoginActivity.class);
                // The choice is handed on through PrefManager rather than as an Intent extra.
                PrefManager.saveisSales(PreLoginActivity.this,isSales);
                startActivity(intent);
            }
        });
        imageViewDistributorLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSales = false;
               checkStatus(isSales);
            }
        });
        imageViewSalesLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSales = true;
                checkStatus(isSales);
            }
        });
        //check_status
        checkStatus(isSales);
    }

    /**
     * Exactly one image shows switch_on. True turns the sales image on and the distributor image
     * off, and false does the reverse. The parameter shadows the field, so it draws whatever value
     * is passed.
     */
    private void checkStatus(boolean isSales) {
        imageViewSalesLogin.setImageResource(isSales ? R.drawable.switch_on : R.drawable.switch_off);
        imageViewDistributorLogin.setImageResource(!isSales ? R.drawable.switch_on : R.drawable.switch_off);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only Up/Home is handled here, and it closes the screen like the back image does. Every
        // other item goes to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);

    }

}
