/*
 * Configures the fragment's list and refresh layout when run, handing pull-to-refresh to a
 * separate listener and handling load-more inline as a paged fetch. Load-more keeps its state in
 * the fragment's page counter and postMap: it bumps the page, posts it through the presenter's
 * model, appends non-empty results to the adapter or marks the end of data, and reverts the page
 * on failure.
 */
package com.jalsaren.homelibrary.my

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.CalendarListData
import com.jalsaren.homelibrary.util.getDataMap
import com.scwang.smart.refresh.layout.SmartRefreshLayout

internal class OtherMyFragmentInitViewRunnable(internal val fragment: OtherMyFragment) : Runnable{
    override fun run() {
        fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(fragment.activity)
        fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = fragment.adapter
        val refreshLayout = fragment.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableAutoLoadMore(true)

        refreshLayout.setOnRefreshListener(OtherMyFragmentRefreshListener(refreshLayout,this))
        refreshLayout.setOnLoadMoreListener {
            // The loading indicator is closed before the request starts, so the callback only
            // decides between appending items and showing no-more-data.
            refreshLayout.finishLoadMore()
            fragment.page++
            fragment.postMap["page"] = fragment.page
            val dataMap = getDataMap(fragment, fragment.postMap)
            try {
                fragment.mIPresenterImplement?.mIModelImplement?.onPosts("user/get_jiashi_articles", dataMap, CalendarListData::class.java, object : MyCallBack{
                    override fun onSuccess(data: Any) {
                        val listData = data as CalendarListData
                        if (listData.response.isNotEmpty()){
                            fragment.adapter.addItemsToLast(listData.response)
                        }else{
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }

                    override fun onFailed(info: String?) {
                        // Undoing the increment, for example from page 3 back to 2, makes the next
                        // load-more request page 3 again; the guard keeps page from going below
                        // zero.
                        if (fragment.page > 0) fragment.page--
                    }

                })
            } catch (e: Exception) {

            }
        }
    }

}
