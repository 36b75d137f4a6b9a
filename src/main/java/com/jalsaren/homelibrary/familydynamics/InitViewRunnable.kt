/*
 * Holds two Runnables that set up fragment views. CalendarDetailFragmentInitView1 prepares the
 * detail screen: it starts the keyboard height provider, sizes the top spacer and attaches the
 * click listeners. CalendarListFragmentInitView prepares the list screen. It binds the recycler
 * view, shows any cached list data and configures refresh and load-more. It then subscribes to
 * five LiveEventBus keys, each tied to the fragment's lifecycle. Those events cover a folder
 * choice, a date change, item removal, deleting a synced entry from local system data, and a full
 * reload.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.ContentUris
import android.provider.CalendarContract
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.CalendarListData
import com.jalsaren.homelibrary.bean.FolderBean
import com.jalsaren.homelibrary.util.SizeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CalendarDetailFragmentInitView1(val fragment: CalendarDetailFragment) : Runnable {

    override fun run() {
        fragment.keyboardHeightProvider.start()
        // The topView spacer takes the status bar's height, and requestLayout applies the new
        // height.
        fragment.view!!.findViewById<View>(R.id.topView).layoutParams.height = SizeUtils.getStatusBarHeight(fragment.activity)
        fragment.view!!.findViewById<View>(R.id.topView).requestLayout()
        fragment.view!!.findViewById<ImageView>(R.id.backIv)!!.setOnClickListener(BackClickListener(fragment))
        fragment.view!!.findViewById<TextView>(R.id.send)!!.setOnClickListener(CommentSubmitListener(this))
        fragment.view!!.findViewById<ImageView>(R.id.showComment)!!.setOnClickListener(ShowCommentListener(this))
        fragment.view!!.findViewById<View>(R.id.commentClick)!!.setOnClickListener(CommentToggleListener(this))
        fragment.view!!.findViewById<ImageView>(R.id.delete)!!.setOnClickListener(ShowDeleteButtonListener(this))
        fragment.view!!.findViewById<Button>(R.id.deleteBt)!!.setOnClickListener(DeleteArticleListener(this))
        fragment.view!!.findViewById<View>(R.id.deleteBg)!!.setOnClickListener(HideDeleteButtonListener(this))
        fragment.view!!.findViewById<View>(R.id.likeClick)!!.setOnClickListener(LikeToggleListener(this))
        fragment.view!!.findViewById<ImageView>(R.id.shareIv)!!.setOnClickListener(ShareListener(this))
        fragment.view!!.findViewById<View>(R.id.leboClick)!!.setOnClickListener(ConnectClickListener(fragment))
    }

}

class CalendarListFragmentInitView(val outer: CalendarListFragment) : Runnable {
    /**
     * Alias that lets the body say fragment; it is the same object as outer.
     */
    private val fragment get() = outer

    override fun run() {
        //适配器绑定
        fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = LinearLayoutManager(fragment.activity)
        fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = fragment.adapter
        //缓存数据
        val calendarList = fragment.cacheKV.decodeParcelable(
                "fragment_calendar_list_cache",
                CalendarListData::class.java
        )
        if (null != calendarList) {
            fragment.adapter.setListAll(calendarList.response)
        }
        val refreshLayout = fragment.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        // Auto load-more lets the layout start loading as the list reaches its end, with no pull
        // gesture.
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshListener(CalendarListRefreshListener(refreshLayout, fragment))
        refreshLayout.setOnLoadMoreListener(
                CalendarListLoadMoreListener(
                        refreshLayout,
                        fragment
                )
        )

        // Each observer uses the fragment as its lifecycle owner, so it receives events only while
        // the fragment is active and is removed when the fragment is destroyed.
        LiveEventBus.get("activity_folder_item_name", FolderBean::class.java)
                .observe(fragment, FavoriteFolderObserver(this))

        LiveEventBus.get("fragment_calendar_change_date", String::class.java)
                .observe(fragment, SelectDateObserver(this))

        LiveEventBus.get("fragment_calendar_detail_del", String::class.java)
                .observe(fragment, RemoveItemObserver(this))

        // On a coroutine on the IO dispatcher, finds the calendar entry for the given article id.
        // It removes the linked system calendar event, the id pair and the entry, then saves the
        // data and calls setSchemeDate.
        LiveEventBus.get("fragment_calendar_detail_sys_del", String::class.java)
                .observe(fragment) { articleId ->
                    GlobalScope.launch(Dispatchers.IO) {
                        val listData = fragment.sysData.calBeanList.filter {
                            it.article_id == articleId
                        }
                        // A non-numeric id makes toInt throw. The catch then prints the trace, and
                        // the rest of the deletion is skipped.
                        try {
                            if (listData.isNotEmpty()) {
                                // articleIdList and eventIdList are parallel, so for example
                                // articleIdList[2] belongs with eventIdList[2]. Both entries are
                                // removed together.
                                val index =
                                        fragment.sysData.articleIdList.indexOf(articleId.toInt())
                                //移除文章id列表和系统提醒event id
                                if (index != -1) {
                                    //删除提醒事项
                                    if ("1" == listData[0].is_sync_calendar) {
                                        // The system event is deleted only when is_sync_calendar
                                        // is "1", but the id pair is removed either way.
                                        fragment.activity?.contentResolver?.delete(
                                                ContentUris.withAppendedId(
                                                        CalendarContract.Events.CONTENT_URI,
                                                        fragment.sysData.eventIdList[index]
                                                ), null, null
                                        )
                                    }

                                    fragment.sysData.articleIdList.removeAt(index)
                                    fragment.sysData.eventIdList.removeAt(index)
                                }
                                //删除日历列表
                                fragment.sysData.calBeanList.remove(listData[0])
                                fragment.kv.encode("cal_sys_data2", fragment.sysData)
                                fragment.isInitPoint = true
                                fragment.setSchemeDate()
                                // listData[0] still refers to the removed entry, so its fields
                                // stay readable here.
                                if ("1" == listData[0].is_sync_alarm) {
                                    fragment.dismissAlarm(listData[0].article_body)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

        LiveEventBus.get("fragment_calendar_detail_update", String::class.java)
                .observe(
                        fragment
                ) {
                    // Resets paging to page 0 and stores it in postMap before initData runs.
                    fragment.page = 0
                    fragment.postMap["page"] = fragment.page
                    fragment.isInitPoint = true
                    fragment.initData()
                }
    }


}
