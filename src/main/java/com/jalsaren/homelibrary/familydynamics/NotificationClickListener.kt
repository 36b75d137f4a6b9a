/*
 * A single shared click handler for the notification entry. It only writes an error-level log
 * line.
 */
package com.jalsaren.homelibrary.familydynamics

import android.util.Log
import android.view.View

object NotificationClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        Log.e("MainPageContentAdapter", " notification click ")
    }
}
