/*
 * Opens a full-screen image viewer when an image in a discover row is tapped. It inflates popup7
 * into a PopupWindow stored on the adapter and shows it at the top of topView. Its ViewPager is
 * filled through PartiAdapter with one look_image page per ImageBean. The dicoverView overlay is
 * shown while the viewer is open; tapping a page dismisses the popup and hides the overlay again.
 */
package com.jalsaren.homelibrary.discover

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.familydynamics.createdynamics.ImageBean
import com.jalsaren.homelibrary.familydynamics.createdynamics.PartiAdapter

class ImageItemClick(
    val recyclerView: RecyclerView,
    val outer: TopicItemBinder,
    private val imgList: ArrayList<*>
) :
    DiscoverImageAdapter.OnItemClick {
    override fun onClickListener(position: Int, data: ArrayList<ImageBean>) {
        val activity = outer.adapter.activity
        // Sets the activity's back-key intercept flag before the popup is shown.
        activity.isInterceptKeyBack = true
        val view =
            LayoutInflater.from(recyclerView.context).inflate(
                R.layout.popup7,
                activity.findViewById<RelativeLayout>(R.id.root),
                false
            ) as LinearLayout
        // The window is kept on the adapter rather than in a local variable, so the page-tap
        // callback below dismisses this same window.
        outer.adapter.popupWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        outer.adapter.popupWindow.showAtLocation(
            activity.findViewById<View>(R.id.topView),
            Gravity.TOP, 0, 0
        )

        val mViewPager = view.findViewById<View>(R.id.howto_vp) as ViewPager
        // A non-null background drawable is set together with isOutsideTouchable, so that touches
        // outside the window can close it.
        outer.adapter.popupWindow.setBackgroundDrawable(BitmapDrawable())
        val discover = activity.findViewById<View>(R.id.dicoverView)
        discover.visibility = View.VISIBLE
        //点击窗口外部可关闭
        outer.adapter.popupWindow.isOutsideTouchable = true
        // Image URLs are collected in the same order as data, so page i shows data[i].img.
        val partiImages = ArrayList<String>()
        for (e in data) {
            partiImages.add(e.img)
        }
        // One look_image view is inflated per image, without a parent, so the page views match
        // partiImages one to one.
        val views = ArrayList<View>()
        for (@Suppress("LocalVariableName") _e in data) {
            views.add(LayoutInflater.from(recyclerView.context).inflate(R.layout.look_image, null, false))
        }
        val mAdapter: PartiAdapter = PartiAdapter(views, partiImages, recyclerView.context, position)
        mViewPager.adapter = mAdapter
        // The viewer starts on the tapped image; for example, tapping the third thumbnail
        // (position 2) opens page 2.
        mViewPager.currentItem = position

        // Tapping any page closes the viewer, whatever page index is passed in.
        mAdapter.setOnItemClick(object : PartiAdapter.OnItemClick {
            override fun onClickListener(position: Int) {
                outer.adapter.popupWindow.dismiss()
                val discover = activity.findViewById<View>(R.id.dicoverView)
                discover.visibility = View.GONE
            }
        })
    }
}
