package com.jalsaren.homelibrary.util;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with 8dp rounded corners (covers and thumbnails).
 */
public class RoundImageView8dp extends AppCompatImageView {

    public RoundImageView8dp(Context context) {
        this(context, null);
    }

    public RoundImageView8dp(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView8dp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
