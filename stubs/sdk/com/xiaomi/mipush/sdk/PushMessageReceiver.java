/* Stand-in for the Xiaomi push SDK (not served here): the receiver the app subclasses. No Mi push service exists here,
 * so no message is ever parsed out of a broadcast and the callbacks are only reached if called directly. */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushMessageReceiver extends BroadcastReceiver {

    /** No Mi push service sends broadcasts here; anything received is ignored. */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }
}
