/*
 * Makes a click on the whole row view call goToNextPage with the position fixed at construction,
 * and the item is not used. Each bind replaces the previous listener on that view.
 */
package com.jalsaren.homelibrary.my

import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

internal class OtherMyAdapterSetListener(
    private val adapter: OtherMyFragment.OtherMyAdapter,
    private val position: Int
) : (HelperRecyclerViewHolder, CalendarItemBean) -> Unit {
    override fun invoke(vh: HelperRecyclerViewHolder, b: CalendarItemBean) {
        vh.itemView.setOnClickListener { adapter.fragment.goToNextPage(position) }
    }
}
