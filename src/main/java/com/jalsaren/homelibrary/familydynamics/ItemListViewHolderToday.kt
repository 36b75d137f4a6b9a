/*
 * Builds today's date from Calendar fields, padding the month and the day to two digits.
 */
package com.jalsaren.homelibrary.familydynamics

import java.util.Calendar

/**
 * Today's date as yyyy-MM-dd.
 */
object ItemListViewHolderToday : () -> String {
    override fun invoke(): String {
        return Calendar.getInstance().let {
            // Calendar.MONTH counts from 0, so 1 is added first: March is 2, becomes 3 and is
            // padded to "03".
            val month = if (it.get(Calendar.MONTH) + 1 < 10) "0${it.get(Calendar.MONTH) + 1}" else (it.get(Calendar.MONTH) + 1).toString()
            val day = if (it.get(Calendar.DAY_OF_MONTH) < 10) "0${it.get(Calendar.DAY_OF_MONTH)}" else it.get(Calendar.DAY_OF_MONTH).toString()
            "${it.get(Calendar.YEAR)}-$month-$day"
        }
    }

}
