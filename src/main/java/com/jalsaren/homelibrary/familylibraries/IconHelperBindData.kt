/*
 * Binds an icon cell by setting iconIv to the drawable resource id given as the item.
 */
package com.jalsaren.homelibrary.familylibraries

import com.jalsaren.homelibrary.R
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

object IconHelperBindData : (HelperRecyclerViewHolder, Int) -> HelperRecyclerViewHolder {

    override fun invoke(helper: HelperRecyclerViewHolder, item: Int): HelperRecyclerViewHolder =
        helper.setImageResource(R.id.iconIv, item)
}
