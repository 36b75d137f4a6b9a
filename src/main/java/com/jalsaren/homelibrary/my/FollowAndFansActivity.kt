/*
 * Shows a screen with two swipeable tabs, following and fans, each backed by a fragment. initView
 * wires the back button and then calls initViewPager. initViewPager builds a MagicIndicator tab
 * strip from titleList and a pager from fragmentList. It forwards the pager's scroll events to the
 * strip and opens the tab chosen by the "show_type" extra. The two lists are read by index, so
 * their order and sizes must match.
 */
package com.jalsaren.homelibrary.my

import android.content.Context
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.util.NoScrollViewPager
import com.jalsaren.homelibrary.util.dp2px
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 *    desc   : 关注和粉丝列表
 */
class FollowAndFansActivity : BaseActivity() {

    /**
     * The layout must contain the back, mIndicator and viewPager ids that the code below looks up.
     */
    override fun getLayoutId() = R.layout.activity_follow_and_fans

    override fun initView() {
        setStatusAndNavigationBar(this)

        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        // Runs after the view lookups above, because it also needs views from the inflated layout.
        initViewPager()
    }

    override fun initData() {
    }

    //获取传递过来的 userId
    val userId_2: String by lazy {
        intent.getStringExtra("user_id") ?: ""
    }

    private fun initViewPager() {
        val mIndicator = findViewById<MagicIndicator>(R.id.mIndicator)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count comes from titleList and must equal fragmentList's size so that each
            // tab has a page.
            override fun getCount(): Int {
                return titleList.size

            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = CommonPagerTitleView(context)
                // The inflated title layout must provide a TextView with id text, which is filled
                // on the next lines.
                clipPagerTitleView.setContentView(R.layout.fragment_library_indeicator1)
                //获取文字titleView
                val text = clipPagerTitleView.findViewById<TextView>(R.id.text)
                text.text = titleList[index]
                // Both states keep 16sp, so switching tabs only toggles bold weight and the colour
                // between color_33 and color_999.
                clipPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        text.textSize = 16f
                        //文字加粗设置
                        text.typeface = Typeface.DEFAULT_BOLD
                        text.setTextColor(ContextCompat.getColor(this@FollowAndFansActivity, R.color.color_33))

                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        text.textSize = 16f
                        //文字加粗去除
                        text.typeface = Typeface.DEFAULT
                        text.setTextColor(ContextCompat.getColor(this@FollowAndFansActivity, R.color.color_999))
                    }

                    // The enter and leave callbacks do nothing, so titles change style only on
                    // full selection, not while dragging.
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}

                }

                // Tapping a title moves the pager, and the pager's listener then passes
                // onPageSelected back to the strip.
                text.setOnClickListener {
                    val viewPager = findViewById<NoScrollViewPager>(R.id.viewPager)
                    viewPager.currentItem = index
                }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val mIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth: 5dp wide, 2dp high, rounded
                // at 4dp and raised 6dp from the bottom.
                mIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                mIndicator.roundRadius = dp2px(this@FollowAndFansActivity, 4).toFloat()
                mIndicator.lineWidth = dp2px(this@FollowAndFansActivity, 5).toFloat()
                mIndicator.lineHeight = dp2px(this@FollowAndFansActivity, 2).toFloat()
                mIndicator.yOffset = dp2px(this@FollowAndFansActivity, 6).toFloat()
                return mIndicator
            }
        }
        mIndicator.navigator = commonNavigator

        val viewPager = findViewById<NoScrollViewPager>(R.id.viewPager)
        // With this behaviour only the visible page's fragment reaches RESUMED, and the other page
        // stays STARTED.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // Hands out the same instances that were created in fragmentList, indexed by pager
            // position.
            override fun getItem(position: Int): Fragment = fragmentList[position]

            override fun getCount() = fragmentList.size

        }

        // Without this forwarding, the indicator would not follow swipes or page selection.
        findViewById<NoScrollViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {
                findViewById<MagicIndicator>(R.id.mIndicator).onPageScrollStateChanged(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                findViewById<MagicIndicator>(R.id.mIndicator).onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                findViewById<MagicIndicator>(R.id.mIndicator).onPageSelected(position)
            }
        })

        // A missing extra counts as 1 and opens the following tab at index 0, while any other
        // value, such as 2, opens the fans tab at index 1.
        if (intent.getIntExtra("show_type", 1) == 1) {
            findViewById<NoScrollViewPager>(R.id.viewPager).currentItem = 0
        } else {
            findViewById<NoScrollViewPager>(R.id.viewPager).currentItem = 1
        }
    }

    /**
     * Index 0 is following and index 1 is fans, matching fragmentList positions.
     */
    private val titleList: MutableList<String> = mutableListOf("关注", "粉丝")

    /**
     * Both fragments are built when the activity is constructed, and their order must match
     * titleList.
     */
    private val fragmentList = mutableListOf<BaseFragment>(FollowFragment(), FansFragment())

}
