/*
 * Adds an event to the device calendar under a calendar that belongs to this app's own local
 * account, creates that calendar on first use, and attaches an alert to the event.
 * insertCalendarEvent first gets the calendar id from checkAndAddCalendarAccount. That method
 * looks the calendar up by account name and type. If none is found, it inserts one through
 * addCalendarAccount and looks it up again. The event row is inserted next and the reminder row
 * after it. A failure at any step makes the returned id 0.
 */
@file:Suppress("INVISIBLE_REFERENCE") // EventsColumns is protected in the SDK; its column names are public constants
package com.jalsaren.homelibrary.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import java.util.Calendar
import java.util.TimeZone

/**
 * 日历相关工具类
 */
object CalendarUtil {
    //日历提醒事件表的路径
    private const val CALENDAR_REMINDER_URL = "content://com.android.calendar/reminders"
    //日历事件表的路径
    private const val CALENDAR_EVENT_URL = "content://com.android.calendar/events"
    //日历表的路径
    private const val CALENDAR_URL = "content://com.android.calendar/calendars"
    //日历账户名称
    private const val CALENDARS_NAME = "jiashi"
    /**
     * Account name and type together are the key that checkCalendarAccount searches by. If either
     * changes, calendars created earlier are no longer found and a new one is added.
     */
    private const val CALENDARS_ACCOUNT_NAME = "jiashi"
    private const val CALENDARS_ACCOUNT_TYPE = "com.jalsaren.homelibrary"
    private const val CALENDARS_DISPLAY_NAME = "jiashi"

    /**
     * 插入日历事件
     * @param title 事件名称
     * @param send_interval 照顾的间隔（-1 为只发送一次,0 一天发送,1 一周发送,2 一月发送,3 一年发送）
     * @param beginTimeMillis 开始时间
     * @param endTimeMillis 结束时间
     * @return 事件id
     */
    fun insertCalendarEvent(
        context: Context?,
        title: String?,
        send_interval: String?,
        beginTimeMillis: Long,
        endTimeMillis: Long
    ): Long {
        // Failure is reported as 0 rather than thrown, the same value every later failure returns.
        if (context == null || TextUtils.isEmpty(title)) return 0L

        //获取日历账户id
        val calId = checkAndAddCalendarAccount(context)
        // A negative id comes back only when the lookup still finds nothing after an add was
        // attempted.
        if (calId < 0) { //获取账户id失败直接返回，添加日历事件失败
            return 0L
        }
        var beginTime = beginTimeMillis
        // A begin time of 0 means "now"; endTimeMillis is used as given.
        if (beginTime == 0L) { //设置开始时间
            beginTime = Calendar.getInstance().timeInMillis
        }
        try {
            //封装插入日历事件的方法
            val values = ContentValues().apply {
                put(CalendarContract.EventsColumns.DTSTART, beginTime)
                put(CalendarContract.EventsColumns.TITLE, title)
                put(CalendarContract.EventsColumns.CALENDAR_ID, calId)
                put(CalendarContract.EventsColumns.EVENT_LOCATION, "家时")
            }
            //根据需求设置提醒周期规则（每天，每周，每月，每年）
            val rule: String? = when (send_interval) {    //重复一天
                "0" -> "FREQ=DAILY;WKST=SU"
                //重复一周
                "1" -> "FREQ=WEEKLY;WKST=SU"
                //重复一月
                "2" -> "FREQ=MONTHLY;WKST=SU"
                //重复一年
                "3" -> "FREQ=YEARLY;WKST=SU"
                else ->    //如果服务器发送过来的不是以上数据，不添加重复规则
                    null
            }
            // The calendar provider wants DURATION rather than DTEND on recurring events, so the
            // two branches set different columns. For example, send_interval "1" gives a weekly
            // rule with no DTEND.
            if (rule != null) {
                //添加重复规则
                values.put(CalendarContract.EventsColumns.RRULE, rule)
                // This is an RFC 5545 duration of 60 seconds, so each occurrence lasts one minute.
                values.put(CalendarContract.EventsColumns.DURATION, "P60S")
            } else {
                //设置事件结束时间
                values.put(CalendarContract.EventsColumns.DTEND, endTimeMillis)
            }
            //获取日历时区
            val mTimeZone = TimeZone.getDefault()
            // The provider requires EVENT_TIMEZONE on an event insert.
            values.put(CalendarContract.EventsColumns.EVENT_TIMEZONE, mTimeZone.id)
            //获取新添加日历事件的id
            val eventID = ContentUris.parseId(
                context.contentResolver.insert(
                    Uri.parse(CALENDAR_EVENT_URL),
                    values
                )
            )
            if (0L == eventID) { //添加失败
                return eventID
            }
            //为新插入的日历事件添加提醒
            val reminderValues = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventID)
                // Zero minutes puts the alert at the event's start time.
                put(CalendarContract.Reminders.MINUTES, 0)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            val uri =
                context.contentResolver.insert(Uri.parse(CALENDAR_REMINDER_URL), reminderValues)
            // A failed reminder insert also reports 0 to the caller, the same value as a failed
            // event insert.
            return if (null == uri || ContentUris.parseId(uri) == 0L) { //添加日历事件失败
                0
            } else eventID
        } catch (e: Exception) {
            // Exceptions from either insert are swallowed, so control falls through to return 0.
            e.printStackTrace()
        }
        return 0L
    }

    /**
     * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     * @return 获取日程账户的 id， 如果为 -1 表示获取账户 id 失败
     */
    private fun checkAndAddCalendarAccount(context: Context): Int {
        // Only a calendar of this app's own account counts as found. An account is added only
        // when no such calendar exists.
        val oldId = checkCalendarAccount(context)
        return if (oldId >= 0) {
            oldId
        } else {
            // The id returned by the add is used only to check success.
            val addId = addCalendarAccount(context)
            if (addId >= 0) {
                // The calendar id is read back by a fresh query, so callers get it from the same
                // lookup each time.
                checkCalendarAccount(context)
            } else {
                -1
            }
        }
    }

    /**
     * 检查日历账户是否存在，有则返回日历ID，否则返回-1
     */
    @SuppressLint("Range")
    private fun checkCalendarAccount(context: Context): Int {
        // The two placeholders are filled in order from the selection arguments below.
        val cursor: Cursor? = context.contentResolver
            .query(
                Uri.parse(CALENDAR_URL),
                null,
                "${CalendarContract.Calendars.ACCOUNT_NAME} = ? AND ${CalendarContract.Calendars.ACCOUNT_TYPE} = ?",
                arrayOf(CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE),
                null
            )
        // use closes the cursor on every path, including the early return inside.
        cursor.use {
            return if (null == it) {
                -1
            } else {
                val count: Int = it.count
                if (count > 0) {
                    it.moveToFirst()
                    // This is the first calendar row of this app's own account.
                    return it.getInt(it.getColumnIndex(CalendarContract.Calendars._ID))
                } else {
                    -1
                }
            }
        }
    }

    /**
     * 添加一个日历账户
     */
    @Deprecated("")
    @SuppressLint("Range")
    private fun addCalendarAccount(context: Context): Long {
        // The new calendar is stamped with the device's current default zone.
        val timeZone: TimeZone = TimeZone.getDefault()
        // These values make the calendar visible and synced, give it owner access and a red color,
        // and turn off organizer responses.
        val value = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
            put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.RED)
            put(
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER
            )
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME)
            put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        }
        // The provider accepts a new Calendars row only from a sync adapter, so the URI marks the
        // caller as one and names the account it acts for.
        var calendarUri =
            Uri.parse(CALENDAR_URL).buildUpon().appendQueryParameter(
                CalendarContract.CALLER_IS_SYNCADAPTER,
                "true"
            )
                .appendQueryParameter(
                    CalendarContract.Calendars.ACCOUNT_NAME,
                    CALENDARS_ACCOUNT_NAME
                )
                .appendQueryParameter(
                    CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE
                )
                .build()
        val result = context.contentResolver.insert(calendarUri, value)
        // Gives -1 when the insert returns no URI, otherwise the new row's id from the end of the
        // URI.
        return if (result == null) -1 else ContentUris.parseId(result)
    }
}
