/* Stand-in for the Umeng OPPO push channel (not served here): no OPPO push service exists here, so nothing is registered. */
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {
    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister(stand-in)", "OPPO push channel not registered: the vendor push service is not available");
    }
}
