/*
 * ArrayAdapter keeps the given strings and shows each one in the supplied row layout, so the
 * array's order is the order in the spinner.
 */
package com.valvolin.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Client codes for the order screen's spinner, one per row of the given layout.
 */
public class SpinnerCodeAdapter extends ArrayAdapter<String> {

    public interface SpinnerClicked {
        void onSpinnerClicked(int pos);
    }

    public SpinnerCodeAdapter(Context context, int layout, String[] items, SpinnerClicked spinnerClicked) {
        super(context, layout, items);
    }
}
