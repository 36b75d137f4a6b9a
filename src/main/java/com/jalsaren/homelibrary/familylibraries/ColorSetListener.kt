/*
 * Attaches a click handler to each colour cell. The handler closes the colour dialog, paints the
 * activity's preview views and records the choice in createMap under article_color.
 */
package com.jalsaren.homelibrary.familylibraries

import am.widget.shapeimageview.ShapeImageView
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import com.jalsaren.homelibrary.R
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

class ColorSetListener(
    private val adapter: PlusEditActivity.ColorAdapter
) : (HelperRecyclerViewHolder, String) -> Unit {

    override fun invoke(helper: HelperRecyclerViewHolder, item: String) {
        // The handler captures the item this cell is bound to, so a recycled cell gets a new
        // handler with its new colour.
        helper.itemView.setOnClickListener {
            adapter.activity.colorDialog.dismiss()
            val colorIv = adapter.activity.findViewById<ShapeImageView>(R.id.colorIv)
            colorIv.setBackgroundColor(Color.parseColor(item))
            val iconIv = adapter.activity.findViewById<ImageView>(R.id.iconIv)
            // iconIv is tinted rather than given a background, so the icon's shape shows through
            // in the chosen colour.
            iconIv.imageTintList = ColorStateList.valueOf(Color.parseColor(item))
            // The raw hex string, such as "#18c4d3", is stored, not the parsed int.
            adapter.activity.createMap["article_color"] = item
        }
    }
}
