/*
 * Receives Xiaomi push callbacks for pass-through and notification messages, letting the SDK base
 * class handle each one first and then only logging which kind arrived; the message contents are
 * never read.
 */
package com.jalsaren.homelibrary.push

import android.content.Context
import android.util.Log
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

class MiPushMesssageReceiver : PushMessageReceiver() {
    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        super.onReceivePassThroughMessage(context, message)
        Log.i("MiPushMesssageReceiver","小米透传来了来了")
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageArrived(context, message)
        Log.i("MiPushMesssageReceiver","小米通知来了来了")
    }
}
