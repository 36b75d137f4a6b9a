/*
 * Loads a camera's alarm messages one day at a time, newest day first, and posts each page to
 * messageList. initData stores the device id, attaches the scroll listener and requests message
 * categories. On success it takes the first category and starts the month chain: each month's
 * alarm days are sorted descending and appended to alarmDays, and the chain walks back one month
 * at a time. The chain pauses after every sixth month with alarms and stops after more than twelve
 * empty months in a row. The first month with days starts the message paging. isGettingData and
 * isQueryingMonth are set while a message or month request is outstanding and are checked before
 * some new requests start.
 */
package com.jalsaren.homelibrary.camera.ui.preview

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.jalsaren.homelibrary.util.DateUtils
import com.jalsaren.homelibrary.util.TimeZoneUtils
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean
import com.tuya.smart.ipc.messagecenter.business.CameraMessageBusiness
import java.util.Calendar
import java.util.Collections
import java.util.TimeZone

private const val TAG = "AlarmViewModel"

class AlarmViewModel : ViewModel() {

    /**
     * Set only by initData, so initData must run before any query builds its parameters.
     */
    private lateinit var devId: String
    private val messageBusiness = CameraMessageBusiness()

    /**
     * 已获取到的有报警事件的日期，用于记录每日是否还有报警未处理完毕
     */
    private val alarmDays = arrayListOf<AlarmInfo>()

    /**
     * The month last requested, as a year and month; getCurrentMonth resets it and
     * getPreviousMonth moves it back.
     */
    private var queryMonth: AlarmInfo = AlarmInfo()
    /**
     * Counts months that returned at least one alarm day since clearData.
     */
    private var monthPageNo = 0

    /**
     * Counts the successful message pages of the day being paged; it is reset when the day changes.
     */
    private var dayPageNo = 0

    /**
     * 获取当天视频报警消息的offset
     */
    private var dailyAlarmOffset = 0

    /**
     * 用于和取到的消息个数比较
     */
    private var adapterAlarmOffset = 0

    /**
     * 消息类型，当前为警报类型
     */
    private var selectClass: CameraMessageClassifyBean? = null

    /**
     * The day whose messages are being paged; it is overwritten in place when paging moves to the
     * next day, so later pages reuse its date.
     */
    private val handlingAlarm = AlarmInfo()

    private val _toastMsg = MutableLiveData<String>()
    private val _messageList = MutableLiveData<List<CameraMessageBean>>()
    private var isGettingData = false
    /**
     * True while a month-days request is in flight.
     */
    private var isQueryingMonth = false
    /**
     * Counts months in a row that returned no alarm days; it goes back to 0 when a month has days.
     */
    private var nonAlarmMonthNum = 0
    val toastMsg: MutableLiveData<String> get() = _toastMsg

    val messageList: MutableLiveData<List<CameraMessageBean>> get() = _messageList

    companion object {
        const val MINI_ALARM_NUM = 12
        const val QUERY_ALARM_NUM = 100
        const val MAX_QUERY_MONTH = 12
        const val CACHED_MONTH_PER_PAGE = 6
    }

    /**
     * A null list lets the next month result with alarm days start loading again. The days found
     * and the counters go too, so that initData starts from the current month and offset 0.
     */
    fun clearData() {
        _messageList.value = null
        _toastMsg.value = null
        alarmDays.clear()
        monthPageNo = 0
        adapterAlarmOffset = 0
        nonAlarmMonthNum = 0
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1; the result is not zero-padded, so March gives
     * "year-3".
     */
    private fun getCurrentMonth(): String {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        queryMonth.year = year
        queryMonth.month = month
        return "$year-$month"
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            val recCount = recyclerView.childCount
            if (recCount > 0) {
                recyclerView.let {
                    val recChild = it.getChildAt(0)

                    val lp = recChild.layoutParams as RecyclerView.LayoutParams
                    val currentPosition = lp.viewAdapterPosition
                    // The next load is allowed once the first visible item passes this position:
                    // with 100 items loaded, position 35 or later triggers it.
                    val triggerStep = adapterAlarmOffset - 66
                    Log.e(
                        TAG,
                        " currentPosition $currentPosition triggerStep $triggerStep adapterAlarmOffset $adapterAlarmOffset"
                    )
                    if (currentPosition > triggerStep && !isGettingData) {
                        // True only while every page of the current day came back full, e.g. 3
                        // pages and 300 items; then the same day may have more.
                        if (dailyAlarmOffset == dayPageNo * QUERY_ALARM_NUM) {
                            isGettingData = true
                            handleAlarmDetectionDateSuccess(false)
                        } else {
                            // A short page means the day is exhausted, so the next unhandled day
                            // is taken instead.
                            isGettingData = true
                            handleAlarmDetectionDateSuccess(true)
                        }
                    }
                }
            } else {
                Log.e(TAG, " query_list size 0 ")
            }
        }
    }

    fun initData(list: RecyclerView, _devId: String) {
        devId = _devId
        // This setter keeps a single listener, so any earlier scroll listener on the list is
        // replaced.
        list.setOnScrollListener(scrollListener)
        queryCameraMessageClassify(devId)
    }

    private val cameraClassifyListener = object :
        Business.ResultListener<java.util.ArrayList<CameraMessageClassifyBean>> {
        override fun onFailure(
            bizResponse: BusinessResponse,
            bizResult: java.util.ArrayList<CameraMessageClassifyBean>,
            apiName: String?
        ) {
            // Only logged: no month query starts, so nothing is loaded.
            Log.e(TAG, " queryAlarmDetectionClassify onFailure $apiName")
        }

        override fun onSuccess(
            bizResponse: BusinessResponse,
            bizResult: java.util.ArrayList<CameraMessageClassifyBean>,
            apiName: String?
        ) {
            // Only the first category is used; an empty result leaves it unset.
            selectClass = bizResult.firstOrNull()
            getCurrentMonth().let {
                queryAlarmDetectionByMonth(it)
            }
        }
    }

    private fun queryAlarmDetectionByMonth(month: String) {
        val param = JSONObject().also {
            it["msgSrcId"] = devId
            it["timeZone"] = TimeZoneUtils.getTimezoneGCMById(TimeZone.getDefault().id)
            it["month"] = month
        }.toJSONString()

        isQueryingMonth = true
        messageBusiness.queryAlarmDetectionDaysByMonth(
            param,
            object : Business.ResultListener<JSONArray> {
                // Clears the flag and logs; there is no retry, so the backward month chain stops
                // here.
                override fun onFailure(
                    bizResponse: BusinessResponse,
                    bizResult: JSONArray,
                    apiName: String?
                ) {
                    isQueryingMonth = false
                    Log.e(TAG, " queryAlarmDetectionByMonth onFailure $apiName")
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse,
                    bizResult: JSONArray,
                    apiName: String?
                ) {
                    // The response is re-parsed as a list of day numbers for the requested month.
                    var days = JSONArray.parseArray(bizResult.toJSONString(), Int::class.java)

                    if (days.isNotEmpty()) {
                        nonAlarmMonthNum = 0
                        monthPageNo++
                        Collections.sort(days, Collections.reverseOrder<Int>())
                        // The days are tagged with queryMonth, which still holds the requested
                        // month because getUnhandledAlarm only moves it when no month request is
                        // outstanding.
                        storeAlarmInfo(days)
                        // A null list means nothing was posted since start or clearData, so only
                        // that first month with days starts the message paging; later months only
                        // add days.
                        if (_messageList.value == null) {
                            Log.e(TAG, " start handleAlarmDetectionDateSuccess ")
                            isGettingData = true
                            handleAlarmDetectionDateSuccess(true)
                        }

                    } else {
                        nonAlarmMonthNum++
                        Log.e(
                            TAG,
                            " nonAlarmMonthNum $nonAlarmMonthNum query year ${queryMonth.year} month ${queryMonth.month}"
                        )
                    }

                    isQueryingMonth = false
                    // 每缓存满 CACHED_MONTH_PER_PAGE 个有报警的月份后暂停继续向前查询
                    if (monthPageNo % CACHED_MONTH_PER_PAGE != 0 || monthPageNo == 0) {
                        // Stops after 13 empty months in a row.
                        if (nonAlarmMonthNum > MAX_QUERY_MONTH) {
                            Log.e(TAG," alarm search end ")
                        } else {
                            queryAlarmDetectionByMonth(getPreviousMonth())
                        }
                    }
                }
            })
    }

    private fun getPreviousMonth(): String {
        // Month 1 rolls to month 12 of the previous year.
        if (queryMonth.month > 1) {
            queryMonth.month = queryMonth.month.minus(1)
        } else {
            Log.e(TAG, " queryMonth ${queryMonth.month}")
            queryMonth.month = 12
            queryMonth.year = queryMonth.year.minus(1)
        }
        return queryMonth.year.toString() + "-" + queryMonth.month.toString()
    }

    private fun storeAlarmInfo(queryDates: List<Int>) {
        for (day in queryDates) {
            val info = AlarmInfo(queryMonth.year, queryMonth.month, day)
            Log.e(
                TAG,
                " add queryYear ${queryMonth.year} queryMonth ${queryMonth.month} day $day"
            )
            alarmDays.add(info)
        }
    }

    /**
     * Returns the first day not yet taken, in list order, so newest first. Passing the index three
     * from the end starts the next older month query, e.g. at index 7 of 10 days; that index is
     * only reached when no earlier day is unhandled.
     */
    private fun getUnhandledAlarm(): AlarmInfo? {
        for ((i, alarm) in alarmDays.withIndex()) {
            if (!isQueryingMonth && nonAlarmMonthNum < MAX_QUERY_MONTH && i == alarmDays.size - CACHED_MONTH_PER_PAGE / 2) {
                queryAlarmDetectionByMonth(getPreviousMonth())
            }
            if (!alarm.isHandled) {
                return alarm
            }
        }
        return null
    }

    /**
     * 查询正在处理日期当天的报警消息，isNextDay 为 true 时先切换到下一个未处理的日期
     */
    private fun handleAlarmDetectionDateSuccess(isNextDay: Boolean) {
        if (isNextDay) {
            var alarm = getUnhandledAlarm()
            if (alarm == null) {
                Log.e(TAG, " no alarm left ")
                return
            }

            handlingAlarm.year = alarm.year
            handlingAlarm.month = alarm.month
            handlingAlarm.day = alarm.day
            // Marked when paging starts, not when the day is finished, so the day is never picked
            // again.
            alarm.isHandled = true
            dailyAlarmOffset = 0
            dayPageNo = 0
        }
        var startTime =
            DateUtils.getTodayStart(
                DateUtils.getCurrentTime(
                    handlingAlarm.year,
                    handlingAlarm.month,
                    handlingAlarm.day
                )
            )
        // One is subtracted from the day-end value so the range stays inside the same day.
        var endTime =
            DateUtils.getTodayEnd(
                DateUtils.getCurrentTime(
                    handlingAlarm.year,
                    handlingAlarm.month,
                    handlingAlarm.day
                )
            ) - 1L
        val param = JSONObject().also {
            it["msgSrcId"] = devId
            it["startTime"] = startTime
            it["endTime"] = endTime
            it["msgType"] = 4      // 报警信息
            it["limit"] = QUERY_ALARM_NUM      // 每页条目数
            it["keepOrig"] = true
            it["offset"] = dailyAlarmOffset   // 当天消息的偏移量
            // Without a category no msgCodes filter is sent.
            selectClass?.let { classify ->
                it["msgCodes"] = classify.msgCode
            }
        }.toJSONString()
        messageBusiness.getAlarmDetectionMessageList(param, object :
            Business.ResultListener<JSONObject> {
            override fun onFailure(
                bizResponse: BusinessResponse,
                bizResult: JSONObject,
                apiName: String?
            ) {
                // The flag is cleared so the next scroll can retry the same page.
                isGettingData = false
                Log.e(TAG, " getAlarmDetectionMessageList onFailure ")
            }

            override fun onSuccess(
                bizResponse: BusinessResponse,
                bizResult: JSONObject,
                apiName: String?
            ) {
                var msgList: List<CameraMessageBean>? = null
                try {
                    msgList = JSONArray.parseArray(
                        bizResult.getString("datas"),
                        CameraMessageBean::class.java
                    )
                } catch (e: Exception) {
                    // 解析失败时按无消息处理
                }
                if (msgList != null) {
                    // Both offsets grow by the page size: the daily one is the next request's
                    // offset, the adapter one the running total.
                    adapterAlarmOffset += msgList.size
                    dailyAlarmOffset += msgList.size
                    isGettingData = false
                    dayPageNo++
                    _messageList.postValue(msgList)
                    // A page shorter than 100 ends the day, e.g. 2 pages with 150 items: 150 <
                    // 200.
                    if (dailyAlarmOffset < dayPageNo * QUERY_ALARM_NUM) {
                        Log.e(
                            TAG,
                            " adapterAlarmOffset $adapterAlarmOffset dayPageNo $dayPageNo end warning of the day "
                        )
                        // Fills the list until at least 12 items exist: a first day with 5 items
                        // chains straight to the next day.
                        if (adapterAlarmOffset < MINI_ALARM_NUM) {
                            isGettingData = true
                            handleAlarmDetectionDateSuccess(true)
                        }
                    }
                } else {
                    // A missing or unparsable "datas" leaves all offsets as they were, so the same
                    // page can be requested again.
                    isGettingData = false
                    Log.e(TAG, " getAlarmDetectionMessageList msgList null ")
                }
            }
        })
    }

    private fun queryCameraMessageClassify(devId: String) {
        messageBusiness.queryAlarmDetectionClassify(devId, cameraClassifyListener)
    }
}
