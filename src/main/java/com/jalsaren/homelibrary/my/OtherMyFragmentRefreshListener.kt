/*
 * Handles pull-to-refresh by calling the owning fragment's initData, then closes the refresh
 * header at once, without waiting on anything initData starts.
 */
package com.jalsaren.homelibrary.my

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

internal class OtherMyFragmentRefreshListener(
    private val refreshLayout: SmartRefreshLayout,
    private val owner: OtherMyFragmentInitViewRunnable
) : OnRefreshListener {

    override fun onRefresh(refresh: RefreshLayout) {
        // 下拉整个列表刷新页面
        owner.fragment.initData();
        refreshLayout.finishRefresh();
    }
}
