/*
 * Opens the full-screen preview when an image in the post's grid is tapped. It shows the
 * ViewPager, gives it one inflated page per real image and jumps to the tapped position.
 * PagerHideListener hides the pager again when a page is clicked.
 */
package com.jalsaren.homelibrary.familylibraries

import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.familydynamics.createdynamics.CreateImageAdapter2
import com.jalsaren.homelibrary.familydynamics.createdynamics.CreatedynamicsimageAdapter
import java.util.ArrayList

//发布动态界面 单张图的点击预览事件
class ItemImageClickListener(val activity: PlusEditActivity) : CreateImageAdapter2.OnItemImageClick {
    override fun onClickLisener(position: Int, imageList: ArrayList<String>) {
        val viewPager = activity.findViewById<ViewPager>(R.id.viewpager)
        viewPager.visibility = View.VISIBLE

        val viewList = ArrayList<View>()
        // The add entry gets no page, so ["a","b","add"] yields two views while the adapter still
        // receives the full list.
        imageList.forEach {
            if (it != "add") viewList.add(
                LayoutInflater.from(activity).inflate(
                    R.layout.look_image,
                    null,
                    false
                )
            )
        }
        val createdynamicsadapter =
            CreatedynamicsimageAdapter(viewList, imageList, activity,position)
        activity.findViewById<ViewPager>(R.id.viewpager).adapter = createdynamicsadapter
        activity.findViewById<ViewPager>(R.id.viewpager).currentItem = position
        createdynamicsadapter.setOnItemClick(PagerHideListener(this))
    }

}
