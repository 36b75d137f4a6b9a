/*
 * Shows a paged list of reminders with pull-to-refresh and load-more, and opens screens to create
 * a reminder or view its detail. Each fetched page is added to the view model's originData, and
 * homeList is rebuilt from it with a head row first and an add row last. The adapter is built over
 * homeList and is handed each rebuilt list. pageNo holds the next page to request and advances
 * only when a fetch puts items on screen. initView must run before initData, because the fetch
 * callback uses the adapter and the layouts that initView finds.
 */
package com.jalsaren.homelibrary.remind.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.bean.CalendarListData
import com.jalsaren.homelibrary.bean.CalendarListToDetailBean
import com.jalsaren.homelibrary.familydynamics.CalendarDetailActivity
import com.jalsaren.homelibrary.remind.bean.RemindBeanWrapper
import com.jalsaren.homelibrary.remind.repository.RemindApiListener
import com.jalsaren.homelibrary.remind.repository.RemindRepository
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.timmy.tdialog.TDialog

class RemindHomeFragment : Fragment() {

    /**
     * Set in initRecyclerView; any use before that throws, which is why the first load waits until
     * the views are built.
     */
    private lateinit var adapter: RemindListAdapter
    /**
     * Scoped to this fragment, so originData and homeList outlive a recreated view and are shared
     * with the adapter and the detail screen.
     */
    private val homeViewModel by lazy {
        ViewModelProvider(this).get(RemindHomeViewModel::class.java)
    }
    private var refreshListLayout: SmartRefreshLayout? = null
    private var remindListView: RecyclerView? = null
    private var backgroundImageView: ImageView? = null
    private var emptyLayout: View? = null
    /**
     * One listener serves the back, create and wallpaper buttons and branches on the clicked
     * view's id.
     */
    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.remind_back -> {
                requireActivity().finish()
            }
            R.id.remind_empty_create, R.id.remind_create_new -> {
                showCreateFragment()
            }
            R.id.remind_wallpaper -> {
                wallPaperDialog.show()
            }
        }
    }
    /**
     * The next page to request, not the page of the items on screen: it is 0 before any load and
     * becomes loadPage + 1 after a load that shows items.
     */
    private var pageNo = 0
    /**
     * A null bean opens the create sheet. Otherwise the click opens the detail screen with the
     * whole originData list, the clicked index and the current pageNo.
     */
    private val itemClickHandler: (CalendarItemBean?, Int) -> Unit = { bean, index ->
        if (bean == null) {
            showCreateFragment()
        } else {
            val toDetailBean = CalendarListToDetailBean()
            toDetailBean.index = index
            toDetailBean.page = pageNo
            toDetailBean.type = 0
            val activity = requireActivity() as BaseActivity
            val extras = arrayOf(
                "is_push" to false,
                "data_list" to homeViewModel.originData,
                "data_parcelable" to toDetailBean
            )
            // The detail screen opens only when checkLogin returns true; otherwise the click does
            // nothing here.
            if (activity.checkLogin()) {
                val intent = Intent(activity, CalendarDetailActivity::class.java)
                // Each extra goes through the Intent overload matching its value type
                for (extra in extras) {
                    // A value that matches none of these types is dropped without being put on the
                    // intent.
                    when (val value = extra.second) {
                        is Int -> intent.putExtra(extra.first, value)
                        is String -> intent.putExtra(extra.first, value)
                        is Boolean -> intent.putExtra(extra.first, value)
                        is Long -> intent.putExtra(extra.first, value)
                        is Float -> intent.putExtra(extra.first, value)
                        is Double -> intent.putExtra(extra.first, value)
                        is Parcelable -> intent.putExtra(extra.first, value)
                        is ArrayList<*> -> intent.putStringArrayListExtra(
                            extra.first,
                            value as ArrayList<String>
                        )
                    }
                }
                activity.startActivity(intent)
            }
        }
    }
    private val backgroundUrl =
        "https://c-ssl.duitang.com/uploads/item/201505/08/20150508072344_sVJF4.jpeg"
    /**
     * Built on first use with the child fragment manager. Each of the three buttons only dismisses
     * the dialog.
     */
    private val wallPaperDialog by lazy {
        TDialog.Builder(childFragmentManager)
            .setLayoutRes(R.layout.remind_wall_paper_dialog_layout)
            .setGravity(Gravity.BOTTOM)
            .setCancelableOutside(true)
            .setScreenWidthAspect(context,1.0f)
            .setDialogAnimationRes(R.style.animate_dialog)
            .addOnClickListener(
                R.id.remind_wall_paper_use_self, R.id.remind_wall_paper_use_default,
                R.id.remind_wall_paper_use_cancel
            )
            .setOnViewClickListener { viewHolder, view, tDialog ->
                when (view.id) {
                    R.id.remind_wall_paper_use_cancel -> {
                        tDialog.dismiss()
                    }
                    R.id.remind_wall_paper_use_default -> {
                        tDialog.dismiss()
                    }
                    R.id.remind_wall_paper_use_self -> {
                        tDialog.dismiss()
                    }
                }
            }.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before inflation, so the fragment's layout is laid out under a translucent status
        // bar.
        StatusBarUtils.translucentStatusBar(requireActivity())
        val root = inflater.inflate(R.layout.fragment_remind_home, container, false)
        initView(root)
        initData()
        return root
    }

    private fun initView(root: View) {
        refreshListLayout = root.findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)
            // The no-more-data state is cleared before page 0 is fetched again, so load-more works
            // again after a refresh.
            setOnRefreshListener {
                setNoMoreData(false)
                loadRemindData(0)
            }
            setOnLoadMoreListener {
                // Requests pageNo, which is already one past the last page that was shown.
                loadRemindData(pageNo)
            }
        }
        emptyLayout = root.findViewById<ConstraintLayout>(R.id.remind_empty_layout)
        // Both the list and the empty layout stay hidden until the first fetch decides which one
        // to show.
        refreshListLayout?.visibility = View.GONE
        emptyLayout?.visibility = View.GONE
        root.findViewById<AppCompatImageView>(R.id.remind_back)
            .setOnClickListener(onClickListener)
        root.findViewById<AppCompatImageView>(R.id.remind_create_new)
            .setOnClickListener(onClickListener)
        root.findViewById<AppCompatImageView>(R.id.remind_wallpaper).apply {
            setOnClickListener(onClickListener)
            // The wallpaper button starts hidden, so its dialog cannot be opened from this screen.
            visibility = View.GONE
        }
        root.findViewById<AppCompatImageView>(R.id.remind_empty_create)
            .setOnClickListener(onClickListener)
        backgroundImageView = root.findViewById<AppCompatImageView>(R.id.remind_background)
        val recyclerView = root.findViewById<RecyclerView>(R.id.remind_recyclerView)
        initRecyclerView(recyclerView)
    }

    private fun initRecyclerView(recyclerView: RecyclerView) {
        remindListView = recyclerView
        // The adapter gets the view model's homeList itself, so it starts with whatever that list
        // holds.
        adapter = RemindListAdapter(homeViewModel.homeList, requireContext(), itemClickHandler)
        recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    private fun initData() {
        loadBackground()
        // The first load runs at once, and the observer below runs it again whenever a
        // detail-update event arrives, tied to this fragment's lifecycle.
        loadRemindData(0)
        LiveEventBus.get("fragment_calendar_detail_update", String::class.java).observe(
            this@RemindHomeFragment,
            Observer {
                loadRemindData(0)
            })
    }

    /**
     * loadPage 0 means a refresh. Any other value appends that page and ends a load-more.
     */
    fun loadRemindData(loadPage: Int) {
        val viewModel = homeViewModel
        RemindRepository.instance
            .fetchRemindList(loadPage, DEFAULT_PAGE_SIZE, object : RemindApiListener<CalendarListData> {
                override fun onSuccess(result: CalendarListData) {
                    // An empty page 0 clears the list; an empty later page leaves the current
                    // items untouched. The empty layout appears only when the adapter holds nothing.
                    if (result.response == null || result.response.isEmpty()) {
                        val data = arrayListOf<RemindBeanWrapper>()
                        if (loadPage == 0) {
                            refreshListLayout?.finishRefresh()
                            viewModel.originData.clear()
                            viewModel.homeList.clear()
                            adapter.updateDataSource(data)
                        } else {
                            refreshListLayout?.finishLoadMore()
                        }
                        // This runs after an empty page. After page 0 the adapter has been
                        // emptied, so the empty layout shows. After an empty later page, items
                        // already on screen stay visible.
                        if (adapter.itemCount == 0 && data.isEmpty()) {
                            emptyLayout?.visibility = View.VISIBLE
                            refreshListLayout?.visibility = View.GONE
                        } else if (data.isNotEmpty()){
                            emptyLayout?.visibility = View.GONE
                            refreshListLayout?.visibility = View.VISIBLE
                            emptyLayout?.visibility = View.GONE
                            adapter.updateDataSource(data)
                            pageNo = loadPage + 1
                        }
                    } else {
                        // Only a refresh drops the earlier pages. Later pages are added to what is
                        // already held.
                        if (loadPage == 0) {
                            viewModel.originData.clear()
                        }
                        // homeList is rebuilt in full from originData each time. For example, page
                        // 0 with 3 items gives 5 rows (head, 3 items, add) and pageNo 1. Then page
                        // 1 with 2 items gives originData 5, rows 7 and pageNo 2.
                        viewModel.homeList.clear()
                        viewModel.originData.addAll(result.response)
                        val homeList = viewModel.homeList
                        homeList.add(RemindBeanWrapper(CalendarItemBean(), TYPE_HEAD))
                        homeList.addAll(viewModel.originData.map { RemindBeanWrapper(it, TYPE_NORMAL) })
                        homeList.add(RemindBeanWrapper(CalendarItemBean(), TYPE_ADD))
                        if (loadPage == 0) {
                            refreshListLayout?.finishRefresh()
                        } else {
                            refreshListLayout?.finishLoadMore()
                        }
                        // homeList always holds at least the head and add rows here, so the second
                        // branch runs and the list is shown.
                        if (adapter.itemCount == 0 && homeList.isEmpty()) {
                            emptyLayout?.visibility = View.VISIBLE
                            refreshListLayout?.visibility = View.GONE
                        } else if (homeList.isNotEmpty()){
                            emptyLayout?.visibility = View.GONE
                            refreshListLayout?.visibility = View.VISIBLE
                            emptyLayout?.visibility = View.GONE
                            adapter.updateDataSource(homeList)
                            pageNo = loadPage + 1
                        }
                    }
                }

                override fun onFail(message: Throwable) {
                    message.printStackTrace()
                    message.message
                    // Passing false ends the refresh or load-more as failed. Items already on
                    // screen are kept.
                    if (loadPage == 0) {
                        refreshListLayout?.finishRefresh(false)
                    } else {
                        refreshListLayout?.finishLoadMore(false)
                    }
                    // The empty layout replaces the list only when there is nothing to show.
                    if (adapter.itemCount == 0) {
                        refreshListLayout?.visibility = View.GONE
                        emptyLayout?.visibility = View.VISIBLE
                    }
                }
            })
    }

    private fun loadBackground() {
    }

    private fun showCreateFragment() {
        // Each call creates a new sheet and shows it through the parent fragment manager, tagged
        // with its class name.
        val createFragment = RemindCreateFragment()
        createFragment.show(parentFragmentManager, createFragment.javaClass.simpleName)
    }
}
