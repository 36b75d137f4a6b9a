/*
 * Shows a three-tab message screen, with a MagicIndicator tab strip above a NoScrollViewPager that
 * holds one MyMessageFragment per tab, created with index 0, 1 or 2. Tapping a tab sets the
 * pager's current item, and the pager's page callbacks are passed on to the indicator, which
 * restyles the selected and deselected titles. Each title's point view is kept in pointViewList so
 * setTopPoint can show or hide a marker per tab.
 */
package com.jalsaren.homelibrary.my

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.util.NoScrollViewPager

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class MyMessageActivity : BaseActivity() {

    /**
     * Tab titles in display order; their count sets the number of tabs, which has to match the
     * three pages the pager adapter returns.
     */
    val titleList = mutableListOf("提醒", "点赞", "评论")

    override fun getLayoutId(): Int {
        return R.layout.activity_my_message
    }

    override fun initData() {

    }

    /**
     * Filled by getTitleView in the order the titles are built, so entries 0 to 2 line up with the
     * tabs; it stays empty until the navigator builds its titles.
     */
    val pointViewList = mutableListOf<View>()

    override fun initView() {
        setStatusAndNavigationBar(this)
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

        val mIndicator = findViewById<MagicIndicator>(R.id.mIndicator)

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // The inflated layout must contain both a view with id text and a view with id
                // point.
                commonPagerTitleView.setContentView(R.layout.activity_my_message_indicator)

                val title = commonPagerTitleView.findViewById<TextView>(R.id.text)
                title.text = titleList[index]

                pointViewList.add(commonPagerTitleView.findViewById(R.id.point))

                // The selected title turns bold in color_33 and the others go plain in color_999;
                // the scroll-progress callbacks are empty, so the style switches at once.
                commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        title.setTypeface(Typeface.DEFAULT_BOLD)
                        title.setTextColor(ContextCompat.getColor(this@MyMessageActivity, R.color.color_33))
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        title.setTypeface(Typeface.DEFAULT)
                        title.setTextColor(ContextCompat.getColor(this@MyMessageActivity, R.color.color_999))
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

                    }
                })
                // For example, tapping index 2 sets currentItem to 2, the pager reports
                // onPageSelected(2) below, and the indicator then calls onSelected for tab 2 and
                // onDeselected for the old tab.
                title.setOnClickListener {
                    findViewById<NoScrollViewPager>(R.id.viewPager).currentItem = index
                }

                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = TriangularPagerIndicator(context)
                // A line height of zero leaves only the triangle marker under the selected tab.
                indicator.lineHeight = 0
                return indicator
            }
        }


        mIndicator.navigator = commonNavigator

        val viewPager = findViewById<NoScrollViewPager>(R.id.viewPager)
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return 3
            }

            // Any position other than 0 or 1 gets index 2.
            override fun getItem(p0: Int): Fragment {
                return when (p0) {
                    0 -> {
                        MyMessageFragment.newInstance(0)
                    }

                    1 -> {
                        MyMessageFragment.newInstance(1)
                    }

                    else -> {
                        MyMessageFragment.newInstance(2)

                    }
                }
            }
        }

        // Every scroll, selection and scroll-state change is passed to the indicator; without this
        // the triangle and the title styles would not follow swipes or title taps.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(positon: Int, positionOffset: Float, positionOffsetPxiels: Int) {
                findViewById<MagicIndicator>(R.id.mIndicator).onPageScrolled(positon, positionOffset, positionOffsetPxiels)
            }

            override fun onPageSelected(position: Int) {
                findViewById<MagicIndicator>(R.id.mIndicator).onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                findViewById<MagicIndicator>(R.id.mIndicator).onPageScrollStateChanged(state)
            }
        })

        viewPager.currentItem = 0
    }

    /**
     * pointViewList must hold at least three views, so this has to run after the titles are built
     * or it throws IndexOutOfBoundsException. A positive count shows that tab's point, and zero or
     * a negative count hides it with INVISIBLE, which keeps its layout space. For example,
     * setTopPoint(3, 0, 1) shows the points on tabs 0 and 2 and hides the one on tab 1.
     */
    fun setTopPoint(countNotify: Int, countZan: Int, countComment: Int) {
        pointViewList[0].visibility = if (countNotify > 0) View.VISIBLE else View.INVISIBLE
        pointViewList[1].visibility = if (countZan > 0) View.VISIBLE else View.INVISIBLE
        pointViewList[2].visibility = if (countComment > 0) View.VISIBLE else View.INVISIBLE
    }

    override fun netSuccess(call: Any?) {

    }

    override fun netFailed(call: Any?) {

    }
}
