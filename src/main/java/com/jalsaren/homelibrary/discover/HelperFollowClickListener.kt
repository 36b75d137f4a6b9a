/*
 * Handles a tap on the follow button in a TopicItemBinder row. It calls
 * DialogUtil.changeFollowStatus with type 0, the item's user_id and nickname, and a
 * FollowSuccessAction that updates this row.
 */
package com.jalsaren.homelibrary.discover

import android.view.View
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.bean.DicoverBean
import com.jalsaren.homelibrary.util.DialogUtil
import com.jalsaren.homelibrary.util.getDataMapWithParams
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

/**
 * outer and viewHolder are public so that FollowSuccessAction can reach the adapter, the position
 * and the row view.
 */
class HelperFollowClickListener(val outer: TopicItemBinder, private val item: DicoverBean.ResponseBean, val viewHolder: HelperRecyclerViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        DialogUtil.changeFollowStatus(
            outer.adapter.mContext as BaseActivity,
            outer.adapter.activity.getDataMapWithParams("type" to "0", "user_id" to item.user_id),
            item.nickname,
            FollowSuccessAction(this)
        )
    }
}
