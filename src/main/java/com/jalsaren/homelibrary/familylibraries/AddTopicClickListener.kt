/*
 * Undoes a chosen topic when clicked: the topic row inside thisWith is hidden, the activity's
 * add-topic button comes back, and the topic is dropped from the activity's createMap.
 */
package com.jalsaren.homelibrary.familylibraries

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.transition.TransitionManager
import com.jalsaren.homelibrary.R

class AddTopicClickListener(
    private val thisWith: View, private val activity: PlusEditActivity,
    private val topicName: String
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val flTopic = activity.findViewById<FrameLayout>(R.id.flTopic)
        // This must come before the visibility changes, because the transition records the current
        // layout and animates to the new one on the next frame.
        TransitionManager.beginDelayedTransition(flTopic)
        thisWith.findViewById<LinearLayout>(R.id.ll_topic).visibility = View.GONE
        activity.findViewById<TextView>(R.id.addTopic).visibility = View.VISIBLE
        // Removing the key rather than blanking it means a later build from createMap carries no
        // topic at all.
        activity.createMap.remove("topic_name")
    }
}
