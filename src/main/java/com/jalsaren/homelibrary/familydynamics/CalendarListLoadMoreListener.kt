/*
 * Loads the next page when the user pulls up on the fragment's list. It closes the load-more
 * footer at once, increments the fragment's page and stores it in postMap. It then posts that map
 * to the favorites endpoint for TYPE_COLLECT, or to the followee-articles endpoint for every other
 * showType. A non-empty response is appended to the adapter, and an empty one marks the layout as
 * having no more data. A failed request steps page back so the next pull asks for the same page
 * again.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View
import android.widget.TextView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.CalendarListData
import com.jalsaren.homelibrary.util.getDataMap
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class CalendarListLoadMoreListener(
    private val smartRefresh: SmartRefreshLayout,
    private val fragment: CalendarListFragment
) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The footer closes before the request returns; the no-more-data state is signalled later
        // from the callback.
        smartRefresh.finishLoadMore()
        fragment.run {
            // page and postMap are the fragment's shared paging state, so page 0 becomes 1 and the
            // request asks for page 1.
            page++
            postMap["page"] = page
            when (showType) {
                CalendarListFragment.TYPE_COLLECT -> {
                    val dataMap = getDataMap(this, postMap)
                    try {
                        mIPresenterImplement?.let { presenter ->
                            presenter.mIModelImplement.onPosts(
                                "user/get_others_favorites", dataMap, CalendarListData::class.java,
                                object : MyCallBack {
                                    override fun onSuccess(data: Any) {
                                        val calendarListData = data as CalendarListData
                                        if (calendarListData.response.isNotEmpty()) {
                                            adapter.addItemsToLast(calendarListData.response)
                                        } else {
                                            smartRefresh.finishLoadMoreWithNoMoreData()
                                        }
                                        //检查是否有noCollect
                                        if (view!!.findViewById<TextView>(R.id.noCollect).isShown) {
                                            view!!.findViewById<TextView>(R.id.noCollect).visibility =
                                                View.GONE
                                        }
                                    }

                                    override fun onFailed(mes: String?) {
                                        // Rolls page back, for example from 3 to 2, and rewrites
                                        // postMap so the next pull requests page 3 again.
                                        page--
                                        postMap["page"] = page
                                    }
                                })
                        }
                    } catch (e: Exception) {
                    }
                }
                else -> {
                    // Followee articles use the same append, no-more-data and rollback rules as
                    // favorites, without the noCollect check.
                    val dataMap = getDataMap(this, postMap)
                    try {
                        mIPresenterImplement?.let { presenter ->
                            presenter.mIModelImplement.onPosts(
                                "user/get_my_followee_articles", dataMap, CalendarListData::class.java,
                                object : MyCallBack {
                                    override fun onSuccess(data: Any) {
                                        val calendarListData = data as CalendarListData
                                        if (calendarListData.response.isNotEmpty()) {
                                            adapter.addItemsToLast(calendarListData.response)
                                        } else {
                                            smartRefresh.finishLoadMoreWithNoMoreData()
                                        }
                                    }

                                    override fun onFailed(mes: String?) {
                                        page--
                                        postMap["page"] = page
                                    }
                                })
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
