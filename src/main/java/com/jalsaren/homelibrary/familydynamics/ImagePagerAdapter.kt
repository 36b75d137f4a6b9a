/*
 * Builds ViewPager pages for a list of images. Each page inflates the background-image layout and
 * has loadImg fill its ImageView from one list entry. The page view itself is the key object the
 * pager tracks: it is added to the container on instantiate and removed on destroy.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.util.loadImg

class ImagePagerAdapter(private val imgListSize: Int, private val imgList: List<*>, val fragment: CalendarDetailFragment) : PagerAdapter() {
    val inflater: LayoutInflater = LayoutInflater.from(fragment.activity)
    override fun getCount(): Int = imgListSize
    override fun isViewFromObject(view: View, any: Any): Boolean = view == any
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.fragment_calendar_detail_bg_img, container, false)
        // The position must be below imgList.size, because the page count comes from imgListSize
        // instead; a null entry throws here.
        val imgUrl = imgList[position]!!
        val img = view.findViewById<ImageView>(R.id.img)
        loadImg(fragment, imgUrl, img)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }
}
