/*
 * Builds a 200 ms animator that slides the fragment's comment frame from its resting offset down
 * by 511 dp, easing in and out, and sets the frame to GONE when the slide ends. Each call returns
 * a new, unstarted animator, so the caller must start it.
 */
package com.jalsaren.homelibrary.familydynamics

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.jalsaren.homelibrary.util.dp2px

internal class CommentDownAnimatorFactory(private val fragment: CalendarDetailFragment) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator {
        // The end offset is converted from dp to pixels so the frame travels the same visual
        // distance on every screen density.
        val animator = ObjectAnimator.ofFloat(fragment.commentFrame, "translationY", 0f, fragment.dp2px(511).toFloat())
        animator.duration = 200L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                fragment.commentFrame.visibility = View.GONE

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        return animator
    }
}
