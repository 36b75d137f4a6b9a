/*
 * Builds, on each call, a 200 ms animation sliding commentFrame from 511 dp down to translationY
 * 0, and hooks the comment field's back key so releasing back while the frame is shown starts the
 * fragment's commentDownAnimator.
 */
package com.jalsaren.homelibrary.familydynamics

import android.animation.ObjectAnimator
import android.view.KeyEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.util.dp2px

class CommentUpAnimator(private val fragment: CalendarDetailFragment) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator {
        val commentUpAnimator = ObjectAnimator.ofFloat(
            fragment.commentFrame,
            "translationY",
            dp2px(fragment, 511).toFloat(), 0f
        )

        // setOnKeyListener replaces any earlier listener, so each call leaves exactly one
        // installed.
        fragment.requireView().findViewById<EditText>(R.id.comment).setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                if (fragment.commentFrame.isShown) {
                    fragment.commentDownAnimator.start()
                    // Returning true consumes the back release so the default back handling does
                    // not run as well.
                    return@setOnKeyListener true
                }
            }
            // Other keys and back key-down fall through to default handling.
            false
        }
        commentUpAnimator.duration = 200
        commentUpAnimator.interpolator = AccelerateDecelerateInterpolator()
        return commentUpAnimator
    }
}
