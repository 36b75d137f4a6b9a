/*
 * Builds an hour-and-minute picker for the reminder time, and each invoke call makes a new picker.
 * A selection shows HH:mm in timeTv and sets remind_time in the activity's createMap. It then
 * passes the time string to getHourAndMinutes and the Date to setIsShowAlarm.
 */
package com.jalsaren.homelibrary.familylibraries

import android.content.Context
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.jalsaren.homelibrary.R
import java.text.SimpleDateFormat

class TimePickerFactory(val activity : PlusEditActivity) : () -> TimePickerView {

    override fun invoke() = TimePickerBuilder(activity as Context, OnTimeSelectListener { date, _ ->
        val time = SimpleDateFormat("HH:mm").format(date)
        activity.findViewById<TextView>(R.id.timeTv).text = time
        // Joins whatever dateTv currently shows with the picked time and zero seconds. For
        // example, "08:30" gives the dateTv text followed by " 08:30:00", so the date must be
        // picked first to get a complete timestamp.
        activity.createMap["remind_time"] = "${activity.findViewById<TextView>(R.id.dateTv).text} $time:00"
        activity.getHourAndMinutes(time)
        activity.setIsShowAlarm(date)
    })
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setCancelText("取消")
            .setSubmitText("确定")
            .setContentTextSize(14)
            .setTitleSize(16)
            .setTitleText("提醒时间")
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
