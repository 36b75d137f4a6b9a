/*
 * Handles video player events for the detail screen. On automatic completion it shows the poster
 * and starts video2 playing. Once prepared, it hides the poster 300 ms later and sets up video2's
 * progress bar.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View
import android.widget.ImageView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.util.EmptyControlVideo
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

internal class VideoCallBack(private val fragment: CalendarDetailFragment) : GSYSampleCallBack() {

    override fun onAutoComplete(url: String?, vararg objects: Any) {
        fragment.view!!.findViewById<ImageView>(R.id.posterView)?.visibility = View.VISIBLE
        super.onAutoComplete(url, *objects)
        fragment.view!!.findViewById<EmptyControlVideo>(R.id.video2)?.startPlayLogic()
    }

    override fun onPrepared(url: String?, vararg objects: Any) {
        super.onPrepared(url, *objects)
        fragment.view!!.findViewById<ImageView>(R.id.posterView)?.postDelayed({
            // Safe calls are used here because the fragment's view may be gone by the time the
            // delayed action runs.
            fragment.view?.findViewById<ImageView>(R.id.posterView)?.visibility = View.GONE
        }, 300)
        fragment.view!!.findViewById<EmptyControlVideo>(R.id.video2)?.setProgressbar()
    }

}
