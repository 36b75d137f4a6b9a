/*
 * Reacts to a folder being chosen: it resets paging to page 0 and stores the folder id. It fills
 * postMap with fold_id, page and user_id, then posts to user/get_others_favorites. The reply goes
 * to a FavoriteFolderCallBack that carries the chosen folder.
 */
package com.jalsaren.homelibrary.familydynamics

import androidx.lifecycle.Observer
import com.jalsaren.homelibrary.bean.CalendarListData
import com.jalsaren.homelibrary.bean.FolderBean
import com.jalsaren.homelibrary.util.getDataMap

class FavoriteFolderObserver(val outer: CalendarListFragmentInitView) : Observer<FolderBean> {
    override fun onChanged(t: FolderBean) {
        outer.outer.apply {
            page = 0
            foldId = t.id
            postMap["fold_id"] = t.id
            postMap["page"] = page
            postMap["user_id"] = userId
            val dataMap = getDataMap(postMap)
            // Any exception thrown while sending is swallowed, with no retry or message.
            try {
                // With no presenter, no request is sent and the list is left unchanged.
                mIPresenterImplement?.let {
                    it.mIModelImplement.onPosts(
                        "user/get_others_favorites",
                        dataMap,
                        CalendarListData::class.java,
                        FavoriteFolderCallBack(this@FavoriteFolderObserver, t)
                    )
                }
            } catch (e: Exception) {

            }
        }
    }
}
