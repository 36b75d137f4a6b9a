/*
 * Formats today's default-zone date as year-month-day with month and day padded to two digits;
 * Calendar's zero-based month gets one added, so March (stored as 2) prints as 03.
 */
package com.jalsaren.homelibrary.my

import java.util.Calendar

internal fun getToDayTime():String{
    val calendar = Calendar.getInstance()
    var month = calendar.get(Calendar.MONTH) + 1
    var im = ""
    if (month < 10) {
        im = "0$month"
    } else {
        im = month.toString()
    }
    var day = calendar.get(Calendar.DAY_OF_MONTH)
    var id = ""
    if (day < 10) {
        id = "0$day"
    } else {
        id = day.toString()
    }
    val time = calendar.get(Calendar.YEAR).toString() + "-" + im + "-" + id
    return time
}
