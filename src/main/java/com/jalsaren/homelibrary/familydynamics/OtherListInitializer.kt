/*
 * Function object that returns a new, empty mutable list of calendar items each time it is
 * invoked.
 */
package com.jalsaren.homelibrary.familydynamics

import com.jalsaren.homelibrary.bean.CalendarItemBean

internal object OtherListInitializer : () -> MutableList<CalendarItemBean> {
    override fun invoke(): MutableList<CalendarItemBean> {
        return mutableListOf()
    }
}
