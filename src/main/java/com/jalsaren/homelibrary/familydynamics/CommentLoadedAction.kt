/*
 * Applies one loaded page of comments to the fragment's list. An empty response on page 0 shows
 * the empty hint. Any empty response marks the layout as having no more data. A non-empty page
 * hides the hint.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View
import com.jalsaren.homelibrary.bean.CommentBean

internal class CommentLoadedAction(private val bean: CommentBean, private val callback: CommentCallback) : () -> Unit {

    override fun invoke() {
        if (bean.response.isEmpty()) {
            if (callback.fragment.page == 0) {
                callback.fragment.emptyTv?.visibility = View.VISIBLE
            }
            callback.layout?.finishLoadMoreWithNoMoreData()
        } else {
            // the first page replaces the list, later pages are added after it
            if (callback.fragment.page == 0) callback.fragment.cAdapter.setListAll(bean.response)
            else callback.fragment.cAdapter.addItemsToLast(bean.response)
            callback.fragment.emptyTv?.visibility = View.GONE
        }
    }

}
