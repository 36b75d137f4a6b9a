/*
 * Hosts the home list. It builds MainPageContentAdapter, wires pull-to-refresh and load-more to
 * getArticleList, and sends the adapter's callbacks to the scan screen, the detail screen, and the
 * alarm and calendar inserts. onActivityCreated asks for calendar permission first and loads the
 * list whatever the answer. The answer is kept in calendarGranted, which decides whether reminder
 * rows also go into the system calendar. dataPage holds the next page to request and advances only
 * when a load returns articles. Scan results come back through onActivityResult and are sent on by
 * the prefix of the scanned text.
 */
package com.jalsaren.homelibrary.familydynamics

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.provider.AlarmClock
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.hms.ml.scan.HmsScan
import com.jalsaren.homelibrary.ChargeStationActivity
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.bean.CalendarListData
import com.jalsaren.homelibrary.bean.CalendarListToDetailBean
import com.jalsaren.homelibrary.common.CommonConfig
import com.jalsaren.homelibrary.discover.TopicActivity
import com.jalsaren.homelibrary.my.MyMessageActivity
import com.jalsaren.homelibrary.my.OtherActivity
import com.jalsaren.homelibrary.util.CalendarUtil
import com.jalsaren.homelibrary.util.DefinedActivity
import com.jalsaren.homelibrary.util.ParamsUtils
import com.jalsaren.homelibrary.util.StatusBarUtils2
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.mmkv.MMKV
import com.timmy.tdialog.TDialog
import com.yanzhenjie.permission.AndPermission
import java.text.SimpleDateFormat
import java.util.Calendar

private const val TAG = "MainPageFragment"

class MainPageFragment : Fragment() {
    private lateinit var viewModel: MainPageViewModel
    private lateinit var mainItemListRv: RecyclerView
    private lateinit var itemListAdapter: MainPageContentAdapter
    private lateinit var refreshLayout: SmartRefreshLayout

    /**
     * Key-value store that holds the login token and the scan flags.
     */
    private val defaultKV = MMKV.defaultMMKV()!!
    /**
     * Reused for every item click, and its fields are overwritten before each detail launch.
     */
    private val routerData = CalendarListToDetailBean()

    /**
     * Next page to request. It is set to pg + 1 after a load that returns articles.
     */
    var dataPage = 0
    /**
     * Set from the permission result in onActivityCreated and read by notificationHandler.
     */
    var calendarGranted = false

    /**
     * Passed to the adapter as scanHandler. It opens the scan screen for a result under
     * HW_QR_SCAN_REQUEST_CODE. If camera or storage permission is missing, it asks for both first.
     * The rationale step goes straight on, and a denial does nothing.
     */
    private val scanClickHandler = {
        if (!AndPermission.hasPermissions(
                this@MainPageFragment,
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            )
        ) {
            AndPermission.with(this@MainPageFragment)
                .runtime()
                .permission(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE))
                .rationale { _, _, executor -> executor.execute() }
                .onGranted {
                    startActivityForResult(
                        Intent(requireActivity(), DefinedActivity::class.java),
                        CommonConfig.HW_QR_SCAN_REQUEST_CODE
                    )
                }
                .onDenied { }
                .start()
        } else {
            startActivityForResult(
                Intent(
                    requireActivity(), DefinedActivity::class.java
                ), CommonConfig.HW_QR_SCAN_REQUEST_CODE
            )
        }
    }

    /**
     * Adapter callback for each bound reminder. Without calendar permission only the alarm path
     * runs. With it, remind_time (yyyy-MM-dd HH:mm:ss, or the parse throws) becomes epoch millis,
     * and doInsertSysCal adds the calendar event and then the alarm.
     */
    private val notificationHandler = { bean: CalendarItemBean ->
        if (!calendarGranted) {
            doInsertAlarm(bean)
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val dt = sdf.parse(bean.remind_time)
            val remindTime: Long = dt.time
            doInsertSysCal(remindTime, bean)
        }
    }

    /**
     * Saves the list index and the current dataPage so the detail screen knows where the tapped
     * item sits, then opens it with the adapter's full list.
     */
    private val itemClickHandler = { bean: CalendarItemBean, pos: Int ->
        Log.e("MainPageFragment", "click $bean")
        routerData.index = pos
        routerData.page = dataPage
        routerData.type = 0
        startAfterLogin(
            CalendarDetailActivity::class.java,
            "is_push" to false,
            "data_list" to itemListAdapter.getArticleList(),
            "data_parcelable" to routerData
        )
    }

    /**
     * 登录后才打开目标页面，并把参数放进 Intent
     */
    @Suppress("UNCHECKED_CAST")
    private fun startAfterLogin(target: Class<*>, vararg pairs: Pair<String, Any?>) {
        // Each pair becomes an extra chosen by the value's run-time type. Values of any other
        // type, including null, are skipped, and any ArrayList is put as a string array list.
        val baseActivity = requireActivity() as BaseActivity
        if (baseActivity.checkLogin()) {
            val intent = Intent(baseActivity, target)
            for (pair in pairs) {
                when (val value = pair.second) {
                    is Int -> intent.putExtra(pair.first, value)
                    is String -> intent.putExtra(pair.first, value)
                    is Boolean -> intent.putExtra(pair.first, value)
                    is Long -> intent.putExtra(pair.first, value)
                    is Float -> intent.putExtra(pair.first, value)
                    is Double -> intent.putExtra(pair.first, value)
                    is Parcelable -> intent.putExtra(pair.first, value)
                    is ArrayList<*> -> intent.putStringArrayListExtra(pair.first, value as ArrayList<String>)
                }
            }
            baseActivity.startActivity(intent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        StatusBarUtils2.transparencyBar(requireActivity())
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.main_page_fragment, container, false)
        mainItemListRv = root.findViewById(R.id.main_page_rv)!!
        itemListAdapter =
            MainPageContentAdapter(
                requireActivity(),
                itemClickHandler,
                scanClickHandler,
                notificationHandler
            )
        mainItemListRv.adapter = itemListAdapter
        mainItemListRv.layoutManager = LinearLayoutManager(context)

        // Shows or hides the toolbar as the header row scrolls in and out.
        mainItemListRv.addOnScrollListener(recyclerViewScrollListener)

        refreshLayout = root.findViewById(R.id.refreshLayout)!!
        refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)
            // Refresh turns load-more back on and reloads page 0, replacing the list. Load-more
            // asks for dataPage and appends to the list.
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    setNoMoreData(false)
                    getArticleList(0, true)
                }
            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    getArticleList(dataPage, false)
                }
            })
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both bell buttons open the messages screen after login. showToolBar decides which of
        // them is visible.
        requireView().findViewById<TipRadioButton>(R.id.notification_bell)!!.setOnClickListener {
            startAfterLogin(MyMessageActivity::class.java)
        }

        requireView().findViewById<TipRadioButton>(R.id.white_notification_bell)!!
            .setOnClickListener {
                startAfterLogin(
                    MyMessageActivity::class.java
                )
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModel is fetched here, before any getArticleList call, because getArticleList
        // posts through it.
        viewModel = ViewModelProvider(this).get(MainPageViewModel::class.java)

        // Either permission outcome loads the list, and only calendarGranted differs. When
        // permission is missing, the rationale dialog is shown first and the system request starts
        // only after the dialog is dismissed.
        if (!AndPermission.hasPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
            )
        ) {
            showPermissionRationale {
                AndPermission.with(this)
                    .runtime()
                    .permission(arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR))
                    .onGranted {
                        calendarGranted = true
                        getArticleList(dataPage, true)
                    }
                    .onDenied {
                        calendarGranted = false
                        getArticleList(dataPage, true)
                    }
                    .start()
            }
        } else {
            calendarGranted = true
            getArticleList(dataPage, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //处理扫描结果
        if (requestCode == CommonConfig.HW_QR_SCAN_REQUEST_CODE && data != null) {
            val obj = data.getParcelableExtra<HmsScan>(DefinedActivity.SCAN_RESULT)
            if (obj != null) {
                Log.e("MainPageFragment", "HW_QR_SCAN_REQUEST_CODE obj " + obj)
                // URL-form scans are matched against the link prefixes below. Any other scan is
                // used only when its raw value starts with js_, and that value is passed as
                // user_id.
                val scanFormatType: Int = obj.getScanTypeForm()
                if (scanFormatType == HmsScan.URL_FORM) {
                    val result = obj.originalValue

                    if (result.startsWith("http://scan.example/home")) {
                        // The text after "topic_id=" up to the next "&" is the id, so
                        // "...topic_id=42" yields 42. It must be digits, or the link is ignored.
                        val topicId = result.substringAfter("topic_id=", "").substringBefore('&').toIntOrNull()
                        if (topicId != null) {
                            val intent = Intent(activity, TopicActivity::class.java)
                            intent.putExtra("topic_id", topicId)
                            activity?.startActivity(intent)
                        }
                    }

                    // Charger and door links both open ChargeStationActivity with the full scanned
                    // text, under different request codes, after setting their own flag in the
                    // store.
                    if (result.startsWith("http://scan.example/qr_charge?device_serial")) {
                        val intent = Intent(requireActivity(), ChargeStationActivity::class.java)
                        intent.putExtra("charger_url", result)
                        defaultKV.encode("charger_is_scanned", true)
                        startActivityForResult(intent, CommonConfig.CHARGER_BIND_REQUEST_CODE)
                    }
                    if (result.startsWith("http://scan.example/rj?data=") ||
                        result.startsWith("http://scan.example/rc?data=")
                    ) {
                        val intent = Intent(requireActivity(), ChargeStationActivity::class.java)
                        intent.putExtra("charger_url", result)
                        defaultKV.encode("guard_is_scanned", true)
                        startActivityForResult(intent, CommonConfig.DOOR_BIND_REQUEST_CODE)
                    }
                } else {
                    val result = obj.originalValue
                    if (result.startsWith("js_")) {
                        val intent = Intent(requireActivity(), OtherActivity::class.java)
                        intent.putExtra("user_id", result)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * 向系统日历添加新的日程
     *
     * @param times 要添加的时间
     */
    private fun doInsertSysCal(times: Long, b: CalendarItemBean) {
        //是否同步到日历
        if (b.is_sync_calendar == "1") {
            // Only items flagged is_sync_calendar "1" get an event. An empty body is replaced by a
            // default reminder text, an empty send_interval is sent as the string "null", and the
            // event lasts one second from times. The alarm step below runs whether or not an event
            // was added.
            val eventId = CalendarUtil.insertCalendarEvent(
                requireActivity(),
                if (b.article_body.isEmpty())
                    "您在家时有一条提醒,请及时查看"
                else b.article_body,
                if (b.send_interval == "") "null" else b.send_interval,
                times, times + 1000
            )
            if (eventId != 0L) {
                Log.e("MainPageFragment", "eventId------>$eventId")
                Log.e("MainPageFragment", "article_id------>" + b.article_id)
            }
        }

        doInsertAlarm(b)
    }

    /**
     * Only for is_sync_alarm "1". send_interval "0" repeats on all seven days. Any other value is
     * a single alarm, set only when remind_time is not the zero date string and is still in the
     * future. That alarm repeats on its own weekday when send_interval is non-empty.
     */
    private fun doInsertAlarm(b: CalendarItemBean) {
        //是否同步闹钟
        if (b.is_sync_alarm == "1") {
            var insert = false
            val days = ArrayList<Int>()
            when (b.send_interval) {
                "0" -> {
                    insert = true
                    // 从周一开始，代表星期几的整数
                    days.add(Calendar.MONDAY)
                    days.add(Calendar.TUESDAY)
                    days.add(Calendar.WEDNESDAY)
                    days.add(Calendar.THURSDAY)
                    days.add(Calendar.FRIDAY)
                    days.add(Calendar.SATURDAY)
                    days.add(Calendar.SUNDAY)
                }
                // 一次
                else -> {

                    // remind_time is parsed before the zero-date check, so it must always follow
                    // yyyy-MM-dd HH:mm:ss.
                    val cal = Calendar.getInstance()
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val dt = sdf.parse(b.remind_time)
                    if (b.remind_time != "0000-00-00 00:00:00") {
                        // 判断提醒时间是否晚于当前时间
                        val nowTime = System.currentTimeMillis()
                        if (nowTime < dt.time) {
                            val t = Calendar.getInstance()
                            t.time = dt
                            insert = true

                            if (b.send_interval.isNotEmpty()) {
                                days.add(t.get(Calendar.DAY_OF_WEEK))
                            }
                        }
                    }
                }
            }

            if (insert) {
                val TAG = requireActivity().packageName
                // Takes HH and mm from the time part of remind_time. A single leading zero is
                // stripped before toInt, so "08" gives 8 and "00" gives 0. Values such as "10"
                // skip the strip.
                val remindTime = b.remind_time.split(" ")
                val hhmm = remindTime[1].split(":")
                val hh = if (hhmm[0].startsWith("0") && hhmm[0] != "00") {
                    hhmm[0].replace("0", "").toInt()
                } else {
                    hhmm[0].toInt()
                }
                val mm = if (hhmm[1].startsWith("0") && hhmm[1] != "00") {
                    hhmm[1].replace("0", "").toInt()
                } else {
                    hhmm[1].toInt()
                }

                // SET_ALARM with EXTRA_SKIP_UI asks the clock app to create the alarm without
                // showing its own screen.
                val manager = Intent(AlarmClock.ACTION_SET_ALARM)
                    .putExtra(AlarmClock.EXTRA_HOUR, hh)
                    .putExtra(AlarmClock.EXTRA_MINUTES, mm)
                    .putExtra(
                        AlarmClock.EXTRA_MESSAGE,
                        if (b.article_body.isEmpty())
                            "您在家时有一条提醒,请及时查看"
                        else
                            b.article_body
                    )
                    .putExtra(AlarmClock.EXTRA_VIBRATE, true)
                    .putExtra(AlarmClock.EXTRA_SKIP_UI, true)

                // 闹钟的重复日期数组
                if (b.send_interval.isNotEmpty()) {
                    // The days are Calendar weekday constants. Without this extra the clock sets a
                    // one-time alarm.
                    manager.putExtra(
                        AlarmClock.EXTRA_DAYS,
                        days
                    )
                }
                // The alarm intent starts only when some app handles it, so a device without a
                // clock app just skips it.
                if (manager.resolveActivity(requireActivity().packageManager) != null) {
                    requireActivity().startActivity(manager)
                }
            }
        }
    }

    /**
     * Shows a full-screen rationale dialog. Any of the three listed views closes it, and so does a
     * tap outside. Every dismissal runs onDismiss.
     */
    private fun showPermissionRationale(onDismiss: () -> Unit) {
        TDialog.Builder(childFragmentManager)
            .setLayoutRes(R.layout.dialog_permission_rationale)
            .setGravity(Gravity.CENTER)
            .setDimAmount(0.5f)
            .setScreenWidthAspect(activity, 1f)
            .setScreenHeightAspect(activity, 1f)
            .setCancelableOutside(true)
            .setDialogAnimationRes(R.style.animate_dialog)
            .addOnClickListener(R.id.bg, R.id.no_more_tips, R.id.iv_dismiss_dialog)
            .setOnViewClickListener { _, _, dialog ->
                dialog.dismiss()
            }
            .setOnDismissListener {
                onDismiss()
            }
            .create()
            .show()
    }

    /**
     * Without a stored token, shows the not-logged-in warning and sends no request. With one, it
     * posts page pg (20 per page, article_type 0) with a timestamp and a signature over the other
     * parameters. sign is removed first so an old value never goes into its own signature.
     */
    fun getArticleList(pg: Int, isRefresh: Boolean) {
        val token = defaultKV.decodeString("token", "")!!
        if (token.isNotEmpty()) {
            requireView().findViewById<ImageView>(R.id.no_login_warning_img)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.no_login_warning_txt)!!.visibility = View.GONE

            val params = HashMap<String?, Any?>()
            params["token"] = token
            params["page"] = pg
            params["limit"] = 20
            params["article_type"] = 0
            val timeStamp = ParamsUtils.getTimeStamp()
            params["timestamp"] = timeStamp
            params.remove("sign") //临时移除key为sign的
            val sign: String = ParamsUtils.getSign(params)
            params["sign"] = sign //请求参数中添加签名信息

            viewModel.modelImplement.onPosts(
                "user/get_my_followee_articles",
                params,
                CalendarListData::class.java,
                object : MyCallBack {
                    override fun onSuccess(object1: Any?) {
                        // The reply can arrive after the view is destroyed. requireView below
                        // would then throw, so the callback stops here.
                        if (view == null) return
                        val data = object1 as CalendarListData
                        Log.e("MainPageFragment", " getFollowArticles success ")

                        val total = data.total_article_number.toInt()
                        // total_article_number must parse as an Int. A total of 0 shows the same
                        // warning as the logged-out case and leaves the list unchanged. Only a
                        // positive total updates the adapter and advances dataPage.
                        if (total > 0) {
                            requireView().findViewById<ImageView>(R.id.no_login_warning_img)!!.visibility =
                                View.GONE
                            requireView().findViewById<TextView>(R.id.no_login_warning_txt)!!.visibility =
                                View.GONE

                            itemListAdapter.setData(data.response, total, isRefresh)

                            if (isRefresh) {
                                refreshLayout.finishRefresh()
                            } else {
                                refreshLayout.finishLoadMore()
                            }

                            dataPage = pg + 1
                        } else {
                            requireView().findViewById<ImageView>(R.id.no_login_warning_img)!!.visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.no_login_warning_txt)!!.visibility =
                                View.VISIBLE

                            if (isRefresh) {
                                refreshLayout.finishRefresh()
                            } else {
                                refreshLayout.finishLoadMore()
                            }
                        }
                    }

                    // A failure ends the spinner in a failed state and keeps dataPage, so the next
                    // load-more asks for the same page again.
                    override fun onFailed(error: String?) {
                        Log.e("MainPageFragment", " getFollowArticles fail ")
                        if (isRefresh) {
                            refreshLayout.finishRefresh(false)
                        } else {
                            refreshLayout.finishLoadMore(false)
                        }
                    }
                })
        } else {
            requireView().findViewById<ImageView>(R.id.no_login_warning_img)!!.visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.no_login_warning_txt)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the toolbar once the header row at position 0 is no longer the first visible item, and
     * hides it when the header is back on top.
     */
    private val recyclerViewScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val manager = recyclerView.layoutManager as LinearLayoutManager
            // 第一个可见view的位置，
            val firstVisiblePos = manager.findFirstVisibleItemPosition()

            if (firstVisiblePos == 0) {
                showToolBar(false)
            } else {
                showToolBar(true)
            }
        }
    }

    /**
     * Visibility is checked first, so the status bar is restyled only on a real change and not on
     * every scroll event. The toolbar and the white bell swap: when one is visible, the other is
     * gone.
     */
    private fun showToolBar(state: Boolean) {
        if (state) {
            if (requireView().findViewById<Toolbar>(R.id.main_page_toolbar)!!.visibility != View.VISIBLE) {
                requireView().findViewById<Toolbar>(R.id.main_page_toolbar)!!.visibility =
                    View.VISIBLE
                requireView().findViewById<TipRadioButton>(R.id.white_notification_bell)!!.visibility =
                    View.GONE
                StatusBarUtils.setStatusBarColorEx(requireActivity(), R.color.white)
            }
        } else {
            if (requireView().findViewById<Toolbar>(R.id.main_page_toolbar)!!.visibility != View.GONE) {
                requireView().findViewById<Toolbar>(R.id.main_page_toolbar)!!.visibility =
                    View.GONE
                requireView().findViewById<TipRadioButton>(R.id.white_notification_bell)!!.visibility =
                    View.VISIBLE
                StatusBarUtils.translucentStatusBar(requireActivity(), false)
            }
        }
    }
}
