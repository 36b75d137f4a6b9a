/*
 * Magnet view filled from a layout, window_float by default, with a setter for the image shown in
 * its icon view.
 */
package com.jalsaren.homelibrary.floatingview;

import android.content.Context;
import android.widget.ImageView;

import com.jalsaren.homelibrary.R;

public class EnFloatingView extends FloatingMagnetView {
    private final ImageView mIcon;

    public EnFloatingView(Context context) {
        this(context, R.layout.window_float);
    }

    public EnFloatingView(Context context, int layoutId) {
        super(context, null);
        inflate(context, layoutId, this);
        // The layout must hold an ImageView with id icon, or the cast or setIconImage fails.
        mIcon = (ImageView) findViewById(R.id.icon);
    }

    public void setIconImage(int resource) {
        mIcon.setImageResource(resource);
    }
}
