/*
 * Receives the result of a comment request. A success is cast to CommentBean and passed to the
 * fragment's onSuccess with its code, message and a CommentLoadedAction. A failure, when a layout
 * is present, ends both refresh and load-more as failed and shows the message as a short toast;
 * with a null layout, a failure does nothing.
 */
package com.jalsaren.homelibrary.familydynamics

import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.CommentBean
import com.jalsaren.homelibrary.util.onSuccess
import android.widget.Toast
import com.scwang.smart.refresh.layout.SmartRefreshLayout

internal class CommentCallback(
    val fragment: CalendarDetailFragment,
    val layout: SmartRefreshLayout?
) : MyCallBack {

    override fun onSuccess(data: Any) {
        val bean = data as CommentBean
        fragment.onSuccess(bean.code, bean.message, CommentLoadedAction(bean, this))
    }

    override fun onFailed(s: String) {
        layout?.let {
            it.finishRefresh(false)
            it.finishLoadMore(false)
            Toast.makeText(it.context, s, Toast.LENGTH_SHORT).show()
        }
    }
}
