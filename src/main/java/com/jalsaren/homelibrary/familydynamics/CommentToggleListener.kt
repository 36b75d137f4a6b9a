/*
 * Toggles the fragment's comment view, hiding it when commentFrame is shown and showing it when
 * the frame is hidden or null.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View

class CommentToggleListener(private val outer: CalendarDetailFragmentInitView1) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        outer.fragment.commentFrame?.let {
            if (it.isShown) outer.fragment.showCommentView(false)
            else  outer.fragment.showCommentView(true)
        }?:run { outer.fragment.showCommentView(true) }
    }
}
