/*
 * Marks a followed author in a topic row: it toasts 关注成功, hides that row's follow button and sets
 * the adapter's list entry at the binder's position as followed.
 */
package com.jalsaren.homelibrary.discover

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.util.toast

class FollowSuccessAction(private val host: HelperFollowClickListener) : () -> Unit {

    override fun invoke() {
        host.outer.adapter.activity.toast("关注成功")
        host.viewHolder.setVisible(R.id.follow, false)
        host.outer.adapter.list[host.outer.position].isIs_following = true
    }
}
