/*
 * Handles the topic follow button. It asks DialogUtil.changeFollowStatus to change the follow
 * state for activity.topicId and gives FollowStateUpdater the job of updating the screen.
 */
package com.jalsaren.homelibrary.discover

import android.view.View
import com.jalsaren.homelibrary.bean.TopicBean
import com.jalsaren.homelibrary.util.DialogUtil
import com.jalsaren.homelibrary.util.getDataMapWithParams

class TopicFollowClickListener(val activity: TopicActivity, val bean: TopicBean) : View.OnClickListener {
    /**
     * type is "1" when the bean is already followed and "0" otherwise, so the request is the
     * opposite of the current state.
     */
    override fun onClick(v: View) {
        DialogUtil.changeFollowStatus(
            activity,
            activity.getDataMapWithParams(
                "topic_id" to activity.topicId,
                "type" to if (bean.is_following) "1" else "0"
            ),
            "此话题",
            FollowStateUpdater(this)
        )
    }
}
