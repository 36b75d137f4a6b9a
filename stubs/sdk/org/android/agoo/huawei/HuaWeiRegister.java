/* Stand-in for the Umeng Huawei push channel (not served here): no Huawei push service exists here, so nothing is registered. */
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Context context) {
        Log.i("HuaWeiRegister(stand-in)", "Huawei push channel not registered: the vendor push service is not available");
    }
}
