/*
 * Applies a date picked by the user to the list. Picking the same date again does nothing. A new
 * date is saved to selectDateStr and written into postMap as fav_date in collect mode, or as
 * article_date otherwise; an empty date removes both keys. For the remind and all types with a
 * date, the list is filtered locally from cached data and paging is switched off. In every other
 * case, a loading dialog is shown and initData reloads from the server with the updated postMap.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.familylibraries.PlusEditActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SelectDateObserver(private val outer: CalendarListFragmentInitView) : Observer<String> {
    override fun onChanged(t: String) {
        // Equal strings return early, so re-selecting the current date starts no reload.
        if (outer.outer.selectDateStr != t) {
            outer.outer.selectDateStr = t
            if (outer.outer.selectDateStr.isNotEmpty()) {
                if (outer.outer.showType != null && outer.outer.showType == CalendarListFragment.TYPE_COLLECT) {
                    outer.outer.postMap["fav_date"] = outer.outer.selectDateStr
                } else {
                    outer.outer.postMap["article_date"] = outer.outer.selectDateStr
                }
            } else {
                // Both keys are cleared whatever the show type, so neither filter is left over
                // from an earlier mode.
                outer.outer.postMap.remove("article_date")
                outer.outer.postMap.remove("fav_date")
            }
            // A null showType is not matched here, so it falls through to the server reload.
            if (outer.outer.showType == CalendarListFragment.TYPE_REMIND || outer.outer.showType == CalendarListFragment.TYPE_ALL) {
                if (outer.outer.selectDateStr.isNotEmpty()) {
                    val calItemList = mutableListOf<CalendarItemBean>()
                    // Parses with yyyy-MM-dd in the local time zone, giving local midnight of the
                    // picked day; any other format throws ParseException.
                    val selectTime = SimpleDateFormat("yyyy-MM-dd").parse(outer.outer.selectDateStr).time
                    val calendar = Calendar.getInstance()
                    // Formats now as a day and parses it back, which drops the time of day and
                    // leaves today's local midnight.
                    val todayStart =
                        SimpleDateFormat("yyyy-MM-dd").parse(SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))).time
                    // Type all filters the cached full list; type remind filters
                    // sysData.calBeanList.
                    if (outer.outer.showType != CalendarListFragment.TYPE_REMIND)
                        outer.outer.getSelectDataNewList(
                            outer.outer.cacheAllList.allList,
                            calItemList as ArrayList<CalendarItemBean>,
                            selectTime,
                            todayStart,
                            calendar
                        )
                    else
                        outer.outer.getSelectDataNewList(
                            outer.outer.sysData.calBeanList,
                            calItemList as ArrayList<CalendarItemBean>,
                            selectTime,
                            todayStart,
                            calendar
                        )
                    // The adapter shows whatever getSelectDataNewList placed into calItemList.
                    outer.outer.adapter.setListAll(calItemList)
                    // Pull-to-refresh and load-more are turned off while a locally filtered day is
                    // shown, since a reload would fetch pages that ignore the local filter; both
                    // are turned back on in the reload branches.
                    outer.outer.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                    outer.outer.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
                    // The empty image and both empty prompts share one rule: they are visible only
                    // when the filtered list has no items.
                    outer.outer.requireView().findViewById<ImageView>(R.id.ivEmpty).apply {
                        visibility = if (calItemList.size == 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                    outer.outer.requireView().findViewById<TextView>(R.id.tvEmptyRemind).apply {
                        visibility = if (calItemList.size == 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                    outer.outer.requireView().findViewById<TextView>(R.id.tvEmptyRecord).apply {
                        visibility = if (calItemList.size == 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                    // Click handlers are set again on every date change. Each opens
                    // PlusEditActivity, and the show_type extra chooses the remind or record
                    // editor.
                    outer.outer.requireView().findViewById<TextView>(R.id.tvEmptyRemind).setOnClickListener {
                        val intent = Intent(outer.outer.activity as Context, PlusEditActivity::class.java)
                        intent.putExtra("show_type", "activity_plus_edit_remind")
                        outer.outer.activity?.startActivity(intent)
                    }
                    outer.outer.requireView().findViewById<TextView>(R.id.tvEmptyRecord).setOnClickListener {
                        val intent = Intent(outer.outer.activity as Context, PlusEditActivity::class.java)
                        intent.putExtra("show_type", "activity_plus_edit_record")
                        outer.outer.activity?.startActivity(intent)
                    }
                } else {
                    (outer.outer.activity as BaseActivity).showLoading("加载中...")
                    outer.outer.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
                    outer.outer.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
                    // With the date cleared, postMap has no date key, so this reload fetches the
                    // unfiltered list.
                    outer.outer.initData()
                }
            } else {
                (outer.outer.activity as BaseActivity).showLoading("加载中...")
                outer.outer.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
                outer.outer.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
                // Collect and other types filter on the server, through the date key just placed
                // in postMap.
                outer.outer.initData()
            }
        }
    }
}
