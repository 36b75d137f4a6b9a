/*
 * Toggles the topic follow controls in TopicActivity after a follow change. It flips the follow
 * text, the followBg background and its alpha, and flips bean.is_following. It then posts an empty
 * string on the "fragment_discover_follow_update" LiveEventBus channel, so listeners on that
 * channel can refresh.
 */
package com.jalsaren.homelibrary.discover

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.jalsaren.homelibrary.R
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Passed to DialogUtil.changeFollowStatus by TopicFollowClickListener; host supplies both the
 * activity whose views change and the bean that is mutated.
 */
class FollowStateUpdater(private val host: TopicFollowClickListener) : () -> Unit {
    @SuppressLint("SetTextI18n")
    override fun invoke() {
        val activity = host.activity
        val bean = host.bean
        // The branch follows the state before the toggle, which is read here and then written
        // inside the branch. For example, false shows 已关注 on a 20% alpha background and stores
        // true.
        if (!bean.is_following) {
                /*
         * 1. 关注后，文案：已关注
         * 2. 改变背景
         * 3. 记录关注状态
         * 4. 透明度为20%
         * */
            //1.
            activity.findViewById<TextView>(R.id.follow).text = "已关注"
            //2.
            activity.findViewById<View>(R.id.followBg).setBackgroundResource(R.drawable.news_page_fff_transparent_20)
            //3.
            bean.is_following = true
            //4.
            activity.findViewById<View>(R.id.followBg).alpha = 0.2f
        } else {
            /*
              * 1. 取消关注后，文案：关注
              * 2. 改变背景
              * 3. 记录关注状态
              * 4. 透明度恢复
               * */
            //1.
            activity.findViewById<TextView>(R.id.follow).text = "关注"
            //2.
            activity.findViewById<View>(R.id.followBg).setBackgroundResource(R.drawable.news_page_18c4d3_28)
            //3.
            bean.is_following = false
            //4.
            activity.findViewById<View>(R.id.followBg).alpha = 1f
        }
        //关注状态变化通知 Discover 刷新
        LiveEventBus.get<String>("fragment_discover_follow_update").post("")
    }
}
