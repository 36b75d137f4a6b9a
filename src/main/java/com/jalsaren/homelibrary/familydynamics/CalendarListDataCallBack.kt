/*
 * Handles a successful calendar list load by replacing the fragment adapter's list, showing or
 * hiding the empty-state views, and ending the host activity's loading indicator. The empty-state
 * texts open PlusEditActivity with a remind or record show_type. What follows depends on the
 * fragment's showType. TYPE_ALL on page 0 caches the response and may rebuild cacheAllList or post
 * a camera event. TYPE_REMIND without an article_date filter merges and refreshes system calendar
 * entries. On failure it only ends loading.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.CalendarListData
import com.jalsaren.homelibrary.familylibraries.PlusEditActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CalendarListDataCallBack(private val fragment: CalendarListFragment) : MyCallBack {
    override fun onSuccess(data: Any) {
        val calendarListData = data as CalendarListData
        fragment.adapter.setListAll(calendarListData.response)
        // All three empty-state views follow the list just set on the adapter, and view!! requires
        // the fragment's view to exist when the callback runs.
        fragment.view!!.findViewById<ImageView>(R.id.ivEmpty).visibility =
            if (fragment.adapter.list.isEmpty()) View.VISIBLE else View.GONE
        fragment.view!!.findViewById<TextView>(R.id.tvEmptyRemind).visibility =
            if (fragment.adapter.list.isEmpty()) View.VISIBLE else View.GONE
        fragment.view!!.findViewById<TextView>(R.id.tvEmptyRecord).visibility =
            if (fragment.adapter.list.isEmpty()) View.VISIBLE else View.GONE
        // These listeners are set again on every success, and each setOnClickListener call
        // replaces the previous listener rather than adding another.
        fragment.view!!.findViewById<TextView>(R.id.tvEmptyRemind).setOnClickListener {
            val intent = Intent(fragment.activity, PlusEditActivity::class.java)
            intent.putExtra("show_type", "activity_plus_edit_remind")
            fragment.activity?.startActivity(intent)
        }
        fragment.view!!.findViewById<TextView>(R.id.tvEmptyRecord).setOnClickListener {
            val intent = Intent(fragment.activity, PlusEditActivity::class.java)
            intent.putExtra("show_type", "activity_plus_edit_record")
            fragment.activity?.startActivity(intent)
        }
        (fragment.activity as BaseActivity).endLoading()
        when (fragment.showType) {
            CalendarListFragment.TYPE_ALL -> {
                //保存首页缓存
                if (fragment.page == 0) {
                    fragment.cacheKV.encode("fragment_calendar_list_cache", calendarListData)
                    // Rebuilds when the cache is empty or its first id differs. For example,
                    // cached first id 12 against a new first id 15 triggers a rebuild, and an
                    // empty response gives null, which differs from any cached id. The right side
                    // checks isNotEmpty itself because `or` evaluates both operands.
                    if ((fragment.cacheAllList.allList.isEmpty()) or ((fragment.cacheAllList.allList.isNotEmpty()) &&
                                (fragment.cacheAllList.allList[0].id != calendarListData.response.getOrNull(0)?.id)
                    )
                    ) {
                        fragment.cacheAllList.allList.clear()
                        fragment.getAllCacheData()
                    }
                    // While is_camera is unset or false, any item with is_camera "1" stores
                    // is_camera_log as true and posts true on is_camera_show.
                    if (!fragment.kv.decodeBool("is_camera", false)) {
                        val filter = calendarListData.response.filter {
                            it.is_camera == "1"
                        }
                        if (filter.isNotEmpty()) {
                            fragment.kv.encode("is_camera_log", true)
                            LiveEventBus.get<Boolean>("is_camera_show").post(true)
                        }
                    }
                    Log.e(
                        "CalendarListFragment",
                        " TYPE_ALL CalendarListData page 0 ${calendarListData.response.size}"
                    )
                }
            }
            CalendarListFragment.TYPE_REMIND -> {
                if (!fragment.postMap.containsKey("article_date")) {
                    // On the first remind load only, entries already in sysData.calBeanList move
                    // to otherList, and calBeanList is then emptied.
                    if (fragment.isFirstOpen) {
                        fragment.isFirstOpen = false
                        if (!fragment.sysData.calBeanList.isNullOrEmpty()) {
                            fragment.otherList.addAll(fragment.sysData.calBeanList)
                        }
                        fragment.sysData.calBeanList.clear()
                    }
                    // The system calendar refresh runs on the IO dispatcher only for page 0 with a
                    // non-empty response. calBeanList is cleared first so updateSysCalDetail
                    // refills it from scratch.
                    GlobalScope.launch(Dispatchers.IO) {
                        if (fragment.page == 0) {
                            if (calendarListData.response.isNotEmpty()) {
                                if (fragment.sysData.calBeanList.isNotEmpty()) {
                                    fragment.sysData.calBeanList.clear()
                                }
                                //获取系统日历内容
                                fragment.updateSysCalDetail()
                            }
                        }
                    }
                    Log.e(
                        "CalendarListFragment",
                        " TYPE_REMIND CalendarListData  ${calendarListData.response.size}"
                    )
                }
            }
        }
    }

    /**
     * Failure only ends loading, and the as? cast skips that step when the activity is absent or
     * not a BaseActivity.
     */
    override fun onFailed(mes: String?) {
        (fragment.activity as? BaseActivity)?.endLoading()
    }
}
