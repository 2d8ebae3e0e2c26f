/*
 * Measures itself and its children using the width's measure spec for both width and height.
 */
package com.valvolin.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that is always as tall as it is wide.
 */
public class DynamicSquareLayout extends LinearLayout {

    public DynamicSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec means an exact width of 300 pixels also gives
        // an exact height of 300, so the layout comes out square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
