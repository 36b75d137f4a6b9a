/*
 * Bundles a list of article IDs, a list of calendar items and a list of long event IDs into one
 * Parcelable value.
 */
package com.jalsaren.homelibrary.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CalSysData(
        var articleIdList: MutableList<Int>,
        var calBeanList: MutableList<CalendarItemBean>,
        var eventIdList: MutableList<Long>
): Parcelable
