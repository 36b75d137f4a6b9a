/*
 * On click, calls the fragment's startPlayMediaImmed when isConnected is true, otherwise calls
 * showLeboFragment on the host CalendarDetailActivity.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View

class ConnectClickListener(private val fragment: CalendarDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (fragment.isConnected) {
            fragment.startPlayMediaImmed(fragment.isConnected)
        } else {
            (fragment.activity as CalendarDetailActivity).showLeboFragment()
        }
    }

}
