/*
 * Builds a 200 ms animator that grows the bottom view's height from 0 to the fragment's
 * bottomHeight, resizing the view on every frame.
 */
package com.jalsaren.homelibrary.familydynamics

import android.animation.ValueAnimator
import android.view.View
import com.jalsaren.homelibrary.R

internal class BottomAnimatorProvider(private val fragment: CalendarDetailFragment) : () -> ValueAnimator {

    override fun invoke(): ValueAnimator {
        // bottomHeight is read once, when invoke runs.
        val an = ValueAnimator.ofInt(0, fragment.bottomHeight)
        an.duration = 200
        an.addUpdateListener {
            val p = fragment.view!!.findViewById<View>(R.id.bottom).layoutParams
            p.height = it.animatedValue as Int
            fragment.view!!.findViewById<View>(R.id.bottom).requestLayout()
        }
        return an
    }
}
