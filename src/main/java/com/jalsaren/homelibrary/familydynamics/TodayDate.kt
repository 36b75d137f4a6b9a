/*
 * Returns the current local date as yyyy-MM-dd, zero-padding month and day. Calendar months are
 * 0-based, so one is added: month index 0 and day 5 give "-01-05".
 */
package com.jalsaren.homelibrary.familydynamics

import java.util.Calendar

internal object TodayDate : () -> String {
    override fun invoke(): String {
        val today = Calendar.getInstance()
        val month = today.get(Calendar.MONTH) + 1
        val monthStr = if (month < 10) {
            "0$month"
        } else {
            month.toString()
        }

        val day = today[Calendar.DAY_OF_MONTH]
        val dayStr = if (day < 10) {
            "0$day"
        } else {
            day.toString()
        }
        return today.get(Calendar.YEAR).toString() + "-" + monthStr + "-" + dayStr
    }
}
