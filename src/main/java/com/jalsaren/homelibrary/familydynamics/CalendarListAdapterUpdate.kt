/*
 * A function object that, when invoked, replaces the fragment adapter's whole list with the data's
 * response.
 */
package com.jalsaren.homelibrary.familydynamics

import com.jalsaren.homelibrary.bean.CalendarListData

class CalendarListAdapterUpdate(
    private val data: CalendarListData,
    private val fragment: CalendarListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.adapter.setListAll(data.response)
    }
}
