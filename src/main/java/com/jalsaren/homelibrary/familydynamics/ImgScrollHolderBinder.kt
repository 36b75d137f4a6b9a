/*
 * Binds an image-scroll row by loading the item's url into its image view through the owning
 * adapter's fragment.
 */
package com.jalsaren.homelibrary.familydynamics

import android.widget.ImageView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.UrlData
import com.jalsaren.homelibrary.util.loadImg
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

internal class ImgScrollHolderBinder(private val adapter: CalendarDetailFragment.ImgScrollAdapter) : (HelperRecyclerViewHolder, UrlData) -> Unit {
    override fun invoke(vh: HelperRecyclerViewHolder, b: UrlData) {
        adapter.fragment.loadImg(b.url, vh.getView<ImageView>(R.id.image_iv))
    }
}
