/* Stand-in for the carrier-login SDK's UI helper used by WebViewDialog (not served here): view ids and dp conversion. */
package com.obnolio.loginmobileauth.Utils;

import android.content.Context;
import android.view.View;

public class UiUtils {
    private UiUtils() {
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
