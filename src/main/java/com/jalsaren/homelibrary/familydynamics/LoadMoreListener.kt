/*
 * On load-more, increments the fragment's page and then calls loadCommentData with the layout.
 * CommentLoadedAction appends the results of any page other than 0.
 */
package com.jalsaren.homelibrary.familydynamics

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

internal class LoadMoreListener(private val layout: SmartRefreshLayout, private val fragment: CalendarDetailFragment) :
    OnLoadMoreListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.page++
        fragment.loadCommentData(layout)
    }
}
