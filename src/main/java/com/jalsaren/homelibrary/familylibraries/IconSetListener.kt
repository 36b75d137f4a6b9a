/*
 * Attaches a click handler to each icon cell. The handler closes the icon dialog, shows the chosen
 * drawable in the activity's iconIv and stores its resource entry name in createMap.
 */
package com.jalsaren.homelibrary.familylibraries

import android.widget.ImageView
import com.jalsaren.homelibrary.R
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

class IconSetListener(
    private val adapter: PlusEditActivity.IconAdapter
) : (HelperRecyclerViewHolder, Int) -> Unit {

    override fun invoke(helper: HelperRecyclerViewHolder, item: Int) {
        helper.itemView.setOnClickListener {
            adapter.activity.iconDialog.dismiss()
            val iconIv = adapter.activity.findViewById<ImageView>(R.id.iconIv)
            iconIv.setImageResource(item)
            // The entry name is stored rather than the int id, because resource ids are generated
            // per build and are not stable as saved values.
            adapter.activity.createMap["article_icon"] = adapter.activity.resources.getResourceEntryName(item)
        }
    }
}
