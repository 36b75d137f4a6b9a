/*
 * Handles the reply to a favorites request for one folder. It casts the reply to CalendarListData
 * and passes its code, message and a CalendarListAdapterUpdate to the fragment's onSuccess
 * extension. It then writes the folder's name and count into the adapter's first item and adds
 * that item back at the head. Last, it shows or hides the noCollect view depending on the folder
 * count. The fragment is reached through outer.outer.outer, starting from the
 * FavoriteFolderObserver that sent the request.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.bean.CalendarListData
import com.jalsaren.homelibrary.bean.FolderBean
import com.jalsaren.homelibrary.my.HowCommentActivity
import com.jalsaren.homelibrary.util.onSuccess as expandOnSuccess

class FavoriteFolderCallBack(val outer: FavoriteFolderObserver, private val folder: FolderBean) : MyCallBack {
    /**
     * Failures are ignored, so the list and the noCollect view stay as they were.
     */
    override fun onFailed(s: String?) {

    }

    override fun onSuccess(data: Any) {
        val t1 = data as CalendarListData
        // Read before the update call, so the item is the first entry of the list as it stood
        // before this reply; an empty list throws here.
        val item = outer.outer.outer.adapter.list[0]
        val source = item as CalendarItemBean
        outer.outer.outer.expandOnSuccess(
            t1.code,
            t1.message,
            CalendarListAdapterUpdate(
                t1,
                outer.outer.outer
            )
        )
        // The first item is reused as the folder header
        source.fold_name = folder.fold_name
        source.count = folder.count
        outer.outer.outer.adapter.let {
            it.addItemToHead(item)
            // The count is compared as a string, so only exactly "0" shows the empty prompt; "00"
            // or any other text takes the else branch.
            if (folder.count == "0") {
                outer.outer.outer.requireView().findViewById<TextView>(R.id.noCollect).apply {
                    visibility = View.VISIBLE
                }
                outer.outer.outer.requireView().findViewById<TextView>(R.id.noCollect)
                    .setOnClickListener {
                        // If the fragment has no activity when tapped, the click does nothing.
                        outer.outer.outer.activity?.let { ac ->
                            ac.startActivity(
                                Intent(
                                    outer.outer.outer.activity as Context,
                                    HowCommentActivity::class.java
                                )
                            )
                        }
                    }
            } else {
                val noCollect = outer.outer.outer.requireView().findViewById<TextView>(R.id.noCollect)
                // The view is hidden only when it is currently shown.
                if (noCollect.isShown)
                    outer.outer.outer.requireView().findViewById<TextView>(R.id.noCollect)
                        .apply {
                            visibility = View.GONE
                        }
            }
        }
    }
}
