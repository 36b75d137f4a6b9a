/*
 * Stops the GIF animation on the fragment's recordImg when run; any exception, such as a missing
 * view or a non-GIF drawable, is ignored.
 */
package com.jalsaren.homelibrary.familydynamics

import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.jalsaren.homelibrary.R

class RecordStopRunnable(private val post: CalendarDetailDataCallback) : Runnable {
	override fun run() {
		try {
			if (post.fragment.requireView().findViewById<ImageView>(R.id.recordImg) != null) {
				val recordImg =
					post.fragment.requireView().findViewById<ImageView>(R.id.recordImg)
				val drawable = recordImg.drawable as GifDrawable
				drawable.stop()
			}
		} catch (e: Exception) {
		}
	}
}
