/*
 * Builds a 200 ms integer animation that shrinks the bottom view from fragment.bottomHeight to 0
 * by rewriting its layout height on each frame.
 */
package com.jalsaren.homelibrary.familydynamics

import android.animation.ValueAnimator
import android.view.View
import com.jalsaren.homelibrary.R

class DownAnimator(private val fragment: CalendarDetailFragment) : () -> ValueAnimator {

    override fun invoke(): ValueAnimator {
        // bottomHeight is read once, when invoke runs; a value of 300 gives heights falling from
        // 300 to 0.
        val animator = ValueAnimator.ofInt(fragment.bottomHeight, 0)
        animator.setDuration(200)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val layoutParams =
                    fragment.requireView().findViewById<View>(R.id.bottom).layoutParams
                layoutParams.height = animation.animatedValue as Int
                // Without requestLayout the new height would not be measured and drawn.
                fragment.requireView().findViewById<View>(R.id.bottom).requestLayout()
            }
        })

        return animator
    }
}
