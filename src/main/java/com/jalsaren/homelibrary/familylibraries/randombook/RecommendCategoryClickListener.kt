/*
 * Posts user/get_random_recommend_book with the clicked category's id once checkLogin succeeds,
 * and lets RecommendBooksCallBack show the reply.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.jalsaren.homelibrary.bean.LibraryRecommendItem
import com.jalsaren.homelibrary.bean.SearchBookData
import com.jalsaren.homelibrary.util.getDataMap

class RecommendCategoryClickListener(val fragment: LibraryChildRecommendFragment,val recyclerView: RecyclerView, private val item: LibraryRecommendItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.checkLogin()) {
            // This field has to be set before the post because the callback reads it when the
            // reply arrives. The fragment holds only one, so it names the list of the category
            // tapped most recently.
            fragment.needUpdateRecyclerView = recyclerView  //记录要更新的recyclerView
            val dataMap = fragment.getDataMap("catalogid" to item.id)
            val presenter = fragment.mIPresenterImplement
            if (presenter != null) {
                presenter.mIModelImplement.onPosts("user/get_random_recommend_book", dataMap, SearchBookData::class.java, RecommendBooksCallBack(this))
            }
        }
    }
}
