/*
 * Handles the random-recommendation reply by replacing the list in the GoodAdapter of the
 * fragment's needUpdateRecyclerView, which RecommendCategoryClickListener sets just before it
 * posts the request. Failures are ignored.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.SearchBookData

//异步回调: 根据 分类ID 请求RandomRecommend，以当前分类ID的 SearchBookData 刷新UI
class RecommendBooksCallBack(private val listener: RecommendCategoryClickListener) : MyCallBack {
    override fun onSuccess(data: Any) {
        data as SearchBookData
        //为这个特定的视图分配数据
        (listener.fragment.needUpdateRecyclerView.adapter as LibraryChildRecommendFragment.GoodAdapter).setListAll(data.response)
    }

    override fun onFailed(s: String?) {}
}
