/*
 * Opens the fragment's comment view on every click and never hides it.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View

class ShowCommentListener(private val outer: CalendarDetailFragmentInitView1) : View.OnClickListener {

    override fun onClick(v: View?) {
        outer.fragment.showCommentView(true)
    }
}
