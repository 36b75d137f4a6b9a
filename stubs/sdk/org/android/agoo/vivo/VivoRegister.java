/* Stand-in for the Umeng vivo push channel (not served here): no vivo push service exists here, so nothing is registered. */
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Context context) {
        Log.i("VivoRegister(stand-in)", "vivo push channel not registered: the vendor push service is not available");
    }
}
