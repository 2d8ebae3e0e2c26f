/*
 * Two network helpers: one reports whether a connected active network exists, and the other shows
 * the short no-connection toast.
 */
package com.valvolin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class CheckNetwork {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null network info means there is no active network, so the check stops early and
        // returns false before isConnected is called.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void networkNotAvailableAction(Context context) {
        Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
    }
}
