/*
 * Runs a three-page swipeable intro whose pages are inflated on demand by an inline PagerAdapter
 * from layoutList. The last page's enter button opens MainActivity and closes this screen. On
 * setup it writes is_need_show_guide as false into the "book" MMKV store.
 */
package com.jalsaren.homelibrary

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.jalsaren.homelibrary.base.BaseActivity
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.activity_guide.*

/*
 * 引导页
 * */
class GuideActivity : BaseActivity() {
    private val layoutList by lazy {
        mutableListOf<Int>().apply {
            add(R.layout.activity_guide_view1)
            add(R.layout.activity_guide_view2)
            add(R.layout.activity_guide_view3)
        }
    }

    private val bookKV by lazy {
        MMKV.mmkvWithID("book")
    }


    override fun getLayoutId() = R.layout.activity_guide


    override fun initData() {
    }

    override fun initView() {
        setStatusAndNavigationBar(this)

        // The flag is cleared as soon as the view is set up, whether or not the user ever reaches
        // the enter button.
        bookKV.encode("is_need_show_guide", false)

        viewPager.adapter = object : PagerAdapter() {
            val inflater = LayoutInflater.from(this@GuideActivity)
            override fun isViewFromObject(view: View, obj: Any) = view == obj
            override fun getCount() = layoutList.size
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Inflates without attaching and then adds the view by hand, because the adapter
                // must put the page into the container itself and return that same view as the key
                // that isViewFromObject compares.
                return inflater.inflate(layoutList[position], container, false).apply {
                    // the last guide page holds the enter button
                    if (position == 2) {
                        findViewById<View>(R.id.enter).setOnClickListener {
                            startActivity(Intent(this@GuideActivity, MainActivity::class.java))
                            finish()
                        }
                    }
                    container.addView(this)
                }
            }

            // Mirrors the addView in instantiateItem.
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        viewPager.currentItem = 0
    }

}
