/*
 * Opens the next page for the row position fixed at construction when an image in that row's
 * scroller is tapped. The tapped index i and item o are ignored.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter

class ImgScrollClickListener<T>(private val adapter: CalendarListFragment.CalendarListAdapter, private val pos: Int) : BaseRecyclerViewAdapter.OnItemClickListener<Any?> {
    override fun onItemClick(view: View?, o: Any?, i: Int) {
        val fragment = adapter.listFragment.calendarFragment
        if (fragment != null) {
            // Positions above 1 switch clicking on before the check, so they always navigate.
            // Positions 0 and 1 navigate only if a flag is already set.
            if (pos > 1 && !fragment.isCanClick()) fragment.setIsCanClick(true)
            if (fragment.isCanClick() || fragment.isItemCanClick) adapter.listFragment.goToNextPage(pos)
        }
    }
}
