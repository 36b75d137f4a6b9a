/*
 * Builds a three-tab discover screen, with a title indicator above a ViewPager that holds the
 * follow, courtyard and topic child fragments. initView defers setup, then adjusts the top view's
 * height, wires up the indicator and pager, and opens the post editor for logged-in users. Every
 * page-change event is forwarded to mIndicator, and tapping a title sets the pager's current item,
 * which keeps the two in sync. The first tab's dot view is captured when its title is built. The
 * follow fragment receives this fragment through setDiscoverFragment, and setPointVisibility
 * toggles the dot.
 */
package com.jalsaren.homelibrary.discover

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.familylibraries.PlusEditActivity
import com.jalsaren.homelibrary.util.isLogin
import kotlinx.android.synthetic.main.fragment_discover_title.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * A simple [Fragment] subclass.
 */
class DiscoverTitleFragment : BaseFragment() {
    /**
     * Titles must line up by index with fragmentList; both lists hold three entries, and each
     * adapter's getCount reads its own list.
     */
    private val titleList: MutableList<String> = mutableListOf("关注","院子","话题")
    /**
     * These fragments are created once and handed out by getItem; index 0 must stay a
     * DiscoverFollowFragment because initViewPager casts it.
     */
    private val fragmentList: MutableList<BaseFragment> = mutableListOf(
        DiscoverFollowFragment(), DiscoverFragment(), TopicListFragment())

    /**
     * It is set only while title 0 is built, so setPointVisibility does nothing until the
     * navigator has created its title views.
     */
    private var pointView: View? = null
    override fun initView(view: View?) {
        // Setup is deferred to the view's message queue, so everything in this block runs after
        // initView returns.
        view?.post {
            changeTopViewHeight(activity, topView)
            initViewPager()
            tvSend.setOnClickListener {
                // The editor opens only when isLogin returns true for this fragment, and the
                // intent carries a show_type extra.
                if (isLogin(this)) {
                    val intent = Intent(activity, PlusEditActivity::class.java)
                    intent.putExtra("show_type", "activity_plus_edit_courtyard")
                    activity?.startActivity(intent)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_discover_title
    }

    override fun initData() {

    }

    private fun initViewPager() {
        val navigator = CommonNavigator(activity)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = TriangularPagerIndicator(context)
                // A line height of zero leaves only the triangle of the indicator visible.
                indicator.lineHeight = 0
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.fragment_library_indeicator)
                val textView = commonPagerTitleView.findViewById<TextView>(R.id.text)
                textView.text = titleList[index]
                // Only the first title's dot is kept; the my_point views in the other titles are
                // never referenced.
                if (index==0){
                    pointView = commonPagerTitleView.findViewById<View>(R.id.my_point)
                }
                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
                    // A selected title is shown at 18sp, bold, in color_33; a deselected one falls
                    // back to 15sp, regular, in color_999.
                    override fun onSelected(index: Int, totalCount: Int) {
                        textView.setTextSize(18f)
                        textView.typeface = Typeface.DEFAULT_BOLD
                        textView.setTextColor(ContextCompat.getColor(activity!!, R.color.color_33))
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        textView.setTextSize(15f)
                        textView.typeface = Typeface.DEFAULT
                        textView.setTextColor(ContextCompat.getColor(activity!!, R.color.color_999))
                    }
                }

                // 点击
                textView.setOnClickListener {
                    // Moving the pager here makes the page listener below update the indicator.
                    viewPager.currentItem = index
                }
                return commonPagerTitleView
            }
        }

        mIndicator.navigator = navigator
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible child reaches RESUMED, and
        // the others are held at STARTED.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // instantiateItem can return a fragment restored by the FragmentManager instead of
                // the list's instance, so the parent reference is set on whichever instance the
                // pager actually uses.
                val fragment = super.instantiateItem(container, position)
                if (fragment is DiscoverFollowFragment) {
                    fragment.setDiscoverFragment(this@DiscoverTitleFragment)
                }
                return fragment
            }

            override fun getCount(): Int {
                return fragmentList.size
            }
        }
        (fragmentList[0] as DiscoverFollowFragment).setDiscoverFragment(this)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                mIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // The indicator receives the selection first; landing on tab 0 hides its dot, and
                // nothing in this listener shows it again.
                mIndicator.onPageSelected(position)
                if (position == 0) {
                    setPointVisibility(false)

                }
            }
        })
        // With a limit of 3, all three pages stay alive once created, so switching tabs never
        // tears one down.
        viewPager.offscreenPageLimit = 3
        // Selecting 2 and then 1 fires onPageSelected twice, so the indicator ends on index 1, the
        // courtyard tab; the branch that hides the dot on page 0 is not reached here.
        viewPager.currentItem = 2
        viewPager.currentItem = 1
    }

    /**
     * 设置是否显示小圆点
     * @param visible
     */
    fun setPointVisibility(visible: Boolean){
        // GONE rather than INVISIBLE means the hidden dot takes no space in the title layout.
        pointView?.visibility = if (visible) View.VISIBLE else View.GONE
    }



    override fun netSuccess(result: Any?) {

    }

    override fun netFailed(errorResult: Any?) {
    }

}
