/*
 * Opens the camera screen from a header row of the main page, but only after the hosting
 * activity's login check passes. The listener takes the activity from the holder's adapter, builds
 * an explicit intent, copies any typed extras from the pairs array onto it and starts it.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.camera.CameraMainActivity

class CameraClickListener(val holder :MainPageContentAdapter.HeadViewHolder): View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast throws ClassCastException if the adapter's ctx is not a BaseActivity.
        val context =holder.adapter.ctx as BaseActivity
        // When checkLogin returns false, nothing is started.
        if(context.checkLogin()) {
            // extras for the started activity; none are passed here
            val pairs = arrayOf<Pair<String, Any>>()
            val intent = Intent(context, CameraMainActivity::class.java)
            // Each value's runtime type picks the putExtra overload. Values of any other type are
            // skipped without error.
            for (pair in pairs) {
                val value = pair.second
                when (value) {
                    is Int -> intent.putExtra(pair.first, value)
                    is String -> intent.putExtra(pair.first, value)
                    is Boolean -> intent.putExtra(pair.first, value)
                    is Long -> intent.putExtra(pair.first, value)
                    is Float -> intent.putExtra(pair.first, value)
                    is Double -> intent.putExtra(pair.first, value)
                    is Parcelable -> intent.putExtra(pair.first, value)
                    is ArrayList<*> -> intent.putStringArrayListExtra(pair.first, value as ArrayList<String>)
                }
            }
            context.startActivity(intent)
        }
    }
}
