/*
 * Returns the current day as a yyyy-MM-dd string in the default time zone, building a new
 * formatter on every call.
 */
package com.jalsaren.homelibrary.familydynamics

import java.util.Calendar

object CreateTime : () -> String {

    override fun invoke(): String {
        val calendar = Calendar.getInstance()
        val mFormat: java.text.SimpleDateFormat = java.text.SimpleDateFormat("yyyy-MM-dd")//日期格式
        return mFormat.format(calendar.time)

    }
}
