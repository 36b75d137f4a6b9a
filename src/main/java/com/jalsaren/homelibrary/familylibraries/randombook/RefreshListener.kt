/*
 * On pull to refresh, posts the fragment's data map to the recommend list endpoint.
 * RecommendCallBack then rebuilds the page and ends the refresh.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import com.jalsaren.homelibrary.bean.LibraryRecommendBean
import com.jalsaren.homelibrary.util.getDataMap
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Pull to refresh on the recommend page: asks for the recommend list again.
 */
internal class RefreshListener(private val owner: InitViewRunnable) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The ?. calls skip the request when the fragment has no presenter or the presenter has no
        // model.
        owner.fragment.mIPresenterImplement?.mIModelImplement?.onPosts(
            "user/get_recommend_list", owner.fragment.getDataMap() as MutableMap<String, Any>?,
            LibraryRecommendBean::class.java, RecommendCallBack(owner)
        )
    }
}
