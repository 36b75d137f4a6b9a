/*
 * Shows one user's articles in a RecyclerView and opens a detail screen when a row is tapped. The
 * adapter also has helpers for a horizontal image strip, a voice button and day-count labels.
 * newInstance stores the user id in the arguments. initData posts a page-0 request only when a
 * token is present and loads the reply into OtherMyAdapter, while initView attaches that same
 * adapter once the view's post runs. goToNextPage packs the list, page, showType and user id into
 * an intent, and showType and page are shared by the layout choice, alarm scheduling and that
 * intent.
 */
package com.jalsaren.homelibrary.my

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.bean.CalendarListData
import com.jalsaren.homelibrary.bean.CalendarListToDetailBean
import com.jalsaren.homelibrary.bean.UrlData
import com.jalsaren.homelibrary.familydynamics.CalendarDetailActivity
import com.jalsaren.homelibrary.familydynamics.CalendarFragment
import com.jalsaren.homelibrary.familylibraries.listenbook.AudioPlayer
import com.jalsaren.homelibrary.util.dp2px
import com.jalsaren.homelibrary.util.getPageMap
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.safeLet
import com.jalsaren.homelibrary.util.getUrl
import com.jalsaren.homelibrary.util.loadImg
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OtherMyFragment : BaseFragment() {

    /**
     * The TYPE_ constants are the values compared against showType.
     */
    companion object {
        const val TYPE_ALL = 0      //全部
        const val TYPE_REMIND = 1
        const val TYPE_RECORD = 2
        const val TYPE_COLLECT = 3  //收藏

        private const val SHOW_TYPE = "show_type"

        /**
         * Only the user id is stored, so showType and page keep their defaults of 0 on a new
         * instance.
         */
        fun newInstance(id: String): OtherMyFragment {
            return OtherMyFragment().apply {
                arguments = Bundle().apply {
                    putString("user_id", id)
                }
            }
        }
    }

    private var calendarFragment: CalendarFragment? = null

    /**
     * Page number sent with the request and forwarded to the detail screen; initData resets it to
     * 0.
     */
    var page: Int = 0

    /**
     * Picks the head layout for TYPE_COLLECT, allows alarm scheduling for TYPE_REMIND and is
     * forwarded to the detail screen.
     */
    var showType: Int = 0

    /**
     * Built on first use with activity!!, so touching it before the fragment is attached throws;
     * layouts are given head first and item second, matching the 0 and 1 that checkLayout returns.
     */
    internal val adapter: OtherMyAdapter by lazy { OtherMyAdapter(activity!!, R.layout.fragment_calendar_list_head, R.layout.fragment_calendar_list_item) }

    /**
     * Falls back to an empty id when the fragment was not created through newInstance.
     */
    private val userId: String by lazy { arguments?.getString("user_id") ?: "" }

    /**
     * Text height bounds in pixels, converted from dp once on first use.
     */
    internal val textMinHeight: Int by lazy {
        dp2px(14)
    }
    internal val textMaxHeight: Int by lazy {
        dp2px(38)
    }

    private val routerData: CalendarListToDetailBean = CalendarListToDetailBean()

    /**
     * Built once with the page value at first access and reused afterwards, so initData must
     * overwrite its page entry before each request.
     */
    internal val postMap: HashMap<String, Any> by lazy { getPageMap(page, "user_id" to userId) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_other_my
    }

    /**
     * Without a token nothing is requested and the list keeps what it held; failures and thrown
     * exceptions are dropped, so the empty-state image only changes on a successful reply.
     */
    override fun initData() {
        if (!token.isNullOrEmpty()) {
            page = 0
            postMap["page"] = page
            val dataMap = getDataMap(postMap)
            try {
                mIPresenterImplement?.let {
                    it.mIModelImplement.onPosts("user/get_jiashi_articles", dataMap, CalendarListData::class.java, object : MyCallBack {
                        override fun onSuccess(data: Any) {
                            // The callback delivers Any, so it is cast to the class passed to
                            // onPosts; any other type throws ClassCastException here.
                            data as CalendarListData
                            adapter.setListAll(data.response)
                            // A reply that arrives after the fragment's view is gone updates only
                            // the list.
                            view?.findViewById<ImageView>(R.id.ivEmpty)?.visibility = if(adapter.list.isEmpty()) View.VISIBLE else View.GONE
                        }

                        override fun onFailed(msg: String?) {
                        }
                    })
                }
            } catch (e: Exception) {
            }
        }
    }

    fun setCalendarFragment(fragment: CalendarFragment) {
        this.calendarFragment = fragment
    }

    override fun initView(view: View?) {
        // Deferred with post so the RecyclerView is configured after the current message;
        // requireView throws if the view has been destroyed before the runnable runs.
        view?.post {
            with(requireView().findViewById<RecyclerView>(R.id.rcvCalendarList)) {
                layoutManager = LinearLayoutManager(activity)
                adapter = this@OtherMyFragment.adapter
            }
        }
    }

    override fun netFailed(any: Any?) {
    }

    override fun netSuccess(any: Any?) {
    }

    inner class OtherMyAdapter(context: Context, @LayoutRes vararg layoutId: Int) : HelperRecyclerViewAdapter<CalendarItemBean>(context, *layoutId) {

        /**
         * For example, position 0 with TYPE_COLLECT returns 0 (head layout), while position 1, or
         * any position under another showType, returns 1 (item layout).
         */
        override fun checkLayout(item: CalendarItemBean?, position: Int): Int {
            return if (showType == TYPE_COLLECT && position == 0) 0 else 1
        }

        val fragment: OtherMyFragment get() = this@OtherMyFragment

        internal val autoPlayer: AudioPlayer by lazy(OtherMyAdapterAutoPlayer(this))

        /**
         * Login is checked here and again inside goToNextPage.
         */
        override fun setListener(viewHolder: HelperRecyclerViewHolder?, position: Int, item: CalendarItemBean?) {
            safeLet(viewHolder, item) { vh, b ->
                vh.setOnClickListener(R.id.nested_scroll_view) {
                    if (checkLogin())
                        goToNextPage(position)
                }
                // The listener captures this position and refreshes that item's image bounds on
                // every scroll step.
                with(vh.getView<RecyclerView>(R.id.imgScroll)) {
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            computeBoundsBackward(
                                recyclerView.layoutManager as LinearLayoutManager,
                                getList()[position].urlList as List<UrlData>
                            )
                        }
                    })
                }

                with(vh.getView<View>(R.id.left_voice)) {
                    setOnClickListener {
                        // Each tap plays the item's article_voice through the adapter's one lazily
                        // created player.
                        autoPlayer.playLocalPath(getUrl(b.article_voice))
                    }
                }
            }
        }

        /**
         * Padding sizes in pixels, converted from dp on first use.
         */
        internal val timeTopPadding: Int by lazy { dp2px(30) }
        internal val timeBottomPadding: Int by lazy { dp2px(15) }

        override fun HelperBindData(vh: HelperRecyclerViewHolder?, position: Int, item: CalendarItemBean?) {
            // Binding is skipped when the holder or the item is null; otherwise
            // OtherMyAdapterBindData does the work for this position.
            safeLet(vh, item) { holder, it -> OtherMyAdapterBindData(this, position)(holder, it) }
        }

        fun setImgScroll(vh: HelperRecyclerViewHolder, b: CalendarItemBean, pos: Int) {
            val rv: RecyclerView = vh.getView(R.id.imgScroll)
            // The image list is built only when the item has none. For example, article_img
            // "a.jpg,b.jpg" becomes two UrlData entries, and a value without a comma becomes one.
            if (b.urlList.isNullOrEmpty()) {
                val urlList: ArrayList<UrlData> = arrayListOf()
                if (b.article_img.contains(",")) {
                    val temp = b.article_img.split(",")
                    for (s in temp) {
                        getUrl(s).let {
                            urlList.add(UrlData(it))
                        }
                    }
                } else {
                    getUrl(b.article_img).let {
                        urlList.add(UrlData(it))
                    }
                }
                b.urlList = urlList
                // The list is also written back into the adapter's list because the scroll and
                // touch handlers read getList()[pos].
                getList()[pos].urlList = b.urlList
            }

            // A recycled row already has an adapter, so only its data is swapped and the layout
            // manager is set just once.
            if (rv.adapter == null) {
                rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                rv.adapter = ImgScrollAdapter(mContext).apply {
                    setListAll(b.urlList)
                }
            } else {
                (rv.adapter as ImgScrollAdapter).setListAll(getList()[pos].urlList)
            }

            (rv.adapter as ImgScrollAdapter).setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener<UrlData> { _, _, _ ->
                goToNextPage(pos)
            })

            // Let the horizontal image list keep the touch while the swipe is mostly sideways
            var firstX = 0f
            var firstY = 0f
            // Returning false leaves the RecyclerView free to scroll normally; this listener only
            // decides whether the parent may intercept.
            rv.setOnTouchListener { v, event ->
                val secondX = event.x
                val secondY = event.y
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        firstX = secondX
                        firstY = secondY
                    }
                    // When the sideways distance from the down point exceeds the vertical one, the
                    // parent is told not to intercept. For example, 40 px across and 10 px down
                    // keeps the gesture in the strip.
                    MotionEvent.ACTION_MOVE -> v.parent.requestDisallowInterceptTouchEvent(Math.abs(firstY - secondY) < Math.abs(firstX - secondX))
                    MotionEvent.ACTION_UP -> {
                        // On release, interception is allowed again and the bounds are refreshed
                        // from where the strip came to rest.
                        v.parent.requestDisallowInterceptTouchEvent(false)
                        computeBoundsBackward(
                            (v as RecyclerView).layoutManager as LinearLayoutManager,
                            getList()[pos].urlList as List<UrlData>
                        )
                    }
                }
                false
            }
        }

        /**
         * Compares the date in s with a target time derived from other, interval and type, then
         * shows the gap in whole days with a suffix, a background and the notes_point flag.
         */
        fun setTimeDistance(s: String, other: String, vh: HelperRecyclerViewHolder, interval: String, type: String, position: Int, article_id: String) {
            var time = 0L
            val instance = Calendar.getInstance()
            val self = SimpleDateFormat("yyyy-MM-dd").parse(s)
            val last = SimpleDateFormat("yyyy-MM-dd").parse(other)
            // With type "1" and interval "0" the target is s itself, so the result always lands in
            // the 今天 branch.
            if (type == "1" && interval == "0") {
                time = self.time
            } else {
                // Every other case starts from other; only a type "1" item whose s is later than
                // other is moved forward according to interval.
                time = last.time
                if (type == "1" && self.time > last.time) {
                    when (interval) {
                        "1" -> { //周
                            self.time.let {
                                time = if ((it - last.time) % 7 == 0L) it else it + 7 * 24 * 3600 * 1000 - (it - last.time) % 7 * 24 * 3600 * 1000
                            }
                        }
                        "2" -> { //月
                            // The target keeps other's day of month, in the month of s or in the
                            // next month once that day has passed. For example, with other on day
                            // 15 and s on day 10 the target is day 15 of the same month (5 天后);
                            // with s on day 20 it moves to the following month.
                            instance.time = last
                            val lastDay = instance.get(Calendar.DAY_OF_MONTH)
                            instance.time = self
                            if (instance.get(Calendar.DAY_OF_MONTH) > lastDay) {
                                if (instance.get(Calendar.MONTH) == 12) {
                                    instance.set(Calendar.YEAR, instance.get(Calendar.YEAR) + 1) //年 + 1
                                    instance.set(Calendar.MONTH, 0)                              //月置为1月
                                } else {
                                    instance.set(Calendar.MONTH, instance.get(Calendar.MONTH) + 1)
                                }
                            }
                            instance.set(Calendar.DAY_OF_MONTH, lastDay)
                            time = instance.time.time
                        }
                        "3" -> { //年
                            instance.time = last
                            val lastDay = instance.get(Calendar.DAY_OF_YEAR)
                            instance.time = self
                            if (instance.get(Calendar.DAY_OF_YEAR) > lastDay) {
                                instance.set(Calendar.YEAR, instance.get(Calendar.YEAR) + 1)
                            }
                            time = instance.time.time
                        }
                    }
                }
            }
            val temp = vh.getView<TextView>(R.id.daySuffix)
            when {
                // Day counts use truncating division by 86,400,000 ms, so a 3-day gap prints 3.
                self.time > time -> {
                    temp.text = "天前"
                    temp.setBackgroundResource(R.drawable.news_page_4_gray)
                    vh.setVisible(R.id.notes_point, false)
                    vh.getView<TextView>(R.id.day).text = ((self.time - time) / (24 * 3600 * 1000)).toInt().toString()
                }
                self.time == time -> {
                    temp.text = "今天"
                    temp.setBackgroundResource(R.drawable.news_page_4_red)
                    // notes_point is shown only when a type "1" target falls exactly on s.
                    vh.setVisible(R.id.notes_point, type == "1")
                    vh.getView<TextView>(R.id.day).text = ((time - self.time) / (24 * 3600 * 1000)).toInt().toString()
                }
                else -> {
                    temp.text = "天后"
                    temp.setBackgroundResource(R.drawable.news_page_4_blue)
                    vh.setVisible(R.id.notes_point, false)
                    vh.getView<TextView>(R.id.day).text = ((time - self.time) / (24 * 3600 * 1000)).toInt().toString()
                }
            }
        }

        fun setIntersection(vh: HelperRecyclerViewHolder, b: CalendarItemBean) {
            // created_at must start with a yyyy-MM-dd date of at least 10 characters; otherwise
            // substring or the parse in getDateAndWeek throws.
            vh.setText(R.id.time, getDateAndWeek(b.created_at.substring(0, 10)))
                .setText(R.id.name, b.nickname)
            // Two avatar paths map to bundled images, and any other value is loaded as given.
            when (b.avatar_img) {
                "/default_avatar.png" -> {
                    loadImg(R.mipmap.default_minerva, vh.getView(R.id.avatar))
                }
                "/xiaoshi.png" -> {
                    loadImg(R.mipmap.xiaoshi, vh.getView(R.id.avatar))
                }
                else -> {
                    loadImg(b.avatar_img, vh.getView(R.id.avatar))
                }
            }
        }

        val format = SimpleDateFormat("yyyy-MM-dd")

        /**
         * Produces the date, a space and the weekday name, so a Monday gives "<date> 星期一"; the
         * else branch covers Saturday.
         */
        private fun getDateAndWeek(date: String): String = StringBuilder().apply { append(date).append(' ') }.append(
            when (Calendar.getInstance().apply { time = format.parse(date) }.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> "星期日"
                Calendar.MONDAY -> "星期一"
                Calendar.TUESDAY -> "星期二"
                Calendar.WEDNESDAY -> "星期三"
                Calendar.THURSDAY -> "星期四"
                Calendar.FRIDAY -> "星期五"
                else -> "星期六"
            }
        ).toString()

        /**
         * Walks from the first visible image to the end of the list and stores each image's
         * on-screen rectangle in its UrlData. Positions with no laid-out view get an empty Rect,
         * and entries before the first visible one keep their earlier bounds.
         */
        private fun computeBoundsBackward(layoutManager: LinearLayoutManager, urlList: List<UrlData>) {
            val size = urlList.size
            for (i in layoutManager.findFirstVisibleItemPosition() until size) {
                val view = layoutManager.findViewByPosition(i)
                val bounds = Rect()
                if (view != null) {
                    (view.findViewById<View>(R.id.iv) as ImageView).getGlobalVisibleRect(bounds)
                }
                urlList[i].setBounds(bounds)
            }
        }
    }

    /**
     * Loads each UrlData's url into the iv image of the single image layout.
     */
    inner class ImgScrollAdapter(context: Context, layoutId: Int = R.layout.fragment_calendar_list_item_img) :
        HelperRecyclerViewAdapter<UrlData>(context, layoutId) {
        val fragment: OtherMyFragment get() = this@OtherMyFragment
        override fun HelperBindData(vh: HelperRecyclerViewHolder?, position: Int, item: UrlData?) {
            safeLet(vh, item) { holder, it ->
                loadImg(it.url, holder.getView(R.id.iv))
            }
        }
    }

    /**
     * routerData is one shared object, so each call overwrites the previous index, page, type and
     * user id before they are sent.
     */
    internal fun goToNextPage(pos: Int) {
        routerData.index = pos
        routerData.page = page
        routerData.type = showType
        routerData.user_id = userId
        val pairs = arrayOf<Pair<String, Any?>>("is_push" to false, "data_list" to adapter.list, "data_parcelable" to routerData)
        if (checkLogin()) {
            val intent = Intent(activity, CalendarDetailActivity::class.java)
            for (pair in pairs) {
                // The first matching type decides which extra is written. A value that matches
                // none, such as a list that is not an ArrayList, is left out of the intent.
                when (pair.second) {
                    is Int -> intent.putExtra(pair.first, pair.second as Int)
                    is String -> intent.putExtra(pair.first, pair.second as String)
                    is Boolean -> intent.putExtra(pair.first, pair.second as Boolean)
                    is Long -> intent.putExtra(pair.first, pair.second as Long)
                    is Float -> intent.putExtra(pair.first, pair.second as Float)
                    is Double -> intent.putExtra(pair.first, pair.second as Double)
                    is Parcelable -> intent.putExtra(pair.first, pair.second as Parcelable)
                    is ArrayList<*> -> when (pair.first) {
                        // lists of beans go as Parcelable, any other list as strings
                        "data_list", "data_parcelable_list" -> intent.putParcelableArrayListExtra(pair.first, pair.second as ArrayList<Parcelable>)
                        else -> intent.putStringArrayListExtra(pair.first, pair.second as ArrayList<String>)
                    }
                }
            }
            activity?.startActivity(intent)
        }
    }

    /**
     * Does nothing unless showType is TYPE_REMIND and an activity is attached; scheduling runs in
     * GlobalScope, so it is not cancelled along with the fragment.
     */
    private fun setTimeTask(otherTime: Long, position: Int, article_id: String) {
        if (showType == TYPE_REMIND) {
            activity?.getSystemService(Context.ALARM_SERVICE)?.let {
                GlobalScope.launch {
                    scheduleArticleAlarm(it, otherTime, article_id, position)
                }
            }
        }
    }

    /**
     * Formatted on first access and fixed after that, so it keeps that day for the life of the
     * fragment.
     */
    val today: String by lazy { SimpleDateFormat("yyyy-MM-dd").format(Date()) }
    private val timeList: MutableList<Long> = mutableListOf()
}
