/*
 * Schedules an exact wake-up alarm that broadcasts an explicit intent carrying the article id to
 * AlarmReceiver at the given wall-clock time, using the Doze-tolerant call from API 23 on.
 */
package com.jalsaren.homelibrary.my

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import com.jalsaren.homelibrary.receiver.AlarmReceiver

internal fun OtherMyFragment.scheduleArticleAlarm(alarmManager: Any?, otherTime:Long, articleId:String?, position:Int) {
    val appContext = activity!!.applicationContext
    // Offsetting the position by 1000 gives each row its own request code, so alarms for different
    // rows coexist, while FLAG_CANCEL_CURRENT replaces an earlier alarm for the same row.
    val hash = position+1000
    val intent = Intent()
    intent.action = "com.jalsaren.homelibrary.receiver.action"
    intent.component = ComponentName(
            activity!!.applicationContext,
        AlarmReceiver::class.java
    )
    intent.putExtra("article_id", articleId)
    val pendingIntent =
        PendingIntent.getBroadcast(appContext, hash, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    // 另外 api23 需要改用 setExactAndAllowWhileIdle()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        (alarmManager as AlarmManager).setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            otherTime,
                pendingIntent
        )
    } else {
        (alarmManager as AlarmManager).setExact(AlarmManager.RTC_WAKEUP, otherTime, pendingIntent)
    }
}
