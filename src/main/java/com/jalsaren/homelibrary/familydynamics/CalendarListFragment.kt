/*
 * Shows a list of calendar articles, either followed reminders and records or a favorites folder
 * depending on the show type, and mirrors reminders outside the app. initData sends postMap to the
 * server, and the adapter renders each row with a day-distance label measured from the fixed today
 * string. updateSysCalDetail pages through reminder rows with delPage. UpdateSysCalDetailCallback
 * collects them into sysData and calls doInsertSysCal or doInsertAlarm for each row.
 * updateNetAndLocalData then removes stale system calendar events, saves sysData under two keys
 * and builds the date dots sent to calendarFragment. sysData, delPage and isInitPoint are shared
 * across these steps.
 */
package com.jalsaren.homelibrary.familydynamics

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.AlarmClock
import android.provider.CalendarContract
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarview.Calendar as SchemeCalendar
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.CalAllDataCache
import com.jalsaren.homelibrary.bean.CalSysData
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.bean.CalendarListData
import com.jalsaren.homelibrary.bean.CalendarListToDetailBean
import com.jalsaren.homelibrary.bean.UrlData
import com.jalsaren.homelibrary.collector.AllGoodArticleWebActivity
import com.jalsaren.homelibrary.familylibraries.FolderActivity
import com.jalsaren.homelibrary.familylibraries.TheBookDetailsActivity
import com.jalsaren.homelibrary.familylibraries.listenbook.AudioPlayer
import com.jalsaren.homelibrary.receiver.AlarmReceiver
import com.jalsaren.homelibrary.util.CalendarUtil
import com.jalsaren.homelibrary.util.dp2px
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.getDay
import com.jalsaren.homelibrary.util.getDayInMonth
import com.jalsaren.homelibrary.util.getMonth
import com.jalsaren.homelibrary.util.getPageMap
import com.jalsaren.homelibrary.util.getUrl
import com.jalsaren.homelibrary.util.getYear
import com.jalsaren.homelibrary.util.loadImg
import com.jalsaren.homelibrary.util.safeLet
import com.tencent.mmkv.MMKV
import com.timmy.tdialog.TDialog
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlin.math.abs
import kotlinx.android.synthetic.main.fragment_calendar_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private const val TAG = "CalendarListFragment"
/**
 * Schedules an exact wake-up broadcast to AlarmReceiver carrying the article id. The request code
 * is position + 1000, so position 3 gives 1003 and a position of -1 from a failed indexOf gives
 * 999. FLAG_CANCEL_CURRENT makes a later call with the same code replace the earlier pending alarm
 * rather than add a second one. alarmManager is cast unchecked, so it must be an AlarmManager, and
 * the fragment must still be attached because activity is dereferenced with !!.
 */
private fun setTimeTaskAlarm(
    alarmManager: Any?,
    fragment: CalendarListFragment,
    position: Int,
    articleId: String,
    otherTime: Long
) {
    val context = fragment.activity!!.applicationContext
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
    // From API 23, setExactAndAllowWhileIdle is used so the alarm can still fire while the device
    // is idle in Doze; older versions fall back to setExact.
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

class CalendarListFragment : BaseFragment() {
    /**
     * The header layout is view type 0 and the item layout is view type 1, matching the values
     * returned by checkLayout.
     */
    val adapter: CalendarListAdapter by lazy {
        CalendarListAdapter(
            activity!!,
            R.layout.fragment_calendar_list_head,
            R.layout.fragment_calendar_list_item
        )
    }
    /**
     * This is -1 when the argument is missing and null when the fragment has no arguments;
     * newInstance is what stores it.
     */
    val showType: Int? by lazy {
        arguments?.getInt(SHOW_TYPE, -1)
    }

    val userId by lazy {
        kv.decodeString("id", "")
    }
    /**
     * Current list page, reset to 0 by initData and passed to the detail screen through
     * routerData.
     */
    var page = 0
    var allPage = 0
    /**
     * Page cursor for updateSysCalDetail; UpdateSysCalDetailCallback increments it for each
     * non-empty page and resets it to 0 once a page comes back empty.
     */
    var delPage = 0
    var foldId = 1
    var selectDateStr = ""
    /**
     * Receives the date dots built by setSchemeDate; it stays null until setCalendarFragment is
     * called, and until then the dots are dropped.
     */
    internal var calendarFragment: CalendarFragment? = null
    private val routerData = CalendarListToDetailBean()
    val textMinHeight by lazy {
        dp2px(14)
    }
    val textMaxHeight by lazy {
        dp2px(38)
    }
    /**
     * setSchemeDate clears this before building, so its body runs once per fragment instance.
     * Later calls, including those from updateNetAndLocalData, return without sending new dots.
     */
    var isInitPoint = true
    val cacheKV by lazy {
        MMKV.defaultMMKV()
    }
    /**
     * Decoded once from the default store. getAllCacheData appends to it, so each call adds the
     * current adapter rows again, duplicates included, before re-encoding.
     */
    val cacheAllList by lazy {
        cacheKV.decodeParcelable(
            "fragment_calendar_list_cache",
            CalAllDataCache::class.java, CalAllDataCache(mutableListOf())
        )
    }
    /**
     * Built once on first access, so selectDateStr and page are captured at that moment; only the
     * page entry is rewritten later, by initData. The favorites branch sends user_id and fold_id,
     * plus fav_date when a date is selected. The other branches send article_type, plus
     * article_date when a date is selected. Each branch also copies the same filters into
     * routerData for the detail screen, and showType!! throws when showType is null.
     */
    val postMap: HashMap<String, Any> by lazy {
        when {
            showType?.equals(TYPE_COLLECT) == true -> {
                routerData.user_id = userId
                routerData.fold_id = foldId
                if (selectDateStr.isEmpty()) {
                    getPageMap(
                        page, "user_id" to userId,
                        "fold_id" to foldId
                    )
                } else {
                    routerData.article_date = selectDateStr
                    getPageMap(
                        page, "user_id" to userId,
                        "fold_id" to foldId, "fav_date" to selectDateStr
                    )
                }
            }
            selectDateStr.isEmpty() -> {
                routerData.article_type = showType!!
                getPageMap(page, "article_type" to showType!!)
            }
            else -> {
                routerData.article_date = selectDateStr
                getPageMap(page, "article_type" to showType!!, "article_date" to selectDateStr)
            }
        }
    }
    private val timeList = mutableListOf<Long>()

    override fun getLayoutId() = R.layout.fragment_calendar_list

    override fun netFailed(s: Any?) {}

    override fun netSuccess(data: Any?) {}

    /**
     * Without a token, non-favorites lists show the built-in holiday list and stop paging, and
     * favorites lists load nothing. With a token, page 0 is requested from the followee-articles
     * endpoint or the others-favorites endpoint. Any exception from the request call is swallowed,
     * leaving the list as it was.
     */
    override fun initData() {
        refreshLayout.setNoMoreData(false)
        if (token.isNullOrEmpty()) {
            if (showType?.equals(TYPE_COLLECT) != true) {
                Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                val nowTime = System.currentTimeMillis()
                // Each threshold already passed rotates unLoginList by one, so with two passed the
                // list starts at its third entry. The rotation persists in the lazy list, so
                // calling initData again rotates it further.
                if (nowTime > 1601568000000) updateUnLoginList()//双节
                if (nowTime > 1605110400000) updateUnLoginList()//双十一
                if (nowTime > 1608912000000) updateUnLoginList()//圣诞节
                if (nowTime > 1609430400000) updateUnLoginList()//元旦
                adapter.setListAll(unLoginList)
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            page = 0
            postMap["page"] = page
            if (showType?.equals(TYPE_COLLECT) != true) {
                try {
                    mIPresenterImplement?.mIModelImplement?.onPosts(
                        "user/get_my_followee_articles",
                        getDataMap(postMap),
                        CalendarListData::class.java,
                        CalendarListDataCallBack(this@CalendarListFragment)
                    )
                } catch (e: Exception) {
                }

            } else {
                try {
                    mIPresenterImplement?.mIModelImplement?.onPosts(
                        "user/get_others_favorites",
                        getDataMap(postMap),
                        CalendarListData::class.java,
                        FavFoldsCallback(this@CalendarListFragment)
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

    fun getAllCacheData() {
        // Runs on the IO dispatcher; encode writes the whole merged cache back under the same key
        // that cacheAllList reads.
        GlobalScope.launch(Dispatchers.IO) {
            cacheAllList.allList.addAll(adapter.list)
            cacheKV.encode("fragment_calendar_list_cache", cacheAllList)
        }
    }

    var isFirstOpen = true
    /**
     * Marks on the calendar every date a reminder (article_type "1") falls on, using remind_time,
     * or created_at when remind_time holds the all-zero placeholder. Dates go into a map keyed by
     * the scheme's string, so overlapping occurrences from different rows collapse into one dot.
     * Rows are walked in reverse, so the last stored daily row is the one that sets newYearTime.
     */
    fun setSchemeDate() {
        if (isInitPoint) {
            val map = hashMapOf<String, SchemeCalendar>()
            isInitPoint = false
            var newYearTime = 0
            sysData.calBeanList.reversed().forEach { c ->
                if (c.article_type == "1") {
                    val timeStr =
                        if (c.remind_time == "0000-00-00 00:00:00") c.created_at else c.remind_time
                    val year = getYear(timeStr)
                    val month = getMonth(timeStr)
                    val day = getDay(timeStr)
                    val thisMontyDay = getDayInMonth(month, year)
                    val sd = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val calSysTime: Long = sd.parse(timeStr).time
                    val instance = Calendar.getInstance()
                    when (c.send_interval) {
                        "0" -> {
                            //每天 年+1,全年打点
                            if (newYearTime == 0) {
                                // Daily: the first daily row marks every day of years year+1
                                // through year+11. A later daily row from an earlier year fills
                                // year+1 through newYearTime+1, which overlaps what is already
                                // marked; the map drops the repeats.
                                setEveryDayRemind(year + 1, year + 11, map)
                                newYearTime = year
                            } else if (year < newYearTime) {
                                setEveryDayRemind(year + 1, newYearTime + 1, map)
                            }
                            // Next comes the rest of the event's own year. For month 5 day 10,
                            // months 6 to 12 are filled whole and setThisMonthPoint marks days 10
                            // to the end of month 5. For month 12 only the else branch marks the
                            // remainder, and the month != 12 check keeps it from being marked
                            // twice.
                            if (month < 11) {
                                for (i in month + 1..12) {
                                    setEveryDayMap(map, getYear(timeStr), i)
                                }
                            } else if (month == 11) {//月份11
                                setEveryDayMap(map, getYear(timeStr), month + 1)
                            } else {//月份12
                                setThisMonthPoint(thisMontyDay, day, map, year, month)
                            }
                            if (month != 12)
                                setThisMonthPoint(thisMontyDay, day, map, year, month)
                        }
                        "1" -> {//每周
                            // Weekly: 520 steps of 604,800,000 ms (one week) from the exact event
                            // time, about ten years of the same weekday. The Calendar converts
                            // each instant back to a local year, month and day.
                            for (i in 0 until 520) {
                                instance.time = Date(calSysTime + 1000L * 60 * 60 * 24 * 7 * i)
                                val scheme = getSchemeCalendar(
                                    instance.get(Calendar.YEAR),
                                    instance.get(Calendar.MONTH) + 1,
                                    instance.get(Calendar.DAY_OF_MONTH)
                                )
                                map[scheme.toString()] = scheme
                            }
                        }
                        "2" -> {//每月
                            // Monthly: the event's day is marked in every month of year+1 through
                            // year+11, then in months month..12 of the event year. Month 10 gives
                            // i = 0..2, so months 10, 11 and 12. setOneDayOfMonthMap clamps days
                            // that a month lacks.
                            setEveryMonthRemind(year + 1, year + 11, day, map)
                            if (month != 12) {
                                for (i in 0 until 12 - month + 1) {
                                    setOneDayOfMonthMap(map, year, month + i, day)
                                }
                            } else {//12
                                val scheme = getSchemeCalendar(
                                    year, month, day
                                )
                                map[scheme.toString()] = scheme
                            }
                        }
                        "3" -> {//每年
                            // Yearly: the same month and day in the event year and in each of the
                            // nine years after it, with no clamping for a day the month lacks.
                            for (i in 0 until 10) {
                                val scheme = getSchemeCalendar(
                                    year + i, month, day
                                )
                                map[scheme.toString()] = scheme
                            }
                        }
                        else -> {
                            // Any other interval marks only the event date.
                            val scheme = getSchemeCalendar(
                                year, month, day
                            )
                            map[scheme.toString()] = scheme
                        }
                    }
                }
            }
            // The map is handed over on the main thread because updateNetAndLocalData runs
            // setSchemeDate on the IO dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                calendarFragment?.setSchemeDate(map)
            }
        }
    }

    /**
     * Marks day d in every month of years start through end inclusive, so start = Y+1 and end =
     * Y+11 covers eleven years of 12 months.
     */
    private fun setEveryMonthRemind(
        start: Int,
        end: Int,
        d: Int,
        map: MutableMap<String, SchemeCalendar>
    ) {
        for (y in start..end) {
            for (m in 1..12) {
                setOneDayOfMonthMap(map, y, m, d)
            }
        }
    }

    /**
     * Marks days day through days of one month; days = 31 and day = 10 gives 22 dates, the 10th to
     * the 31st.
     */
    private fun setThisMonthPoint(
        days: Int,
        day: Int,
        map: MutableMap<String, SchemeCalendar>,
        year: Int,
        month: Int
    ) {
        for (i in 0 until days - day + 1) {
            val scheme = getSchemeCalendar(
                year, month, day + i
            )
            map[scheme.toString()] = scheme
        }
    }

    private fun setEveryDayRemind(startYear: Int, endYear: Int, map: MutableMap<String, SchemeCalendar>) {
        for (i in startYear..endYear) {
            for (m in 1..12) {
                setEveryDayMap(map, i, m)
            }
        }
    }

    /**
     * Marks day d of month m, clamped to the month's length. 31-day months use d unchanged.
     * February keeps 29 only when d is 29 and y is divisible by 4, and otherwise turns any day
     * above 28 into 28, so d = 30 becomes 28 even in such a year. All other months turn 31 into
     * 30.
     */
    private fun setOneDayOfMonthMap(
        map: MutableMap<String, SchemeCalendar>,
        y: Int,
        m: Int,
        d: Int
    ) {
        when (m) {
            1, 3, 5, 10, 12, 7, 8 -> {//31天的月份
                val scheme = getSchemeCalendar(
                    y, m, d
                )
                map[scheme.toString()] = scheme
            }
            2 -> {//2月
                if (d > 28) {
                    if (y % 4 == 0 && (d == 29)) {
                        val scheme = getSchemeCalendar(
                            y, m, 29
                        )
                        map[scheme.toString()] = scheme
                    } else {
                        val scheme = getSchemeCalendar(
                            y, m, 28
                        )
                        map[scheme.toString()] = scheme
                    }
                } else {
                    val scheme = getSchemeCalendar(
                        y, m, d
                    )
                    map[scheme.toString()] = scheme
                }
            }
            else -> {
                if (d > 30) {
                    val scheme = getSchemeCalendar(
                        y, m, 30
                    )
                    map[scheme.toString()] = scheme
                } else {
                    val scheme = getSchemeCalendar(
                        y, m, d
                    )
                    map[scheme.toString()] = scheme
                }
            }
        }
    }

    /**
     * Marks every day of month m in year y: days 1 to 28 always, 29 in February when y is
     * divisible by 4, 29 and 30 in every other month, and 31 in months 1, 3, 5, 7, 8, 10 and 12.
     */
    private fun setEveryDayMap(
        map: MutableMap<String, SchemeCalendar>,
        y: Int,
        m: Int
    ) {
        var scheme = getSchemeCalendar(y, m, 1)

        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 2)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 3)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 4)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 5)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 6)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 7)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 8)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 9)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 10)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 11)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 12)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 13)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 14)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 15)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 16)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 17)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 18)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 19)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 20)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 21)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 22)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 23)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 24)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 25)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 26)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 27)
        map[scheme.toString()] = scheme
        scheme = getSchemeCalendar(y, m, 28)
        map[scheme.toString()] = scheme

        /**2月29天*/
        if (y % 4 == 0 && m == 2) {
            scheme = getSchemeCalendar(y, m, 29)
            map[scheme.toString()] = scheme
        }

        /**30天的月份*/
        if (m != 2) {
            scheme = getSchemeCalendar(y, m, 29)
            map[scheme.toString()] = scheme
            scheme = getSchemeCalendar(y, m, 30)
            map[scheme.toString()] = scheme
        }

        /**31天的月份*/
        if (arrayOf(1, 3, 5, 7, 8, 10, 12).indexOf(m) != -1) {
            scheme = getSchemeCalendar(y, m, 31)
            map[scheme.toString()] = scheme
        }
    }

    /**
     * Nine fixed reminder rows shown to logged-out users; initData may rotate the list before
     * display. Each row uses the /xiaoshi.png avatar, which setIntersection maps to a bundled
     * image.
     */
    private val unLoginList by lazy {
        mutableListOf<CalendarItemBean>().apply {
            add(getUnLoginData("国庆节", "2020-10-01"))
            add(getUnLoginData("双十一", "2020-11-11"))
            add(getUnLoginData("圣诞节", "2020-12-25"))
            add(getUnLoginData("元旦", "2021-01-01"))
            add(getUnLoginData("情人节", "2021-02-14"))
            add(getUnLoginData("妇女节", "2021-03-08"))
            add(getUnLoginData("愚人节", "2021-04-01"))
            add(getUnLoginData("劳动节", "2021-05-01"))
            add(getUnLoginData("儿童节", "2021-06-01"))
        }
    }

    /**
     * created_at comes from the lazily formatted createTime, so every row gets the same timestamp,
     * taken on first use.
     */
    private fun getUnLoginData(body: String, time: String): CalendarItemBean {
        return CalendarItemBean(
            article_body = body,
            article_type = "1",
            avatar_img = "/xiaoshi.png",
            remind_time = time,
            created_at = createTime,
            nickname = "小时"
        )
    }

    private val createTime by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
    }
    /**
     * Copy of sysData.calBeanList, refreshed by updateNetAndLocalData. UpdateSysCalDetailCallback
     * reads the id of its first row to skip that row when inserting calendar events.
     */
    val otherList by lazy {
        mutableListOf<CalendarItemBean>()
    }
    /**
     * Persisted sync state, read once from key cal_sys_data2. articleIdList and eventIdList are
     * parallel: the same index pairs an article with the system calendar event created for it.
     * Both are therefore appended together in doInsertSysCal and removed together in delSysData.
     */
    val sysData by lazy {
        kv.decodeParcelable(
            "cal_sys_data2",
            CalSysData::class.java, CalSysData(mutableListOf(), mutableListOf(), mutableListOf())
        )
    }
    /**
     * Formatted once on first access, so it keeps that day even if the fragment outlives midnight.
     */
    val today by lazy {
        SimpleDateFormat("yyyy-MM-dd").format(Date())
    }

    private fun updateCalRemind(
        response: ArrayList<CalendarItemBean>,
        timeList: MutableList<String>,
        cal: Calendar,
        map: MutableMap<String, SchemeCalendar>,
        hasPermission: Boolean
    ) {
        response.forEach { b ->
            val recentTime = getRemindDate(b.remind_time, b.send_interval)
            if (recentTime != null && !timeList.contains(recentTime)) {
                timeList.add(recentTime)
                cal.time = SimpleDateFormat("yyyy-MM-dd").parse(recentTime)
                val scheme = getSchemeCalendar(
                    cal.get(
                        Calendar.YEAR
                    ),
                    cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.DAY_OF_MONTH)
                )
                map[scheme.toString()] = scheme
            }
            if (hasPermission) updateSysCal(b)
        }
    }

    /**
     * Moves the first row to the end, a left rotation by one. It would throw on an empty list,
     * which the fixed nine rows rule out.
     */
    private fun updateUnLoginList() {
        val itemBean = unLoginList[0]
        unLoginList.removeAt(0)
        unLoginList.add(itemBean)
    }

    /**
     * Requests one page of 30 reminder rows at delPage. UpdateSysCalDetailCallback calls this
     * again after each non-empty page, so the chain ends only when a page comes back empty or the
     * request fails. An exception thrown by the call itself is swallowed and also ends the chain.
     */
    fun updateSysCalDetail() {
        val map = getDataMap(
            "article_type" to "1",
            "page" to delPage,
            "limit" to "30"
        )
        try {
            mIPresenterImplement?.mIModelImplement?.onPosts(
                "user/get_my_followee_articles",
                map,
                CalendarListData::class.java,
                UpdateSysCalDetailCallback(this@CalendarListFragment)
            )
        } catch (e: Exception) {
        }
    }

    /**
     * delSysData must run first, because it compares the previous snapshot under cal_sys_data3
     * with the current sysData, and that snapshot is overwritten two lines later. Saving under
     * both keys makes the current list the baseline for the next run.
     */
    fun updateNetAndLocalData() {
        delSysData()
        otherList.clear()
        otherList.addAll(sysData.calBeanList)
        kv.encode("cal_sys_data2", sysData)
        kv.encode("cal_sys_data3", sysData)
        // setSchemeDate runs off the main thread and does nothing once isInitPoint is false; any
        // exception it throws is swallowed.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                setSchemeDate()
            } catch (e: Exception) {
            }
        }
    }

    private fun updateSysCal(b: CalendarItemBean) {
        if (b.user_id != userId) {
            val articleId = b.article_id.toInt()
            if (!sysData.articleIdList.contains(articleId)) {
                val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(b.remind_time)
                doInsertSysCal(date.time, b)
            }
        }
    }

    /**
     * month is 1-based here, so callers that start from java.util.Calendar add 1 to MONTH. The
     * result's toString is the map key used for deduplication.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int): SchemeCalendar {
        val calendar = SchemeCalendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        return calendar
    }

    /**
     * 获取最新的提醒日期
     */
    private fun getRemindDate(
        other: String,
        interval: String
    ): String? {
        val instance = Calendar.getInstance()
        val date = SimpleDateFormat("yyyy-MM-dd").parse(today)
        val otherDate = SimpleDateFormat("yyyy-MM-dd").parse(other)
        return when (interval) {
            "0" -> {
                //每天
                SimpleDateFormat("yyyy-MM-dd").format(date.time + 1000 * 60 * 60 * 24)
            }
            "1" -> {
                //每周
                SimpleDateFormat("yyyy-MM-dd").format(
                    if (
                        (date.time - otherDate.time) % 7 == 0L
                    ) date.time else date.time + 1000 * 60 * 60 * 24 * (7 - (date.time - otherDate.time) % 7)
                )
            }
            "2" -> {
                //每月
                instance.time = otherDate
                val otherDay = instance.get(Calendar.DAY_OF_MONTH)
                instance.time = date
                if (instance.get(Calendar.DAY_OF_MONTH) > otherDay) {
                    if (instance.get(Calendar.MONTH) != 12) {
                        instance.set(Calendar.MONTH, instance.get(Calendar.MONTH) + 1)
                    } else {
                        instance.set(Calendar.YEAR, instance.get(Calendar.YEAR) + 1)
                        instance.set(Calendar.MONTH, 0)
                    }
                }
                instance.set(Calendar.DAY_OF_MONTH, otherDay)
                SimpleDateFormat("yyyy-MM-dd").format(instance.time.time)
            }
            "3" -> {
                //每年
                instance.time = otherDate
                val otherMonth = instance.get(Calendar.MONTH)
                val otherDay = instance.get(Calendar.DAY_OF_MONTH)
                instance.time = date
                instance.set(Calendar.MONTH, otherMonth)
                instance.set(Calendar.DAY_OF_MONTH, otherDay)
                if (instance.time.before(date)) {
                    instance.set(Calendar.YEAR, instance.get(Calendar.YEAR) + 1)
                }
                SimpleDateFormat("yyyy-MM-dd").format(instance.time.time)
            }
            else -> {
                if (date.time < otherDate.time) {
                    other.substring(0, 10)
                } else {
                    null
                }
            }
        }
    }

    /**
     * Opens the detail screen at position pos with the whole adapter list. routerData carries the
     * filters that postMap set, plus the page and the show type.
     */
    fun goToNextPage(pos: Int) {
        routerData.index = pos
        routerData.page = page
        routerData.type = showType!!
        startWithPairs(
            CalendarDetailActivity::class.java,
            "is_push" to false,
            "data_list" to adapter.list,
            "data_parcelable" to routerData
        )
    }

    /**
     * 登录后打开目标页面,按值的类型放入Intent
     */
    private fun startWithPairs(target: Class<*>, vararg pairs: Pair<String, Any?>) {
        // Nothing happens when checkLogin is false. Values are put according to their runtime
        // type. An ArrayList under data_list or data_parcelable_list is sent as a Parcelable list,
        // and any other ArrayList as a String list. Values of other types, and null, are not
        // added.
        if (checkLogin()) {
            val intent = Intent(activity, target)
            for (pair in pairs) {
                when (val second = pair.second) {
                    is Int -> intent.putExtra(pair.first, second)
                    is String -> intent.putExtra(pair.first, second)
                    is Boolean -> intent.putExtra(pair.first, second)
                    is Long -> intent.putExtra(pair.first, second)
                    is Float -> intent.putExtra(pair.first, second)
                    is Double -> intent.putExtra(pair.first, second)
                    is Parcelable -> intent.putExtra(pair.first, second)
                    is ArrayList<*> -> {
                        if (pair.first == "data_list" || pair.first == "data_parcelable_list") {
                            intent.putParcelableArrayListExtra(pair.first, second as ArrayList<Parcelable>)
                        } else {
                            intent.putStringArrayListExtra(pair.first, second as ArrayList<String>)
                        }
                    }
                }
            }
            activity?.startActivity(intent)
        }
    }

    /**
     * Only a TYPE_REMIND list schedules broadcasts. The call returns early when the fragment has
     * no activity, and the alarm is set from a background coroutine.
     */
    private fun setTimeTask(otherTime: Long, position: Int, article_id: String) {
        if (showType?.equals(TYPE_REMIND) == true) {
            val alarm = activity?.getSystemService(Context.ALARM_SERVICE) ?: return
            GlobalScope.launch {
                setTimeTaskAlarm(alarm, this@CalendarListFragment, position, article_id, otherTime)
            }
        }
    }

    fun setCalendarFragment(fragment: CalendarFragment) {
        calendarFragment = fragment
    }

    override fun initView(view: View?) {
        // post defers setup until after the view's next layout pass.
        view?.post(CalendarListFragmentInitView(this))
    }

    /**
     * Shows a full-screen rationale dialog that can be closed by tapping outside. The view-click
     * callback here does nothing, and onDismiss runs however the dialog closes;
     * UpdateSysCalDetailCallback starts its permission request there.
     */
    fun showPermissionRationale(onDismiss: () -> Unit) {
        TDialog.Builder(childFragmentManager)
            .setLayoutRes(R.layout.dialog_permission_rationale)
            .setGravity(Gravity.CENTER)
            .setDimAmount(0.5f)
            .setScreenWidthAspect(activity, 1f)
            .setScreenHeightAspect(activity, 1f)
            .setCancelableOutside(true)
            .setDialogAnimationRes(R.style.animate_dialog)
            .addOnClickListener(R.id.bg, R.id.content, R.id.closeIV)
            .setOnViewClickListener { _, _, _ ->

            }
            .setOnDismissListener {
                onDismiss.invoke()
            }
            .create()
            .show()
    }

    /**
     * Below API 23 the user gets a toast and the alarm list, to remove the alarm by hand. From API
     * 23 a dismiss request matches alarms whose label equals content, which is the text
     * doInsertAlarm set as EXTRA_MESSAGE, and skips the UI. The request is sent only if some app
     * handles it.
     */
    fun dismissAlarm(content: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Toast.makeText(context, "请手动取消闹钟", Toast.LENGTH_SHORT).show()
            val dismissAlarm = Intent(AlarmClock.ACTION_SHOW_ALARMS)
            context!!.startActivity(dismissAlarm)
        } else {
            val dismissAlarm = Intent(AlarmClock.ACTION_DISMISS_ALARM)
                .putExtra(AlarmClock.EXTRA_ALARM_SEARCH_MODE, AlarmClock.ALARM_SEARCH_MODE_LABEL)
                .putExtra(AlarmClock.EXTRA_MESSAGE, content)
                .putExtra(AlarmClock.EXTRA_SKIP_UI, true)
            if (dismissAlarm.resolveActivity(context!!.packageManager) != null) {
                context!!.startActivity(dismissAlarm)
            }
        }
    }

    /**
     * Fills newList with the rows of oldList that fall on the selected day currentTim. currentTim
     * is compared for equality with dates parsed at midnight, so it must be a local midnight.
     * todayTime is only used by addNewData to label each added row with its distance from today.
     */
    fun getSelectDataNewList(
        oldList: List<CalendarItemBean>,
        newList: ArrayList<CalendarItemBean>,
        currentTim: Long,
        todayTime: Long,
        cal: Calendar
    ) {
        oldList.forEach { b ->
            val calTime = when (b.article_type) {
                "1" -> {
                    val timeStr =
                        if (b.remind_time == "0000-00-00 00:00:00") b.created_at else b.remind_time
                    SimpleDateFormat("yyyy-MM-dd").parse(timeStr)
                }
                else -> SimpleDateFormat("yyyy-MM-dd").parse(b.remind_time)
            }
            if (b.article_type == "1") {
                val timeStr =
                    if (b.remind_time == "0000-00-00 00:00:00") b.created_at else b.remind_time
                // A reminder whose own date string starts with selectDateStr is added as it is,
                // without the countDays labels that addNewData sets.
                if (timeStr.startsWith(selectDateStr)) {
                    newList.add(b) //同一天的直接加入,不需要判断重复提醒
                    return@forEach
                } else {
                    // Repeats only count from the event date onward, so a reminder whose date is
                    // not before the selected day is skipped here.
                    if (currentTim <= calTime.time) return@forEach
                    when (b.send_interval) {
                        "0" -> {//每天
                            addNewData(newList, b, currentTim, todayTime)
                        }
                        "1" -> {//每周一次
                            // Weekly: the row is shown when the selected day and the event date
                            // fall on the same weekday.
                            instance@ cal.time = Date(currentTim)
                            val selectWeek = cal.get(Calendar.DAY_OF_WEEK)
                            cal.time = calTime
                            val eventWeek = cal.get(Calendar.DAY_OF_WEEK)
                            if (selectWeek == eventWeek) {
                                addNewData(newList, b, currentTim, todayTime)
                            }
                        }
                        "2" -> {//"每月"
                            // Monthly: event days up to 28 must match exactly. Events on days 29
                            // to 31 follow the month's length. In February the selected day must
                            // be 29 if the year is divisible by 4 and the event day is 29, and 28
                            // otherwise, so a day-31 event shows on the 28th. In 30-day months a
                            // day-31 event shows on the 30th.
                            cal.time = Date(currentTim)
                            val selectDay = cal.get(Calendar.DAY_OF_MONTH)
                            val eventDay = getDay(timeStr)
                            if (eventDay < 29) {
                                if (selectDay == eventDay) {
                                    addNewData(newList, b, currentTim, todayTime)
                                }
                            } else {
                                val month = cal.get(Calendar.MONTH) + 1
                                when (month) {
                                    1, 3, 5, 10, 12, 7, 8 -> {//31天的月份
                                        if (selectDay == getDay(timeStr))
                                            addNewData(newList, b, currentTim, todayTime)
                                    }
                                    2 -> {//2月
                                        if (selectDay == (if (cal.get(Calendar.YEAR) % 4 == 0 && eventDay == 29) 29 else 28)) {
                                            addNewData(newList, b, currentTim, todayTime)
                                        }
                                    }
                                    else -> {
                                        if (eventDay > 30 && selectDay == 30) {
                                            addNewData(newList, b, currentTim, todayTime)
                                        } else if (selectDay == getDay(timeStr)) {
                                            addNewData(newList, b, currentTim, todayTime)
                                        }
                                    }
                                }
                            }

                        }
                        "3" -> {//"每年"
                            // Yearly: month and day must match, and an event on February 29 also
                            // shows on February 28 in years not divisible by 4.
                            cal.time = Date(currentTim)
                            val eventMonth = getMonth(timeStr)
                            val eventDay = getDay(timeStr)
                            val selectMonth = cal.get(Calendar.MONTH) + 1
                            val selectDay = cal.get(Calendar.DAY_OF_MONTH)
                            if (eventMonth == 2 && eventDay == 29 && (cal.get(Calendar.YEAR) % 4 != 0) && selectMonth == 2 && selectDay == 28) {
                                addNewData(
                                    newList,
                                    b,
                                    currentTim,
                                    todayTime
                                ) //平年的2月28日显示闰年2月29日的每年提醒
                                return@forEach
                            }
                            if (eventMonth == selectMonth && eventDay == selectDay)
                                addNewData(newList, b, currentTim, todayTime)
                        }
                    }
                }
            } else {
                // Other article types are shown only on their exact date.
                if (calTime.time == currentTim) {
                    addNewData(newList, b, currentTim, todayTime)
                }
            }
        }
    }

    /**
     * Appends b and labels it in place, so the same object in the source list sees the change too.
     * countDays is the whole number of days between the selected day and today, truncated. Three
     * days after today gives "3" with "天后", three days before gives "3" with "天前", and equal times
     * give "0" with "今天".
     */
    private fun addNewData(
        newList: ArrayList<CalendarItemBean>,
        b: CalendarItemBean,
        currentTim: Long,
        bDate: Long
    ) {
        newList.add(b)
        newList[newList.size - 1].countDays =
            "${abs(((currentTim - bDate) / (1000 * 60 * 60 * 24)).toInt())}"
        newList[newList.size - 1].countDaysText = when {
            currentTim > bDate -> "天后"
            currentTim < bDate -> "天前"
            else -> "今天"
        }
    }

    /**
     * True when the list exists and is scrolled to its very top.
     */
    fun isScrollTop(): Boolean =
        recyclerView != null && recyclerView.computeVerticalScrollOffset() == 0

    /**
     * Renders rows with the header and item layouts, and holds the click, image-strip and
     * date-label logic. As an inner class it reads the fragment's showType, today and navigation
     * helpers.
     */
    inner class CalendarListAdapter(context: Context, vararg layoutId: Int) :
        HelperRecyclerViewAdapter<CalendarItemBean>(context, *layoutId) {
        val outer get() = this@CalendarListFragment
        val fragment get() = outer
        val listFragment get() = outer

        /**
         * Only a favorites list uses a header: its row 0 gets the head layout and every other row
         * gets the item layout.
         */
        override fun checkLayout(item: CalendarItemBean, position: Int): Int {
            return if (showType?.equals(TYPE_COLLECT) == true && position == 0) {
                0
            } else {
                1
            }
        }

        /**
         * Shared yyyy-MM-dd parser used by getDateAndWeek on every bind.
         */
        val format = SimpleDateFormat("yyyy-MM-dd")

        override fun setListener(viewHolder: HelperRecyclerViewHolder, position: Int, item: CalendarItemBean) {
            viewHolder.safeLet(item) { vh, b ->
                vh.itemView.setOnClickListener {
                    doClick(position, b)
                }
            }
        }

        /**
         * Header rows are left as inflated. Item rows get the author and date, the image strip,
         * and the day-distance label measured from today, using created_at when remind_time is the
         * all-zero placeholder.
         */
        override fun HelperBindData(viewHolder: HelperRecyclerViewHolder, position: Int, item: CalendarItemBean) {
            viewHolder.safeLet(item) { vh, b ->
                if (getItemViewType(position) != 0) {
                    setIntersection(vh, b)
                    setImgScroll(vh, b, position)
                    val timeStr =
                        if (b.remind_time == "0000-00-00 00:00:00") b.created_at else b.remind_time
                    setTimeDistance(
                        today,
                        timeStr,
                        vh,
                        b.send_interval,
                        b.article_type,
                        position,
                        b.article_id
                    )
                }
            }
        }

        /**
         * The header row opens the folder screen. In a favorites list, a row with no target
         * article opens its link in the web screen. Failing that, it opens its book when cntindex
         * is set and not "0", and it does nothing when both are empty. Every other row opens the
         * detail pager at its position.
         */
        fun doClick(position: Int, b: CalendarItemBean) {
            if (getItemViewType(position) == 0) {
                startWithPairs(FolderActivity::class.java)
            } else {
                if (showType?.equals(TYPE_COLLECT) == true) {
                    if (b.target_article_id == 0) {
                        if (b.favorite_link.isNotEmpty()) {
                            val pairs = arrayOf(
                                "linkimage" to b.favorite_img,
                                "link" to b.favorite_link,
                                "title" to b.favorite_title
                            )
                            startWithPairs(AllGoodArticleWebActivity::class.java, *pairs)
                        } else if (b.cntindex.isNotEmpty() && b.cntindex != '0'.toString()) {
                            val pairs = arrayOf("cntindex" to b.cntindex)
                            startWithPairs(TheBookDetailsActivity::class.java, *pairs)
                        }
                    } else {
                        goToNextPage(position)
                    }
                } else goToNextPage(position)
            }
        }

        /**
         * Builds the row's image list once from article_img, split on commas when it contains one.
         * The list is stored on both the item and the adapter's list, so rebinding reuses it. A
         * recycled holder keeps its inner adapter and just gets the new list, and tapping an image
         * opens the detail pager.
         */
        fun setImgScroll(vh: HelperRecyclerViewHolder, b: CalendarItemBean, pos: Int) {
            val myRecyclerView = vh.getView<RecyclerView>(R.id.imgScroll)
            if (b.urlList.isNullOrEmpty()) {
                val list = mutableListOf<UrlData>()
                if (b.article_img.contains(",")) {
                    val split = b.article_img.split(",")
                    split.forEach { urlStr ->
                        val url = getUrl(urlStr)
                        list.add(UrlData(url))
                    }
                } else {
                    val url = getUrl(b.article_img)
                    list.add(UrlData(url))
                }
                b.urlList = list
                this.list[pos].urlList = b.urlList
            }
            if (myRecyclerView.adapter == null) {
                myRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                val mAdapter = ImgScrollAdapter(mContext)
                mAdapter.setListAll(b.urlList)
                myRecyclerView.adapter = mAdapter
            } else {
                val mAdapter = myRecyclerView.adapter as ImgScrollAdapter
                mAdapter.setListAll(list[pos].urlList)
            }
            (myRecyclerView.adapter as ImgScrollAdapter).setOnItemClickListener { _, _, _ ->
                goToNextPage(pos)
            }
            var startX = 0f
            var distanceX = 0f
            // Tracks the horizontal drag: on release after more than 6 px of movement, screen
            // bounds are recomputed for the images now in view. Returning false leaves scrolling
            // and clicks to the RecyclerView.
            myRecyclerView.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                    }
                    MotionEvent.ACTION_MOVE -> {
                        distanceX = abs(event.x - startX)
                    }
                    MotionEvent.ACTION_UP -> {
                        if (distanceX > 6) {
                            val layoutManager = (v as RecyclerView).layoutManager as LinearLayoutManager
                            computeBoundsBackward(layoutManager, list[pos].urlList ?: mutableListOf())
                        }
                    }
                }
                false
            }
        }

        /**
         * 从第一个可见项起,重新计算每张图片在屏幕上的位置bounds
         */
        private fun computeBoundsBackward(layoutManager: LinearLayoutManager, urlList: List<UrlData>) {
            // Starts at the first visible image. Views that are not laid out return null and get
            // an empty Rect, so off-screen images end up with zero bounds.
            for (i in layoutManager.findFirstVisibleItemPosition() until urlList.size) {
                val view = layoutManager.findViewByPosition(i)
                val bounds = Rect()
                if (view != null) {
                    (view.findViewById<View>(R.id.imgScroll) as ImageView).getGlobalVisibleRect(bounds)
                }
                urlList[i].setBounds(bounds)
            }
        }

        val autoPlayer by lazy {
            AudioPlayer.getInstance(mContext)
        }

        val timeTopPadding by lazy {
            dp2px(13)
        }
        val timeBottomPadding by lazy {
            dp2px(13)
        }

        /**
         * The date label is the first ten characters of created_at plus its weekday. The two known
         * default avatar paths load bundled images, and any other value is loaded as an image
         * location.
         */
        fun setIntersection(vh: HelperRecyclerViewHolder, b: CalendarItemBean) {
            vh.setText(R.id.time, getDateAndWeek(b.created_at.substring(0, 10)))
                .setText(R.id.nickname, b.nickname)
            when (b.avatar_img) {
                "/default_avatar.png" -> {
                    loadImg(R.mipmap.default_minerva, vh.getView<ImageView>(R.id.avatar))
                }
                "/xiaoshi.png" -> {
                    loadImg(R.mipmap.xiaoshi, vh.getView<ImageView>(R.id.avatar))
                }
                else -> {
                    loadImg(b.avatar_img, vh.getView<ImageView>(R.id.avatar))
                }
            }
        }

        /**
         * Shows how far the row's target date is from today s. A daily reminder targets today, and
         * a reminder dated before today targets its next occurrence. Everything else, future
         * reminders included, targets its own date. Past targets show a gray "天前" count, today
         * shows a red "今天" with the note dot for reminders, and future targets show a blue "天后"
         * count.
         */
        fun setTimeDistance(s: String, other: String, vh: HelperRecyclerViewHolder, interval: String, type: String, position: Int, article_id: String) {
            val instance = Calendar.getInstance()
            val date = SimpleDateFormat("yyyy-MM-dd").parse(s)
            val otherDate = SimpleDateFormat("yyyy-MM-dd").parse(other)
            val dataDistance = if (type == "1" && interval == "0") {
                date.time
            } else if (type == "1" && date.time > otherDate.time) {
                when (interval) {
                    "1" -> {
                        //每周
                        if (
                            (date.time - otherDate.time) % 7 == 0L
                        ) {
                            // Both values are local midnights, so their difference is a multiple
                            // of 86,400,000 ms, and 86,400,000 mod 7 is 1. The millisecond
                            // difference mod 7 therefore equals the day difference mod 7 when no
                            // daylight-saving change lies between them. An event 10 days back
                            // leaves 3, so 4 days are added to reach the next same weekday; a
                            // remainder of 0 means today.
                            date.time
                        } else {
                            date.time + 1000 * 60 * 60 * 24 * (7 - (date.time - otherDate.time) % 7)
                        }
                    }
                    "2" -> {
                        //每月
                        instance.time = otherDate
                        // Monthly: once today is past this month's event day, the target moves to
                        // next month. Calendar is lenient, so MONTH 11 + 1 rolls into January of
                        // the next year, and setting day 31 in a 30-day month rolls into the next
                        // month's 1st. An event on day 10 with today on the 15th gives the 10th of
                        // next month.
                        val otherDay = instance.get(Calendar.DAY_OF_MONTH)
                        instance.time = date
                        if (instance.get(Calendar.DAY_OF_MONTH) > otherDay) {
                            if (instance.get(Calendar.MONTH) == 12) {
                                instance.set(Calendar.YEAR, instance.get(Calendar.YEAR) + 1)
                                instance.set(Calendar.MONTH, 0)
                            } else {
                                instance.set(Calendar.MONTH, instance.get(Calendar.MONTH) + 1)
                            }
                        }
                        instance.set(Calendar.DAY_OF_MONTH, otherDay)
                        instance.time.time
                    }
                    "3" -> {
                        //每年
                        instance.time = otherDate
                        // Yearly: the target is this year's event month and day, moved on one year
                        // if that has already passed. An event in month 3 seen in month 6
                        // therefore lands next year.
                        val otherMonth = instance.get(Calendar.MONTH)
                        val otherDay = instance.get(Calendar.DAY_OF_MONTH)
                        instance.time = date
                        instance.set(Calendar.MONTH, otherMonth)
                        instance.set(Calendar.DAY_OF_MONTH, otherDay)
                        if (instance.time.before(date)) {
                            instance.set(Calendar.YEAR, instance.get(Calendar.YEAR) + 1)
                        }
                        instance.time.time
                    }
                    else -> {
                        otherDate.time
                    }
                }
            } else {
                otherDate.time
            }
            val dayText = vh.getView<TextView>(R.id.daySuffix)
            if (date.time > dataDistance) {
                dayText.text = "天前"
                dayText.setBackgroundResource(R.drawable.news_page_4_gray)
                vh.setVisible(R.id.notes_point, false)
                val countTV = vh.getView<TextView>(R.id.day)
                // Integer division by 86,400,000 ms truncates to whole days.
                countTV.text = "${((date.time - dataDistance) / (1000 * 60 * 60 * 24)).toInt()}"
            } else if (date.time == dataDistance) {
                dayText.text = "今天"
                dayText.setBackgroundResource(R.drawable.news_page_4_red)
                vh.setVisible(R.id.notes_point, type == "1")
                val countTV = vh.getView<TextView>(R.id.day)
                countTV.text = "${((dataDistance - date.time) / (1000 * 60 * 60 * 24)).toInt()}"
            } else {
                dayText.text = "天后"
                dayText.setBackgroundResource(R.drawable.news_page_4_blue)
                vh.setVisible(R.id.notes_point, false)
                val countTV = vh.getView<TextView>(R.id.day)
                countTV.text = "${((dataDistance - date.time) / (1000 * 60 * 60 * 24)).toInt()}"
            }
        }

        /**
         * date must start with yyyy-MM-dd. Calendar's DAY_OF_WEEK picks the weekday name, with
         * Saturday as the fallback.
         */
        private fun getDateAndWeek(date: String): String {
            val cal = Calendar.getInstance()
            cal.time = format.parse(date)
            return date + " " + when (cal.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> "星期日"
                Calendar.MONDAY -> "星期一"
                Calendar.TUESDAY -> "星期二"
                Calendar.WEDNESDAY -> "星期三"
                Calendar.THURSDAY -> "星期四"
                Calendar.FRIDAY -> "星期五"
                else -> "星期六"
            }
        }
    }

    /**
     * Image-strip adapter that loads each UrlData into the item's imgScroll ImageView.
     */
    inner class ImgScrollAdapter(
        context: Context,
        layoutId: Int = R.layout.fragment_calendar_list_item_img
    ) : HelperRecyclerViewAdapter<UrlData>(context, layoutId) {
        val fragment get() = this@CalendarListFragment

        override fun HelperBindData(viewHolder: HelperRecyclerViewHolder, position: Int, item: UrlData) {
            viewHolder.safeLet(item) { vh, c ->
                loadImg(c.url, vh.getView<ImageView>(R.id.imgScroll))
            }
        }

    }

    /**
     * 删除已移出提醒的系统日历事项
     */
    private fun delSysData() {
        // cal_sys_data3 holds the list saved by the previous updateNetAndLocalData, before this
        // run's rows were merged in.
        val otherSysCalList =
            kv.decodeParcelable(
                "cal_sys_data3",
                CalSysData::class.java,
                CalSysData(mutableListOf(), mutableListOf(), mutableListOf())
            ).calBeanList
        if (otherSysCalList.size > 0) {
            val diffList = mutableListOf<CalendarItemBean>()
            // Rows that were in that snapshot but are no longer in sysData are the ones to undo;
            // membership is decided by equals.
            otherSysCalList.forEach { c ->
                if (!sysData.calBeanList.contains(c)) {
                    diffList.add(c)
                }
            }
            if (diffList.isEmpty()) return
            diffList.forEach { cal ->
                val isSync =
                    cal.is_sync_calendar == "1"
                if (isSync) {
                    val id = cal.article_id
                    // The event id sits at the same index as the article id, and removing both at
                    // that index keeps the two lists aligned; sysData is then saved right away. If
                    // the delete throws, the exception is swallowed and both ids stay.
                    val index = sysData.articleIdList.indexOf(id.toInt())
                    if (index != -1) {
                        try {
                            activity?.contentResolver?.delete(
                                ContentUris.withAppendedId(
                                    CalendarContract.Events.CONTENT_URI,
                                    sysData.eventIdList[index].toLong()
                                ), null, null
                            )
                            sysData.articleIdList.removeAt(index)
                            sysData.eventIdList.removeAt(index)
                            kv.encode("cal_sys_data2", sysData)
                        } catch (e: Exception) {
                        }
                    }
                }
                // Alarm-clock entries are dismissed by their label, whatever the calendar flag
                // says.
                val toAlarm = cal.is_sync_alarm == "1"
                if (toAlarm) dismissAlarm(cal.article_body)
            }
        }

    }

    /**
     * Adds a one-second system calendar event, only for rows flagged is_sync_calendar. An empty
     * body gets a default message, and an empty interval is passed as the string "null". An event
     * id of 0 is treated as failure and is not recorded. The alarm step below runs for every row,
     * flagged or not.
     */
    fun doInsertSysCal(time: Long, b: CalendarItemBean) {
        if (b.is_sync_calendar == "1") {
            val eventId = CalendarUtil.insertCalendarEvent(
                activity,
                if (b.article_body.isEmpty()) "您在家时有一条提醒,请及时查看" else b.article_body,
                if (b.send_interval == "") "null" else b.send_interval,
                time,
                time + 1000
            )
            if (eventId != 0L) {
                val articleId = b.article_id
                sysData.eventIdList.add(eventId)
                sysData.articleIdList.add(articleId.toInt())
                Log.i("cal_sys_data", "eventId------>${eventId}")
                Log.i("cal_sys_data", "article_id------>${b.article_id}")
            }
        }
        //创建手机内提醒事项
        doInsertAlarm(b)
    }

    /**
     * setTimeTask schedules the AlarmReceiver broadcast only in a TYPE_REMIND list, using b's
     * index in sysData.calBeanList as the request-code offset. The alarm-clock step then runs only
     * for rows flagged is_sync_alarm.
     */
    fun doInsertAlarm(b: CalendarItemBean) {
        // Every reminder row synced here (doInsertSysCal ends here too) schedules AlarmReceiver at its remind time.
        setTimeTask(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(b.remind_time).time, sysData.calBeanList.indexOf(b), b.article_id)
        if (b.is_sync_alarm == "1") {
            val list = ArrayList<Int>()
            // Daily reminders repeat on all seven weekdays. Other intervals need a real
            // remind_time that is still in the future.
            val needAlarm = when (b.send_interval) {
                "0" -> {//每天
                    list.add(Calendar.MONDAY)
                    list.add(Calendar.TUESDAY)
                    list.add(Calendar.WEDNESDAY)
                    list.add(Calendar.THURSDAY)
                    list.add(Calendar.FRIDAY)
                    list.add(Calendar.SATURDAY)
                    list.add(Calendar.SUNDAY)
                    true
                }
                else -> {
                    Calendar.getInstance()
                    val remindTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(b.remind_time)
                    if (b.remind_time != "0000-00-00 00:00:00") {
                        // A non-daily alarm is set only while its remind time is still in the
                        // future. A weekly interval repeats it on that date's weekday.
                        if (System.currentTimeMillis() < remindTime.time) {
                            val instance2 = Calendar.getInstance()
                            instance2.time = remindTime
                            if (b.send_interval == "1") list.add(instance2.get(Calendar.DAY_OF_WEEK))
                            true
                        } else false
                    } else false
                }
            }
            if (needAlarm) {
                activity!!.packageName
                // Hour and minute come from the HH:mm:ss part of remind_time, with a leading zero
                // stripped, so "05" gives 5 and "00" gives 0.
                val sysAlarm = b.remind_time.split(" ")[1].split(":")
                val sysHH = sysAlarm[0]
                val sysHour = if (sysHH.startsWith("0") && sysHH != "00") sysHH.replace("0", "").toInt() else sysHH.toInt()
                val sysMM = sysAlarm[1]
                val sysMinute = if (sysMM.startsWith("0") && sysMM != "00") sysMM.replace("0", "").toInt() else sysMM.toInt()
                val intent = Intent(AlarmClock.ACTION_SET_ALARM).putExtra(AlarmClock.EXTRA_HOUR, sysHour).putExtra(
                    AlarmClock.EXTRA_MINUTES, sysMinute
                ).putExtra(
                    AlarmClock.EXTRA_MESSAGE,
                    if (b.article_body.isEmpty()) "您在家时有一条提醒,请及时查看" else b.article_body
                )
                    .putExtra(AlarmClock.EXTRA_VIBRATE, true)
                    .putExtra(AlarmClock.EXTRA_SKIP_UI, true)
                // The request carries only hour and minute, so the clock app sets the next
                // occurrence of that time. Repeat days are added only when the list is non-empty,
                // and the intent is sent only if an app can handle it.
                if (list.isNotEmpty()) intent.putExtra(AlarmClock.EXTRA_DAYS, list)
                if (intent.resolveActivity(activity!!.packageManager) != null) {
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * showType values: TYPE_COLLECT switches the list to favorites with a header row, and
     * TYPE_REMIND enables broadcast alarms.
     */
    companion object {
        const val TYPE_ALL = 0
        const val TYPE_REMIND = 1
        const val TYPE_RECORD = 2
        const val TYPE_COLLECT = 3
        private const val SHOW_TYPE = "show_type"
        /**
         * The type goes into arguments, so showType can read it back after the fragment is
         * recreated.
         */
        fun newInstance(type: Int): CalendarListFragment =
            CalendarListFragment().apply {
                arguments = Bundle().apply {
                    putInt(SHOW_TYPE, type)
                }
            }
    }

}
