/*
 * Wraps a calendar list reply: status code, message, timestamp, the item list, and the total
 * article count held as text.
 */
package com.jalsaren.homelibrary.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CalendarListData(
        var code: Int,
        var message: String,
        var timestamp: String,
        var response: ArrayList<CalendarItemBean>,
        var total_article_number: String
):Parcelable
