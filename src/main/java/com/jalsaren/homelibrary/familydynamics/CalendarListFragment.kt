package com.jalsaren.homelibrary.familydynamics

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import com.jalsaren.homelibrary.receiver.AlarmReceiver

private const val TAG = "CalendarListFragment"
private fun setTimeTaskAlarm(
    alarmManager: Any?,
    fragment: CalendarListFragment,
    position: Int,
    articleId: String,
    otherTime: Long
) {
    val context = fragment.activity!!.applicationContext
    // Request code is position + 1000, so position 3 gives 1003. The same position replaces the
    // earlier alarm because of FLAG_CANCEL_CURRENT.
    val alarmCode = position + 1000
    val intent = Intent()
    intent.action = "com.jalsaren.homelibrary.receiver.action"
    intent.component = ComponentName(context, AlarmReceiver::class.java)
    intent.putExtra("article_id", articleId)
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        alarmCode,
        intent,
        PendingIntent.FLAG_CANCEL_CURRENT
    )
    // From API 23, setExactAndAllowWhileIdle also fires during Doze; older versions use setExact.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        (alarmManager as AlarmManager).setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            otherTime,
            pendingIntent
        )
    } else {
        (alarmManager as AlarmManager).setExact(
            AlarmManager.RTC_WAKEUP,
            otherTime,
            pendingIntent
        )
    }
}
