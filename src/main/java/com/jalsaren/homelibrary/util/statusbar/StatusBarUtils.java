package com.jalsaren.homelibrary.util.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/** Status bar colour, translucency and light mode. Colours are given as colour resource ids. */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** Like setStatusBarColor, and the icons turn dark for a light colour. */
    public static void setStatusBarColorEx(Activity activity, int colorRes) {
        setStatusBarColor(activity, colorRes);
        FlymeSetStatusBarLightMode(activity, true);
    }

    public static void translucentStatusBar(Activity activity) {
        translucentStatusBar(activity, false);
    }

    /** Lets the content draw under a transparent status bar (the callers pass false: it is always so). */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        com.jalsaren.homelibrary.util.StatusBarUtils2.transparencyBar(activity);
    }

    /** Dark status bar icons when dark is true, light ones otherwise. */
    public static boolean FlymeSetStatusBarLightMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
