/*
 * Shows a swipeable, paged detail view of calendar articles and lets the user cast the current
 * item's media to a device through LelinkSourceSDK. initView either builds a ViewPager over the
 * list passed in the intent, or, for a push, shows a single fragment built from article_id. When
 * the last page is selected, the next page is fetched with postMap and appended through addData.
 * The current CalendarDetailFragment is recorded through setShowFragment, and both the gesture
 * listener and the cast callbacks act on it. The cast device is kept in lelinInfo until onDestroy
 * disconnects it.
 */
package com.jalsaren.homelibrary.familydynamics

import android.graphics.Color
import android.os.Parcelable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.jzvd.Jzvd

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.bean.CalendarListData
import com.jalsaren.homelibrary.bean.CalendarListToDetailBean
import com.jalsaren.homelibrary.util.getPageMap
import com.jalsaren.homelibrary.util.toast
import com.hpplay.sdk.source.api.IConnectListener
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

import kotlinx.android.synthetic.main.activity_cleandar_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CalendarDetailActivity : BaseActivity() {

    private val articleId by lazy { intent.getStringExtra("article_id") }
    private val isPush: Boolean by lazy { intent.getBooleanExtra("is_push", false) }
    internal val routerData by lazy { intent.getParcelableExtra<CalendarListToDetailBean>("data_parcelable") }
    /**
     * Falls back to type 2 when the intent carries no router bean; type 3 selects the favorites
     * endpoints and the fold-based request keys.
     */
    val showType by lazy { routerData?.type ?: 2 }

    /**
     * Backs the pager adapter. It is assigned only in the non-push branch of initView, so the
     * adapter must not be read on the push path.
     */
    private lateinit var dataList: ArrayList<CalendarItemBean>
    private lateinit var showData: CalendarItemBean
    var lelinInfo: LelinkServiceInfo? = null

    private val allList by lazy { intent.getParcelableArrayListExtra<CalendarItemBean>("data_list") }

    private var firstIndex = 0
    private var page = 0
    private var dataIndex = 0
    private var isLoadNew = false

    /**
     * Built on first access, which is the first paging request, so it picks up the already
     * incremented page. Keys depend on type and folder: for type 3 with fold_id -1, only paging
     * keys are added. Other folders add user_id and fold_id, plus article_date when it is
     * non-empty. Every other type adds article_type, plus article_date when it is non-empty. Later
     * requests reuse the same map and only overwrite "page".
     */
    val postMap: HashMap<String, Any> by lazy {
        if (showType == 3) {
            if (routerData.fold_id == -1) {
                getPageMap(page)
            } else {
                if (routerData.article_date.isEmpty()) {
                    getPageMap(
                        page,
                        "user_id" to routerData.user_id,
                        "fold_id" to routerData.fold_id
                    )
                } else
                    getPageMap(
                        page,
                        "user_id" to routerData.user_id,
                        "fold_id" to routerData.fold_id,
                        "article_date" to routerData.article_date
                    )
            }
        } else
            if (routerData.article_date.isEmpty()) {
                getPageMap(page, "article_type" to showType)
            } else {
                getPageMap(
                    page,
                    "article_type" to showType,
                    "article_date" to routerData.article_date
                )
            }
    }

    private val fragmentPagerAdapter: FragmentPagerAdapter by lazy {
        // With this behavior only the visible page's fragment reaches the resumed state. getItem
        // runs only for positions that have no fragment yet, so appended items get fragments while
        // existing pages keep theirs.
        object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return CalendarDetailFragment.newInstance(dataList[position], position)
            }

            override fun getCount(): Int {
                return dataList.size
            }
        }
    }

    private var showFragment: CalendarDetailFragment? = null
    val gestureDetector by lazy { GestureDetector(this, onGestureListener) }
    var pageSelected = 0

    private val onGestureListener by lazy {

        object : GestureDetector.OnGestureListener {
            override fun onShowPress(e: MotionEvent) {}

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return false
            }

            override fun onDown(e: MotionEvent): Boolean {
                return false
            }

            /**
             * A fling ends the gesture, so it clears isSameTime and lets the next scroll be
             * handled again.
             */
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                isSameTime = false
                return false
            }

            /**
             * Acts only while the comment view is shown, and then returns true. The pager touch
             * listener passes that result back, which consumes the event so the pager does not
             * page. An upward drag of more than 100 px, or a downward drag of more than 50 px that
             * hides the comments, is handled once per gesture through isSameTime.
             */
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                return if (showFragment?.commentViewIsShown()!!)
                    e1?.run {
                        e2!!.run {
                            if (e1.y - e2.y > 100 && !isSameTime) {
                                isSameTime = true
                                //# 上
                            } else if (e2.y - e1.y > 50 && !isSameTime) {
                                showFragment?.showCommentView(false)
                                //# 下
                                isSameTime = true
                            } else {
                                //# 停止
                            }
                            true
                        }
                    }
                                ?: false
                else false
            }

            override fun onLongPress(e: MotionEvent) {}

        }
    }


    var isSameTime = false

    /**
     * Stores the chosen device and encodes it into kv under "lebo_info", then installs the connect
     * listener that ends the loading state.
     */
    fun setLelinkInfo(info: LelinkServiceInfo) {
        showLoading("正在投屏...")
        lelinInfo = info
        kv.encode("lebo_info", (lelinInfo as Parcelable))
        setLeboConnectListener()
    }

    /**
     * Each callback hops to the main dispatcher, so the loading view, the fragment and the toast
     * are touched on the UI thread whatever thread the SDK calls from.
     */
    private fun setLeboConnectListener() {
        LelinkSourceSDK.getInstance()
            .setConnectListener(object : IConnectListener {
                override fun onConnect(p0: LelinkServiceInfo?, p1: Int) {
                    GlobalScope.launch(Dispatchers.Main) {
                        endLoading()
                        // Playback is told to use the cast device only when the SDK reports a
                        // non-null device.
                        showFragment?.startPlayMediaImmed(p0 != null)
                        toast("连接成功")
                    }
                }

                override fun onDisconnect(p0: LelinkServiceInfo?, p1: Int, p2: Int) {
                    GlobalScope.launch(Dispatchers.Main) {
                        endLoading()
                    }
                }
            })
    }

    /**
     * Clearing both SDK listeners stops later callbacks from reaching this finished activity, and
     * any device still held is disconnected.
     */
    override fun onDestroy() {
        super.onDestroy()
        LelinkSourceSDK.getInstance().setConnectListener(null)
        LelinkSourceSDK.getInstance().setPlayListener(null)
        lelinInfo?.apply {
            LelinkSourceSDK.getInstance().disConnect(this)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onBackPressed() {
        // Back first lets the player leave fullscreen, then closes the cast panel if it is
        // visible, and otherwise finishes the activity.
        if (Jzvd.backPress()) {
            return
        }
        backToLastPage()
    }

    /**
     * Reuses the first device the SDK already reports as connected. If there is none, it adds the
     * search fragment to the cast panel and shows the panel. The tag lookup keeps repeated taps
     * from adding a second search fragment.
     */
    fun showLeboFragment() {
        LelinkSourceSDK.getInstance().run {
            if (connectInfos != null && connectInfos.isNotEmpty()) {
                lelinInfo = connectInfos[0]
            }
            if (lelinInfo == null) {
                if (supportFragmentManager.findFragmentByTag("leboSearchFragment") == null) {
                    val lelinkSearchFragment = LeboSearchFragment()
                    supportFragmentManager.beginTransaction()
                            .add(R.id.leboFrameLayout, lelinkSearchFragment, "leboSearchFragment")
                            .show(lelinkSearchFragment).commit()
                }
                leboFrameLayout.visibility = View.VISIBLE
            } else {
                showLoading("正在投屏...")
                setLeboConnectListener()
                connect(lelinInfo!!)
            }
        }
    }

    /**
     * Makes this fragment the target of gestures and cast callbacks, and starts its media in cast
     * mode if a device is already known.
     */
    fun setShowFragment(fragment: CalendarDetailFragment) {
        this.showFragment = fragment
        fragment.startPlayMediaImmed(lelinInfo != null)
    }

    fun backToLastPage() {
        // isShown also requires every ancestor to be visible, so a panel inside a hidden parent
        // counts as closed and finish runs.
        if (leboFrameLayout.isShown) {
            leboFrameLayout.visibility = View.GONE
        } else
            finish()
    }

    override fun initView() {
        // Lets content draw under a transparent status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        if (!isPush) {
            // For another user's folder, the first entry of the passed list is dropped and index
            // shifts down with it. For example, index 3 becomes 2 so it still points at the same
            // item.
            if (showType == 3 && routerData.fold_id != -1) {
                routerData.index = routerData.index - 1
                allList.removeAt(0)
            }
            firstIndex = routerData.index
            showData = allList[firstIndex]
            dataList = ArrayList(allList)
            // indexOf compares with equals, so this is the first entry equal to showData. That is
            // normally firstIndex, because dataList is a copy of allList.
            dataIndex = dataList.indexOf(showData)
            viewPager.adapter = fragmentPagerAdapter
            page = routerData.page
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(p0: Int) {

                }

                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

                }

                override fun onPageSelected(p0: Int) {
                    pageSelected = p0
                    showData = dataList[p0]
                    // True only for the last page. With 10 items, selecting position 9 triggers a
                    // load. isLoadNew blocks further requests until addData or onFailed clears it.
                    if (p0 > dataList.size - 2) {
                        if (!isLoadNew) {
                            isLoadNew = true
                            page++
                            postMap["page"] = page
                            // Type 3 with fold_id -1 requests "user/get_my_favorites", other type
                            // 3 folders request "user/get_others_favorites", and every other type
                            // requests "user/get_my_followee_articles".
                            if (showType == 3) {
                                if (routerData.fold_id == -1) {
                                    mIPresenterImplements?.mIModelImplement?.onPosts(
                                        "user/get_my_favorites",
                                        getDataMap(postMap),
                                        CalendarListData::class.java,
                                        object : MyCallBack {
                                            override fun onSuccess(it: Any?) {
                                                addData(it as CalendarListData)
                                            }

                                            override fun onFailed(message: String?) {
                                                // Rolls page back so the same page is requested on
                                                // the next attempt.
                                                page--
                                                isLoadNew = false

                                            }

                                        })
                                } else
                                    mIPresenterImplements?.mIModelImplement?.onPosts(
                                        "user/get_others_favorites",
                                        getDataMap(postMap),
                                        CalendarListData::class.java,
                                        object : MyCallBack {
                                            override fun onSuccess(it: Any?) {
                                                addData(it as CalendarListData)
                                            }

                                            override fun onFailed(message: String?) {
                                                page--
                                                isLoadNew = false

                                            }

                                        })
                            } else {
                                mIPresenterImplements?.mIModelImplement?.onPosts(
                                    "user/get_my_followee_articles",
                                    getDataMap(postMap),
                                    CalendarListData::class.java,
                                    object : MyCallBack {
                                        override fun onSuccess(it: Any?) {
                                            addData(it as CalendarListData)
                                        }

                                        override fun onFailed(message: String?) {
                                            page--
                                            isLoadNew = false

                                        }

                                    })
                            }
                        }
                    }
                }

            })
            // Returning the detector's result lets gestures on an open comment view swallow
            // touches that would otherwise page.
            viewPager.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
            }
            // Set after the listener is attached, so a non-zero starting page is reported to
            // onPageSelected. If it is the last page, loading starts at once.
            viewPager.currentItem = dataIndex
        } else {
            viewPager.visibility = View.GONE
            frameLayout.visibility = View.VISIBLE
            // Push entries carry only an id, so the fragment gets a bean holding just article_id,
            // at position 0.
            val fragment = CalendarDetailFragment.newInstance(CalendarItemBean(article_id = articleId!!), 0)
            supportFragmentManager.beginTransaction().add(R.id.mainFragment, fragment)
                    .show(fragment).commit()
        }
    }

    fun setViewPageCanScroll(boolean: Boolean) {
        viewPager.setCanScroll(boolean)
    }

    /**
     * Gives other views the same detector, so their events share the isSameTime state with the
     * pager's.
     */
    fun setTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is reported as unhandled without reaching the detector.
        return event != null && gestureDetector.onTouchEvent(event)
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cleandar_detail
    }

    /**
     * dataList feeds the adapter and allList is kept in step. notifyDataSetChanged makes getCount
     * see the new size before isLoadNew is cleared for the next page.
     */
    private fun addData(it: CalendarListData) {
        dataList.addAll(it.response)
        allList.addAll(it.response)
        fragmentPagerAdapter.notifyDataSetChanged()
        isLoadNew = false
    }
}
