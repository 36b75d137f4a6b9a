/*
 * Takes a loaded list of collected articles and sends a second request, for the user's favourite
 * folders, before it touches the screen. The folder reply's code and message go to the fragment's
 * onSuccess helper. That helper's block sets the article list on the adapter, adds a head item and
 * then decides whether to show the noCollect empty-state text. Neither failure callback changes
 * the view, so the adapter keeps its earlier contents when a request fails.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.bean.CalendarListData
import com.jalsaren.homelibrary.bean.FolderData
import com.jalsaren.homelibrary.my.HowCommentActivity
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.onSuccess

class FavFoldsCallback(private val fragment: CalendarListFragment) : MyCallBack {
    override fun onSuccess(any: Any) {

        val data = any as CalendarListData
        Log.e("CalendarListFragment", " TYPE_COLLECT CalendarListData  ${data.response.size}")
        // The folder request is sent only when the fragment has a presenter with a model;
        // otherwise the safe calls skip it and nothing is shown.
        val dataMap: MutableMap<String, Any> = fragment.getDataMap()
        try {
            fragment.mIPresenterImplement?.mIModelImplement?.onPosts(
                "user/get_fav_folds",
                dataMap,
                FolderData::class.java,
                object : MyCallBack {
                    override fun onSuccess(any: Any) {
                        val folderData = any as FolderData
                        fragment.onSuccess(folderData.code, folderData.message) {
                            fragment.adapter.setListAll(data.response)
                            // The head item holds the count from the first folder, when there is
                            // one.
                            fragment.adapter.addItemToHead(CalendarItemBean().apply {
                                folderData.response.firstOrNull()?.let { count = it.count }
                            })
                            // A size of 1 is taken to mean that only the head item is present, so
                            // the empty-state text is shown and tapping it opens
                            // HowCommentActivity.
                            if (fragment.adapter.list.size == 1) {
                                fragment.requireView()
                                    .findViewById<TextView>(R.id.noCollect).visibility =
                                    View.VISIBLE
                                fragment.requireView()
                                    .findViewById<TextView>(R.id.noCollect)
                                    .setOnClickListener {
                                        // activity is null once the fragment is detached, and then
                                        // the tap does nothing.
                                        fragment.activity?.apply {
                                            val intent = Intent(this, HowCommentActivity::class.java)
                                            startActivity(intent)
                                        }

                                    }

                            } else {
                                // The text is hidden only when it is currently shown. requireView
                                // throws IllegalStateException if the fragment has no view when
                                // the reply arrives.
                                if (fragment.requireView()
                                        .findViewById<TextView>(R.id.noCollect).isShown
                                ) fragment.requireView()
                                    .findViewById<TextView>(R.id.noCollect).visibility =
                                    View.GONE
                            }
                        }

                    }

                    override fun onFailed(msg: String?) {

                    }
                }
            )
        } catch (e: Exception) {
        }

    }

    override fun onFailed(msg: String?) {}

}
