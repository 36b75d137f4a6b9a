/*
 * Sets a click listener on each bound calendar row that passes the position fixed at construction,
 * together with the bean, to the adapter's doClick.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

class ItemClickAction(private val adapter: CalendarListFragment.CalendarListAdapter, private val position: Int) :
    (HelperRecyclerViewHolder, CalendarItemBean) -> Unit {
    override fun invoke(vh: HelperRecyclerViewHolder, b: CalendarItemBean) {
        vh.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val fragment = adapter.fragment.calendarFragment
                if (fragment != null) {

                    // With a calendarFragment present, any position above 1 turns click permission
                    // on first. Rows 0 and 1 are handled only when it is already on or
                    // isItemCanClick is set.
                    if (position > 1 && !fragment.isCanClick()) fragment.setIsCanClick(true)
                    if (fragment.isCanClick() || fragment.isItemCanClick)
                        adapter.doClick(position, b)
                } else adapter.doClick(position, b)

            }
        })
    }

}
