package com.jalsaren.homelibrary.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Screen adaptation: the activity's density is set so that the screen is 360dp wide. */
public class Density {

    public static void setCustomDensity(Activity activity) {
        DisplayMetrics app = activity.getApplication().getResources().getDisplayMetrics();
        float density = app.widthPixels / 360f;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.scaledDensity = density * (app.scaledDensity / app.density);
        metrics.density = density;
        metrics.densityDpi = (int) (160 * density);
    }
}
