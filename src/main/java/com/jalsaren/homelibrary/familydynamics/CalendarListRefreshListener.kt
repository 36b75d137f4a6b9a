/*
 * Handles pull-to-refresh by having the fragment reload through initData and then ending the
 * refresh animation right away, without waiting for the reload's result.
 */
package com.jalsaren.homelibrary.familydynamics

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class CalendarListRefreshListener(
    private val smartRefresh: SmartRefreshLayout,
    private val fragment: CalendarListFragment
) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.initData()
        smartRefresh.finishRefresh()
    }
}
