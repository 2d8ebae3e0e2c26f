/*
 * Dialog and date helpers for screens: a one-button message dialog, a Yes/No confirmation dialog
 * that reports through ButtonClickInterface, and today's date as text.
 */
package com.valvolin.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utility {

    public interface ButtonClickInterface {
        void onNewButtonClicked();
    }

    public static void showDialog(String title, String message, Context context) {
        // A null listener on OK still closes the dialog, because AlertDialog dismisses itself
        // after any button click.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    /**
     * Only the Yes button calls back; No just closes the dialog.
     */
    public static void showTwoButtonDialog(String title, String message, Context context,
                                           final ButtonClickInterface buttonClickInterface) {
        // The interface is called only from the Yes handler, so it must be non-null whenever the
        // user can press Yes.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        buttonClickInterface.onNewButtonClicked();
                    }
                })
                .setNegativeButton("No", null).show();
    }

    public static String getTodaydate() {
        // Day and month are zero-padded to two digits and the year has four, joined by hyphens.
        // Locale.ENGLISH keeps the digits Western whatever the device language is.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
    }
}
