/*
 * Takes book details for a bean and, on success, hands the response and bookView to the host
 * fragment. It then passes the response to kv.encode under a key such as cntindex7 for cntindex 7.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.ParticularsBean
import com.jalsaren.homelibrary.bean.TheBookDetailsBean

internal class BookViewCallback(private val bean: ParticularsBean.ResponseBean, private val bookView: View, private val post: CalendarDetailDataCallback) : MyCallBack {
    override fun onSuccess(data: Any) {
        // Any other type of data makes this cast throw ClassCastException.
        data as TheBookDetailsBean
        post.fragment.setBookView(data.response, bookView)
        post.fragment.kv.encode("cntindex${bean.cntindex}",data.response)
    }

    override fun onFailed(msg: String?) {

    }
}
