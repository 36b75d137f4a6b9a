/*
 * Logs the scan-bar tap and passes it to the adapter's scanHandler, with no login check.
 */
package com.jalsaren.homelibrary.familydynamics

import android.util.Log
import android.view.View

class ScanBarClickListener(val holder: MainPageContentAdapter.HeadViewHolder): View.OnClickListener {
    override fun onClick(v: View?) {
        Log.e("MainPageContentAdapter", " scanBar click ")
        holder.adapter.scanHandler()
    }
}
