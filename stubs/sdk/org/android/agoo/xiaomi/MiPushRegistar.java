/* Stand-in for the Umeng Xiaomi push channel (not served here): no Xiaomi push service exists here, so nothing is registered. */
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {
    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar(stand-in)", "Xiaomi push channel not registered: the vendor push service is not available");
    }
}
