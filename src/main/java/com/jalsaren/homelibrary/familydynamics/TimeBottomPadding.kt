/*
 * Supplies a 12 dp bottom padding, converted to pixels through the adapter's fragment.
 */
package com.jalsaren.homelibrary.familydynamics

import com.jalsaren.homelibrary.util.dp2px

class TimeBottomPadding(private val adapter: CalendarListFragment.CalendarListAdapter):()->Int {
    override fun invoke(): Int = dp2px(adapter.fragment, 12)
}
