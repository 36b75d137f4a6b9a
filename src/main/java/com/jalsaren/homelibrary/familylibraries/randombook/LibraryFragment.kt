/*
 * Builds the library tab: it requests the top-level catalog list and the hot-search terms, and
 * turns the catalogs into tabs over a pager of child pages. initData starts both requests, and
 * netSuccess handles each reply by its result type. A catalog reply gets a recommend entry
 * inserted at the front with id -1, is handed to kv, gets one page per entry, and then
 * initViewPager connects the MagicIndicator titles and the NoScrollViewPager in both directions.
 * titleList and fragmentList are matched by index, so title k always names page k. A hot-search
 * reply puts its last term into the search box, and that text is then passed on when the box is
 * tapped.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.bean.BookClassificationBean
import com.jalsaren.homelibrary.bean.HotSearchData
import com.jalsaren.homelibrary.familylibraries.LibraricsVPFragment
import com.jalsaren.homelibrary.familylibraries.bookrack.BookRackFragment
import com.jalsaren.homelibrary.util.NoScrollViewPager
import com.jalsaren.homelibrary.util.getDataMap
import com.gigamole.library.ShadowLayout
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class LibraryFragment : BaseFragment() {

    /**
     * Set only in netSuccess and read by initViewPager, which runs after it is set. It is the same
     * list object as the reply's response, so inserting into it also changes the reply bean.
     */
    lateinit var titleList: ArrayList<BookClassificationBean.Data>
    /**
     * Filled in the same order as titleList. Index 0 is the recommend page and each later index is
     * the page for the catalog at that title index.
     */
    private val fragmentList = ArrayList<Fragment>()

    override fun initData() {
        // Both requests run independently, and their replies can reach netSuccess in either order.
        doPostDatas("user/get_first_catalogs", getDataMap(this), BookClassificationBean::class.java)

        doPostDatas("user/get_hot_search", getDataMap(this), HotSearchData::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_library
    }

    override fun initView(view: View?) {
        // Posted so the work runs after the root view is attached; requireView() returns that same
        // root.
        view?.post {
            changeTopViewHeight(requireActivity(), requireView().findViewById(R.id.topView))
            requireView().findViewById<ShadowLayout>(R.id.slBookshelf).setOnClickListener {
                //跳转到书架
                if (checkLogin()) {
                    val intent = Intent(requireActivity(), BookRackFragment::class.java)
                    activity?.startActivity(intent)
                }
            }
            requireView().findViewById<TextView>(R.id.tvSearch).setOnClickListener {
                val tvSearch = requireView().findViewById<TextView>(R.id.tvSearch)
                // The text sent is whatever the box shows: the layout's text, or the last
                // hot-search term once that reply has arrived.
                val pair = Pair("search_text", tvSearch.text.toString())


                if (checkLogin()) {
                    val intent = Intent(requireActivity(), SearchBookActivity::class.java)
                    intent.putExtra(pair.first, pair.second)
                    activity?.startActivity(intent)
                }
            }
        }
    }

    override fun netSuccess(obj: Any?) {
        when (obj) {
            is BookClassificationBean -> {
                titleList = obj.response
                //分类名称保存本地
                kv.encode("book_classification_bean", obj)

                //首页默认是推荐
                val data = BookClassificationBean.Data()
                // -1 marks the inserted recommend entry, so the loop below does not build a
                // catalog page for it.
                data.id = -1
                data.catalogname = "推荐"

                titleList.add(0, data)

                // For example, catalogs [A(id 3), B(id 7)] give titleList [推荐, A, B] and
                // fragmentList [recommend, page(3), page(7)].
                fragmentList.add(LibraryChildRecommendFragment())


                for (item in titleList) {
                    if (item.id != -1) {
                        val libraryChildFragment = LibraricsVPFragment()

                        val bundle = Bundle()
                        // Each catalog page receives its catalog id under the "id" argument.
                        bundle.putInt("id", item.id)
                        libraryChildFragment.arguments = bundle

                        fragmentList.add(libraryChildFragment)
                    }
                }

                initViewPager()
            }
            is HotSearchData -> {
                val response = obj.response
                // A null or empty list leaves the search text and kv unchanged.
                if (response.isNullOrEmpty().not()) {
                    val tvSearch = requireView().findViewById<TextView>(R.id.tvSearch)
                    // Shows the last term; with three terms this is index 2.
                    tvSearch.text = response!![response.size - 1]


                    //热门搜索 保存本地
                    kv.encode("hot_search", obj)
                }
            }
        }
    }

    /**
     * Failures are ignored, so if the catalog request fails the tabs and pager are never set up.
     */
    override fun netFailed(obj: Any?) {

    }

    private fun initViewPager() {
        val commonNavigator = CommonNavigator(requireActivity())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Matches fragmentList.size because each title has one page at the same index.
                return titleList.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.fragment_library_indeicator)
                val tvTitle = commonPagerTitleView.findViewById<TextView>(R.id.text)
                tvTitle.text = titleList[index].catalogname

                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // The selected tab is 18sp, bold and color_33. Deselected tabs are 15sp,
                        // normal and color_999.
                        override fun onSelected(index: Int, totalCount: Int) {
                            tvTitle.textSize = 18f
                            tvTitle.typeface = Typeface.DEFAULT_BOLD
                            tvTitle.setTextColor(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.color_33
                                )
                            )
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            tvTitle.textSize = 15f
                            tvTitle.typeface = Typeface.DEFAULT
                            tvTitle.setTextColor(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.color_999
                                )
                            )
                        }

                        // Left empty, so the style changes at once on select or deselect and does
                        // not blend while swiping.
                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {

                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {

                        }
                    }

                // Tapping a title opens the page at the same index.
                tvTitle.setOnClickListener {
                    val viewPager = requireView().findViewById<NoScrollViewPager>(R.id.viewPager)
                    viewPager.currentItem = index
                }

                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = TriangularPagerIndicator(context)
                // A line height of 0 leaves only the triangle visible.
                indicator.lineHeight = 0
                return indicator
            }
        }
        val indicator = requireView().findViewById<MagicIndicator>(R.id.mIndicator)
        indicator.navigator = commonNavigator

        val viewPager = requireView().findViewById<NoScrollViewPager>(R.id.viewPager)
        // Pages are owned by childFragmentManager, so they follow this fragment's lifecycle. Only
        // the current page is resumed and the others stop at started.
        viewPager.adapter = object : FragmentPagerAdapter(
            childFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int {
                return fragmentList.size
            }

            // Returns the pages built in netSuccess. The adapter asks for a page only when none
            // exists yet at that position.
            override fun getItem(index: Int): Fragment {
                return fragmentList[index]
            }

        }


        // Forwards every scroll, select and state event so the indicator follows swipes as well as
        // taps.
        requireView().findViewById<NoScrollViewPager>(R.id.viewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    requireView().findViewById<MagicIndicator>(R.id.mIndicator)
                        .onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    requireView().findViewById<MagicIndicator>(R.id.mIndicator)
                        .onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    requireView().findViewById<MagicIndicator>(R.id.mIndicator)
                        .onPageScrollStateChanged(state)
                }

            })
        //首页默认是推荐
        requireView().findViewById<NoScrollViewPager>(R.id.viewPager).currentItem = 1
        // The pager starts at item 0, so setting 0 alone would not change the page and fire
        // onPageSelected. Moving to 1 and then back to 0 sends select events through the listener
        // to the indicator, which leaves the recommend tab styled as selected.
        requireView().findViewById<NoScrollViewPager>(R.id.viewPager).currentItem = 0
    }
}
