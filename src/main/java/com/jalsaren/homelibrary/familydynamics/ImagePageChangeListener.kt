/*
 * On each page selection, updates the position counter and plays the selected image's raw variant
 * through the fragment.
 */
package com.jalsaren.homelibrary.familydynamics

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.jalsaren.homelibrary.R

class ImagePageChangeListener(
	private val imgListSize: Int ,
	private val imgList: List<String> ,
	private val post: CalendarDetailDataCallback
) : ViewPager.OnPageChangeListener{
	override fun onPageSelected(position: Int) {
		val viewPagerCount =
			post.fragment.requireView().findViewById<TextView>(R.id.viewPagerCount)
		// Position is zero-based, so the third of five images shows 3/5.
		viewPagerCount.text = "${position + 1}/$imgListSize"
		// Every ".jpg" in the address is replaced, so a.jpg becomes a-raw.jpg.
		post.fragment.lePlayInfo.url = imgList[position].replace(".jpg", "-raw.jpg")
		post.fragment.startPlayMediaImmed(post.fragment.isConnected)
	}

	override fun onPageScrollStateChanged(state: Int) {}

	override fun onPageScrolled(position: Int,positionOffset: Float, positionOffsetPixels: Int) {}
}
