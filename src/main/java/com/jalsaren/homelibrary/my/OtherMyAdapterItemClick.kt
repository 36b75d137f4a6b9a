/*
 * Item-click listener that opens goToNextPage for the index fixed at construction, ignoring the
 * item and the position the library passes in.
 */
package com.jalsaren.homelibrary.my

import android.view.View
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter

internal class OtherMyAdapterItemClick<T>(private val adapter: OtherMyFragment.OtherMyAdapter, private val pos: Int) :
    BaseRecyclerViewAdapter.OnItemClickListener<T> {
    override fun onItemClick(view: View?, item: T, position: Int) {
        adapter.fragment.goToNextPage(pos);
    }
}
