/*
 * Colours each grid cell by parsing its hex string and applying it as the background of iconIv.
 * Color.parseColor throws on a malformed string.
 */
package com.jalsaren.homelibrary.familylibraries

import android.graphics.Color
import com.jalsaren.homelibrary.R
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

object ColorHelperBindData : (HelperRecyclerViewHolder, String) -> HelperRecyclerViewHolder {

    override fun invoke(helper: HelperRecyclerViewHolder, item: String): HelperRecyclerViewHolder =
        helper.setBackgroundColor(R.id.iconIv, Color.parseColor(item))
}
