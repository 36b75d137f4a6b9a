package com.jalsaren.homelibrary.familylibraries.randombook

import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.LibraryRecommendBean

/**
 * The recommend list arrived: rebuild the page's sections and end the refresh.
 */
internal class RecommendCallBack(private val owner: InitViewRunnable) : MyCallBack {
    override fun onSuccess(data: Any) {
        owner.fragment.updateLinearLayout(data as LibraryRecommendBean)
        owner.fragment.dataBinding.smartRefreshLayout.finishRefresh()
    }

    override fun onFailed(s: String?) {
        owner.fragment.dataBinding.smartRefreshLayout.finishRefresh(false)
    }
}
