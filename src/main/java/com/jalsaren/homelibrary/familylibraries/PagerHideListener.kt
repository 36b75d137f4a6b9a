/*
 * Page click handler for the image preview that sets the ViewPager to GONE whichever page was
 * clicked. It reaches the activity through the ItemImageClickListener it holds.
 */
package com.jalsaren.homelibrary.familylibraries

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.familydynamics.createdynamics.CreatedynamicsimageAdapter

//点击预览图后隐藏预览界面
class PagerHideListener(private val listener: ItemImageClickListener) : CreatedynamicsimageAdapter.OnItemClick {
    override fun onClickListener(position: Int) {

        listener.activity.findViewById<ViewPager>(R.id.viewpager).visibility = View.GONE

    }

}
