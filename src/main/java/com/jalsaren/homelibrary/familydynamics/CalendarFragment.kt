/*
 * Runs the family calendar screen: a month calendar with a header, a today/clear toggle button,
 * and a pager of four CalendarListFragment pages driven by a MagicIndicator tab strip. initData
 * sends two posts: one shows or hides the pending-request dot, and the other loads the activity
 * banner and refreshes the stored profile. initView defers its wiring with view.post so the layout
 * exists first. It then links calendar selection to the "fragment_calendar_change_date" bus, which
 * carries either a zero-padded yyyy-MM-dd date or an empty string when the selection is cleared.
 * The checkout button's own text serves as the toggle's state, and changeCheckoutText reads it.
 * The kv store is shared across the code: "user_info" and "id" hold the profile, "calendar_click"
 * a flag, and the "mingyan_*" keys cache a daily quote.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.jalsaren.homelibrary.MainActivity
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.base.FragmentAdapter
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.App_ActvivitiesBean
import com.jalsaren.homelibrary.bean.GetMyFamilyRequestNumberBean
import com.jalsaren.homelibrary.bean.PersonalDataBean
import com.jalsaren.homelibrary.bean.UserInfo
import com.jalsaren.homelibrary.util.dp2px
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.loadImg
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.jeremyliao.liveeventbus.LiveEventBus
import java.text.SimpleDateFormat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

/*
 * 家庭动态
 * */
class CalendarFragment : BaseFragment() {
    /**
     * Read from kv once, on first access, and kept for the fragment's lifetime. A later write of
     * "user_info", such as the profile refresh below, does not change this value for this
     * instance.
     */
    private val userInfo by lazy { kv.decodeParcelable("user_info", UserInfo::class.java, null) }
    /**
     * Also re-run whenever the "activity_my_family_update" event arrives. Each post sits in a try
     * with an empty catch, and each onFailed is empty, so any failure simply leaves the dot and
     * banner as they were.
     */
    override fun initData() {
        val map = getDataMap()
        try {
            getMyFamilyRequestNumber@ mIPresenterImplement?.mIModelImplement?.onPosts(
                "user/get_my_family_request_number",
                map,
                GetMyFamilyRequestNumberBean::class.java,
                object : MyCallBack {
                    override fun onSuccess(data: Any) {
                        // The cast relies on onPosts parsing the reply into the class passed as
                        // its third argument. The reply's view? lookup skips the update when the
                        // fragment's view is already gone.
                        data as GetMyFamilyRequestNumberBean
                        // The dot shows while requests wait (as DynamicsFragment and
                        // MyFamilyActivity show their badges).
                        view?.findViewById<View>(R.id.point)?.visibility =
                            if (data.response != 0) View.VISIBLE else View.GONE
                    }

                    override fun onFailed(s: String?) {

                    }
                })
        } catch (e: Exception) {
        }

        val map1 = getDataMap()
        try {
            get_app_activities@ mIPresenterImplement?.mIModelImplement?.onPosts(
                "user/get_app_activities",
                map1,
                App_ActvivitiesBean::class.java,
                object : MyCallBack {
                    override fun onSuccess(data: Any) {
                        data as App_ActvivitiesBean
                        // Only the first entry of the response list is used. A null or empty list
                        // leaves the banner at its layout visibility, with no click handler.
                        if (data.response?.isNotEmpty() == true) {
                            val img_link = data.response[0].img_link
                            view?.findViewById<ImageView>(R.id.appActivities)?.let { loadImg(img_link, it) }
                            view?.findViewById<ImageView>(R.id.appActivities)?.visibility = View.VISIBLE
                            // The profile is refreshed only when a stored user exists. Touching
                            // userInfo here is also what triggers the lazy read.
                            if (userInfo != null) {
                                val map = getDataMap()
                                try {
                                    get_personal_info@ mIPresenterImplement?.mIModelImplement?.onPosts(
                                        "user/get_personal_info",
                                        map,
                                        PersonalDataBean::class.java,
                                        object : MyCallBack {
                                            override fun onSuccess(data: Any) {
                                                data as PersonalDataBean
                                                // The id is stored under its own key as well as
                                                // inside the UserInfo written under "user_info",
                                                // which is the same key the lazy userInfo reads on a
                                                // fresh fragment.
                                                kv.encode("id", data.response.id)
                                                val user = UserInfo()
                                                //进行数据存储
                                                user.id = data.response.id
                                                user.avatar_img = data.response.avatar_img
                                                user.nickname = data.response.nickname
                                                user.phone_number = data.response.phone_number
                                                user.token = data.response.token
                                                user.person_desc = data.response.person_desc
                                                user.sex = data.response.sex
                                                // expire_time is stored as text, through toString.
                                                user.expire_time = data.response.expire_time.toString()
                                                kv.encode("user_info", user)
                                            }

                                            override fun onFailed(s: String?) {
                                            }
                                        }
                                    )
                                } catch (e: Exception) {
                                }
                            }
                            // The nickname is taken from the cached userInfo at tap time. The
                            // activity opens only when checkLogin passes, and the extra key
                            // "nikename" must match whatever the receiving activity reads.
                            view?.findViewById<ImageView>(R.id.appActivities)?.setOnClickListener {
                                val nickname = userInfo?.nickname
                                if (checkLogin()) {
                                    val intent = Intent(activity, AppActivitiesActivity::class.java)
                                    intent.putExtra("nikename", nickname)
                                    activity?.startActivity(intent)
                                }}
                        }
                    }

                    override fun onFailed(s: String?) {

                    }
                })
        } catch (e: Exception) {
        }
    }

    /**
     * Hands the marker map straight to the calendar view. This is a no-op when the view does not
     * exist yet, and the whole map is written to the log.
     */
    fun setSchemeDate(map: MutableMap<String, Calendar>) {
        Log.i("setSchemeDate", map.toString())
        view?.findViewById<com.haibin.calendarview.CalendarView>(R.id.calendarView)
            ?.setSchemeDate(map)
    }

    /**
     * Resets "calendar_click" to false on every view setup. The rest runs in post, after the view
     * is attached, and bails out if the calendar view cannot be found through getView().
     */
    override fun initView(view: View?) {
        kv.encode("calendar_click", false)
        view?.post(object : Runnable {
            override fun run() {
                if (getView()?.findViewById<CalendarView>(R.id.calendarView) == null) {
                    return
                }
                val year = view?.findViewById<CalendarView>(R.id.calendarView)!!.curYear
                val month = view.findViewById<CalendarView>(R.id.calendarView)!!.curMonth
                val calendar = Calendar()//选中手机当前日期
                calendar.year = year
                calendar.month = month
                /*
                * 选中时间变化回调
                * */
                view.findViewById<TextView>(R.id.tvMonth).text = "$year-$month"
                view.findViewById<CalendarView>(R.id.calendarView).setOnViewChangeListener(object :
                    CalendarView.OnViewChangeListener {
                    override fun onViewChange(isMonthView: Boolean) {
                        // Set to true only while the calendar is not in month view. The field
                        // stays false until the first view change.
                        isItemCanClick = !isMonthView
                    }
                })
                //设置选择日期的回调
                view.findViewById<CalendarView>(R.id.calendarView).setOnCalendarSelectListener(object :
                    CalendarView.OnCalendarSelectListener {
                    override fun onCalendarOutOfRange(calendar: Calendar?) {

                    }

                    // When checkLogin passes, updates the header and title, then broadcasts the
                    // chosen date. If the button still reads "今天", it is flipped to "取消选择" first,
                    // so the next tap clears the selection; that flip posts nothing itself. When
                    // checkLogin fails, labels and broadcast are both skipped.
                    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                        if (checkLogin()) {
                            view.findViewById<TextView>(R.id.tvMonth)!!.text =
                                "${calendar?.year}-${calendar?.month}"
                            val title = view.findViewById<TextView>(R.id.title)
                            title.text =
                                "${calendar?.year}-${calendar?.month}-${calendar?.day}"
                            val checkout = view.findViewById<TextView>(R.id.checkout)
                            if (checkout.text == "今天") {
                                changeCheckoutText()
                            }
                            updateListData(calendar)
                        }

                    }
                })

                //设置选中日历切换的回调
                view.findViewById<com.haibin.calendarview.CalendarView>(R.id.calendarView)
                    .setOnMonthChangeListener(object :
                        CalendarView.OnMonthChangeListener {
                        // Paging months only rewrites the header. The title and the current
                        // selection stay as they are.
                        override fun onMonthChange(year: Int, month: Int) {
                            view?.findViewById<TextView>(R.id.tvMonth)!!.text = "$year-$month"
                        }

                    })

                // Gives CalendarLayout the top bar and a 25dp value, converted to pixels through
                // dp2px.
                view.findViewById<CalendarLayout>(R.id.calendarLayout).setTopView(
                    view.findViewById<RelativeLayout>(R.id.topView),
                    this@CalendarFragment.dp2px(25)
                )

                initIndicatorView()

                //添加
                view.findViewById<ImageView>(R.id.add).setOnClickListener {
                    if (checkLogin()) {
                        val intent = Intent(activity, MyFamilyActivity::class.java)
                        activity?.startActivity(intent)
                    }
                    // Hides the request dot on every tap, whether or not checkLogin let the
                    // activity open.
                    view.findViewById<View>(R.id.point).visibility = View.GONE
                }

                // Requires the host activity to be MainActivity; the cast throws for any other
                // host.
                activity?.let {
                    (it as MainActivity).initPlusLayout(view.findViewById(R.id.plus))
                }

                //获取当前日期
                val cal = java.util.Calendar.getInstance()
                // The day comes from the system clock, while year and month come from the calendar
                // view. nowDate uses the same padded yyyy-MM-dd shape that updateListData posts.
                calendar.day = cal.get(java.util.Calendar.DATE)//日期
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val nowDate = sdf.format(cal.time)

                //切换今天日期
                view.findViewById<TextView>(R.id.checkout).setOnClickListener {
                    // Disables the button for 600 ms so rapid taps cannot flip the toggle twice.
                    // Each lookup goes through getView() so nothing runs on a destroyed view.
                    getView()?.findViewById<TextView>(R.id.checkout)?.isClickable = false
                    getView()?.findViewById<TextView>(R.id.checkout)?.postDelayed({
                        getView()?.findViewById<TextView>(R.id.checkout)?.isClickable = true
                    }, 600)
                    // changeCheckoutText must run first, because it decides its branch from the
                    // text it is about to change. Tapping "今天" makes the button read "取消选择",
                    // selects and scrolls to today, sets the title to nowDate and broadcasts that
                    // date. Tapping "取消选择" restores "今天", which posts "" for no date filter, sets
                    // the title to "所有时间" and clears the calendar selection.
                    if (getView()?.findViewById<TextView>(R.id.checkout)!!.text == "今天") {
                        changeCheckoutText()
                        getView()?.findViewById<CalendarView>(R.id.calendarView)
                            ?.putSingleSelect(calendar)
                        getView()?.findViewById<CalendarView>(R.id.calendarView)
                            ?.scrollToSelectCalendar()
                        val tv_date: TextView =
                            view.findViewById(R.id.title)
                        tv_date.text = nowDate
                        //发送数据变化广播
                        updateListData(calendar)
                    } else {
                        changeCheckoutText()
                        val tv_date: TextView =
                            view.findViewById(R.id.title)
                        tv_date.text = "所有时间"
                        getView()?.findViewById<CalendarView>(R.id.calendarView)
                            ?.clearSingleSelect()
                    }
                }

                // Pages the calendar forward. The month-change listener then updates the header.
                view.findViewById<ImageView>(R.id.ivMonthRight).setOnClickListener {
                    getView()?.findViewById<CalendarView>(R.id.calendarView)?.scrollToNext(true)
                }

                // Pages the calendar back, with the same header update.
                view.findViewById<ImageView>(R.id.ivMonthLeft).setOnClickListener {
                    getView()?.findViewById<CalendarView>(R.id.calendarView)?.scrollToPre(true)
                }

                //接收数据变化广播
                LiveEventBus.get("activity_my_family_update", String::class.java).observe(
                    viewLifecycleOwner,
                    Observer {
                        // Re-fetches the badge and banner. The observer is tied to
                        // viewLifecycleOwner, so it stops when the view is destroyed.
                        initData()
                    })

                LiveEventBus.get("how_comment_show_collect", String::class.java).observe(
                    viewLifecycleOwner,
                    Observer {
                        // Index 3 is the TYPE_COLLECT page, the fourth title in initIndicatorView.
                        view.findViewById<ViewPager>(R.id.viewPager).currentItem = 3
                    })
                // Fetches at most one quote per day of year. The stored "mingyan_time" is compared
                // with today's DAY_OF_YEAR, and the default "-1" never matches, so the first run
                // always fetches. Any exception, from the network or from a missing JSON key, is
                // swallowed before the day is stamped, so the next initView tries again. It also
                // skips the "lebo_info" removal.
                GlobalScope.launch {
                    try {
                        val calendar = java.util.Calendar.getInstance()
                        if (kv.decodeString("mingyan_time", "-1") != calendar.get(java.util.Calendar.DAY_OF_YEAR).toString()) {
                            val formBody: RequestBody = FormBody.Builder().add("typeid", "17").build()
                            val clientm = OkHttpClient()
                            val requestm: Request = Request.Builder().url("https://v1.alapi.cn/api/mingyan").post(formBody).build()
                            val call = clientm.newCall(requestm)
                            val response = call.execute()
                            if (response.isSuccessful && response.body != null) {
                                val responseData = response.body!!.string()
                                val json = JSONObject(responseData)
                                // Both fields are read from the "data" object. A missing key
                                // throws before anything further is stored.
                                kv.encode("mingyan_content", json.getJSONObject("data").getString("content"))
                                kv.encode("mingyan_author", json.getJSONObject("data").getString("author"))
                                // The day is stamped only after content and author are both saved.
                                kv.encode("mingyan_time", calendar.get(java.util.Calendar.DAY_OF_YEAR).toString())
                            }
                            // Reached only when no exception was thrown above.
                            response.close()
                        }
                        kv.removeValueForKey("lebo_info")
                    } catch (e: Exception) {
                    }
                }
            }
        })

    }

    /**
     * Zero-pads month and day, so month 3 and day 9 become year + "-03-09". A null calendar posts
     * nothing.
     */
    private fun updateListData(selectCalendar: Calendar?) {
        if (selectCalendar != null) {
            //发送数据变化广播
            val month =
                if (selectCalendar.month < 10) "0" + selectCalendar.month else selectCalendar.month.toString()
            // The same padding rule as month: values below 10 get a leading "0".
            val day =
                if (selectCalendar.day < 10) "0" + selectCalendar.day else selectCalendar.day.toString()
            LiveEventBus.get<String>("fragment_calendar_change_date")
                .post(selectCalendar.year.toString() + "-" + month + "-" + day)
        }
    }

    /**
     * Forwards to CalendarLayout. The !! throws if called while the fragment has no view.
     */
    fun isCanClick(): Boolean {
        return getView()?.findViewById<CalendarLayout>(R.id.calendarLayout)!!.isCanClick
    }

    /**
     * Same precondition as isCanClick: the view must exist.
     */
    fun setIsCanClick(isCanClick: Boolean) {
        getView()?.findViewById<CalendarLayout>(R.id.calendarLayout)!!.setIsCanClick(isCanClick)
    }

    /**
     * The button text is the state. "今天" becomes "取消选择" with grey text and one background. "取消选择"
     * becomes "今天" with the accent color and posts "" on the date bus. Any other text is left
     * untouched, and the first text comes from the layout.
     */
    private fun changeCheckoutText() {
        if (getView()?.findViewById<TextView>(R.id.checkout)!!.text == "今天") {
            //取消选择
            getView()?.findViewById<TextView>(R.id.checkout)?.text = "取消选择"
            getView()?.findViewById<TextView>(R.id.checkout)?.setTextColor(0xFF999999.toInt())
            getView()?.findViewById<TextView>(R.id.checkout)
                ?.setBackgroundResource(R.drawable.news_page_f4f8fb_12)
        } else if (getView()?.findViewById<TextView>(R.id.checkout)!!.text == "取消选择") {
            //返回今天
            getView()?.findViewById<TextView>(R.id.checkout)?.text = "今天"
            getView()?.findViewById<TextView>(R.id.checkout)?.setTextColor(0xFF18C4D3.toInt())
            getView()?.findViewById<TextView>(R.id.checkout)
                ?.setBackgroundResource(R.drawable.news_page_fe7f9fb_12)
            //发送数据变化广播
            LiveEventBus.get<String>("fragment_calendar_change_date").post("")
        }
    }

    /**
     * The four titles set both the tab count and the pager count. Their order must match getItem's
     * positions 0 to 3.
     */
    private fun initIndicatorView() {
        val list = mutableListOf(
            "全部",
            "提醒",
            "记录",
            "享家",
        )
        val mMagicIndicator = view?.findViewById<MagicIndicator>(R.id.mIndicator)
        //指示器——1 常规指示器
        mMagicIndicator!!.navigator = CommonNavigator(activity).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return list.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return CommonPagerTitleView(context).apply {
                        // Each tab inflates fragment_library_indeicator, which must contain a
                        // TextView with id text, padded 24dp on each side.
                        setContentView(R.layout.fragment_library_indeicator)
                        val text = findViewById<TextView>(R.id.text)
                        text.text = list[index]
                        text.setPadding(this@CalendarFragment.dp2px(24), 0, this@CalendarFragment.dp2px(24), 0)
                        onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                            // A deselected tab shows 14sp regular text in color_999. activity!!
                            // throws if the fragment is detached at that moment.
                            override fun onDeselected(index: Int, totalCount: Int) {
                                text.textSize = 14f
                                text.typeface = Typeface.DEFAULT
                                text.setTextColor(
                                    ContextCompat.getColor(
                                        activity!!,
                                        R.color.color_999
                                    )
                                )
                            }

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

                            // A selected tab shows 18sp bold text in color_33.
                            override fun onSelected(index: Int, totalCount: Int) {
                                text.textSize = 18f
                                text.typeface = Typeface.DEFAULT_BOLD
                                text.setTextColor(
                                    ContextCompat.getColor(
                                        activity!!,
                                        R.color.color_33
                                    )
                                )
                            }
                        }
                        // A tab tap moves the pager only when checkLogin passes. The page listener
                        // then restyles the tabs.
                        text.setOnClickListener {
                            if (checkLogin()) {
                                view?.findViewById<ViewPager>(R.id.viewPager)!!.setCurrentItem(
                                    index
                                )
                            }
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    // The triangle indicator is drawn with a line height of 0.
                    return TriangularPagerIndicator(context).apply {
                        setLineHeight(0)
                    }
                }
            }
        }
        // Each page is a CalendarListFragment given a back reference to this fragment.
        view?.findViewById<ViewPager>(R.id.viewPager)!!.adapter =
            object : FragmentAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    when (position) {
                        0 -> return CalendarListFragment.newInstance(CalendarListFragment.TYPE_ALL).apply {
                            setCalendarFragment(this@CalendarFragment)
                        }
                        1 -> return CalendarListFragment.newInstance(CalendarListFragment.TYPE_REMIND).apply {
                            setCalendarFragment(this@CalendarFragment)
                        }
                        2 -> return CalendarListFragment.newInstance(CalendarListFragment.TYPE_RECORD).apply {
                            setCalendarFragment(this@CalendarFragment)
                        }
                        else -> return CalendarListFragment.newInstance(CalendarListFragment.TYPE_COLLECT).apply {
                            setCalendarFragment(this@CalendarFragment)
                        }
                    }
                }

                override fun getCount(): Int {
                    return list.size
                }
            }
        // Forwards every pager event to the indicator so the highlighted tab follows swipes as
        // well as taps.
        view?.findViewById<ViewPager>(R.id.viewPager)!!.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                mMagicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                mMagicIndicator.onPageSelected(position)
            }

        })
        // Jumping to 1 and then back to 0 makes page 0 a real change of page, so the listener
        // reports it to the indicator and the first tab is styled as selected.
        view?.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
        view?.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 0
    }

    /**
     * The layout must provide every id looked up in this class.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_calendar
    }

    override fun netFailed(s: Any?) {
    }

    override fun netSuccess(obj: Any?) {
    }

    /**
     * Public flag written only by the view-change listener.
     */
    var isItemCanClick = false
}
