package com.jalsaren.homelibrary.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView with 8dp rounded corners.
 */
public class RoundImageView8dp extends RoundImageView {

    public RoundImageView8dp(Context context) {
        this(context, null);
    }

    public RoundImageView8dp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float radius(int w, int h) {
        return Math.min(8 * getResources().getDisplayMetrics().density, Math.min(w, h) / 2f);
    }
}
