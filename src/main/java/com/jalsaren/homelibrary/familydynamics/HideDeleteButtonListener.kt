/*
 * Hides the delete button and its background. A delayed transition is started on the root
 * ConstraintLayout, so the visibility change is animated.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import com.jalsaren.homelibrary.R

class HideDeleteButtonListener(private val outer: CalendarDetailFragmentInitView1) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val root =
            outer.fragment.view!!.findViewById<ConstraintLayout>(R.id.root)
        // The transition must begin before the visibility changes so it records the visible start
        // state.
        TransitionManager.beginDelayedTransition(root)
        val deleteBt = outer.fragment.view!!.findViewById<Button>(R.id.deleteBt)
        deleteBt.visibility = View.GONE
        val deleteBg = outer.fragment.view!!.findViewById<View>(R.id.deleteBg)
        deleteBg.visibility = View.GONE
    }
}
