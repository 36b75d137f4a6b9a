/*
 * Builds a year-month-day picker for the reminder date, and each invoke call makes a new picker
 * bound to the given activity. Picking a date shows it in dateTv, writes a full timestamp under
 * remind_time in the activity's createMap, and then passes the Date to setIsShowAlarm.
 */
package com.jalsaren.homelibrary.familylibraries

import android.content.Context
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.jalsaren.homelibrary.R
import java.text.SimpleDateFormat

class DatePickerFactory(val activity : PlusEditActivity) : () -> TimePickerView {

    override fun invoke(): TimePickerView  =  TimePickerBuilder(activity as Context, OnTimeSelectListener { date, _ ->
        activity.findViewById<TextView>(R.id.dateTv).text = SimpleDateFormat("yyyy-MM-dd").format(date)
        // remind_time keeps second precision while dateTv shows only the day; TimePickerFactory
        // later rebuilds remind_time from dateTv's text.
        activity.createMap["remind_time"] = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
        activity.setIsShowAlarm(date)
    })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("取消")
            .setSubmitText("确定")
            .setContentTextSize(14)
            .setTitleSize(17)
            .setSubCalSize(15)
            .setTitleText("提醒日期")
            .setOutSideCancelable(true)
            .isCyclic(true)
            .setTitleColor(0xFF333333.toInt())
            .setSubmitColor(0xFF18C4D3.toInt())
            .setCancelColor(0xFF666666.toInt())
            .setTitleBgColor(0xFFFFFFFF.toInt())
            .setBgColor(0xFFFFFFFFFF.toInt())
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isDialog(false)
            .build()
}
