/* Stand-in for the Umeng common SDK (not served here): initialisation is accepted and does nothing; no Umeng service runs. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    /** Device type for phones (value chosen by this stand-in). */
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
