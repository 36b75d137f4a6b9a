package com.jalsaren.homelibrary.familydynamics

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class CalendarListRefreshListener(
    private val smartRefresh: SmartRefreshLayout,
    private val fragment: CalendarListFragment
) : OnRefreshListener {
    /**
     * Reloads through initData and ends the refresh indicator at once, before any response
     * arrives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.initData()
        smartRefresh.finishRefresh()
    }
}
