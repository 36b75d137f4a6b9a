/* Stand-in for the carrier-login SDK's log helper used by WebViewDialog (not served here): writes to android.util.Log. */
package com.obnolio.loginmobileauth.Utils;

import android.util.Log;

public class AspLog {
    private AspLog() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
