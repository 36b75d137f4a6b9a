package com.jalsaren.homelibrary.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The vertical scroll container of the profile page. */
public class VerticalScrollView extends ScrollView {

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
