/*
 * Shows the delete button and its background, the reverse of the hide listener. A delayed
 * transition on the root ConstraintLayout animates the change.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import com.jalsaren.homelibrary.R

class ShowDeleteButtonListener(private val outer: CalendarDetailFragmentInitView1) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val root =
            outer.fragment.view!!.findViewById<ConstraintLayout>(R.id.root)
        // Started before setting VISIBLE so the transition records the hidden state and animates
        // both views in.
        TransitionManager.beginDelayedTransition(root)
        val deleteBt = outer.fragment.view!!.findViewById<Button>(R.id.deleteBt)
        deleteBt.visibility = View.VISIBLE
        val deleteBg = outer.fragment.view!!.findViewById<View>(R.id.deleteBg)
        deleteBg.visibility = View.VISIBLE
    }
}
