package com.jalsaren.homelibrary.util;

import android.content.Context;
import android.util.AttributeSet;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * The app's vertical tab strip (category browser), with its own listener type.
 */
public class VerticalTabLayout2 extends VerticalTabLayout {

    public interface OnTabSelectedListener extends VerticalTabLayout.OnTabSelectedListener {
    }

    public VerticalTabLayout2(Context context) {
        super(context);
    }

    public VerticalTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalTabLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
