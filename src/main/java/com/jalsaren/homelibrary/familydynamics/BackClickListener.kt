/*
 * Click handler that triggers back navigation on the fragment's host, cast to
 * CalendarDetailActivity.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View

class BackClickListener(val fragment: CalendarDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        (fragment.activity as CalendarDetailActivity).onBackPressed()
    }
}
