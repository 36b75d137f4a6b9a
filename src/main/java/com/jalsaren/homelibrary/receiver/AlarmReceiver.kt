/*
 * Logs the "article_id" string extra of each received broadcast; the logging runs inside a safeLet
 * block over the nullable context and intent, and nothing else is done.
 */
package com.jalsaren.homelibrary.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.jalsaren.homelibrary.util.safeLet

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        safeLet(context,intent) { context,intent ->
            Log.i("AlarmReceiver",intent.getStringExtra("article_id"))
        }
    }

}
