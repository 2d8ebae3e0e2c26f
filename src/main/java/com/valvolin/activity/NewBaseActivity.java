/*
 * Base for the app's screens: onCreate creates a non-cancelable "Loading..." dialog, so subclasses
 * can use mProgressDialog only after calling super.onCreate.
 */
package com.valvolin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class NewBaseActivity extends Activity {

    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);
    }
}
