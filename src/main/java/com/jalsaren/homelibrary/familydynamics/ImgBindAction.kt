/*
 * Binds one image row by loading the UrlData's url into the holder's R.id.img view through
 * loadImg, with the adapter's fragment passed as the first argument.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View
import android.widget.ImageView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.UrlData
import com.jalsaren.homelibrary.util.loadImg
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

class ImgBindAction(private val adapter: CalendarListFragment.ImgScrollAdapter) : (HelperRecyclerViewHolder, UrlData) -> Unit {

    override fun invoke(vh: HelperRecyclerViewHolder, b: UrlData) {
        val activity = adapter.fragment
        val url = b.url
        val iv = vh.getView<View>(R.id.img)
        // The cast throws ClassCastException if R.id.img is not an ImageView in the row layout.
        loadImg(activity, url, iv as ImageView)
    }

}
