/*
 * Plays the post's voice recording when tapped: it disables the record button, starts the GIF on
 * recordImg, pauses video2 and shows its pause image if the fragment has a videoUrl, then plays
 * article_voice through autoPlayer. After handler.duration milliseconds a delayed task reverses
 * these steps.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.util.EmptyControlVideo
import com.jalsaren.homelibrary.util.getUrl

class RecordPlayClickListener(private val handler: RecordPlayHandler) : View.OnClickListener {
	override fun onClick(view: View?) {
		val recordBg =
			handler.holder.post.fragment.requireView().findViewById<View>(R.id.recordBg)
		// Clicks stay off until the delayed task restores them, so another tap cannot restart
		// playback meanwhile.
		recordBg.isClickable = false
		val recordImg =
			handler.holder.post.fragment.requireView()
				.findViewById<ImageView>(R.id.recordImg)
		// The cast requires recordImg to hold a GifDrawable; any other drawable throws
		// ClassCastException.
		val drawable = recordImg.drawable as GifDrawable
		drawable.start()
		if (handler.holder.post.fragment.videoUrl.isNotEmpty()) {
			handler.holder.post.fragment.requireView().findViewById<EmptyControlVideo>(R.id.video2)
				.onVideoPause()
			handler.holder.post.fragment.requireView().findViewById<EmptyControlVideo>(R.id.video2)
				.setIsPause(true)
			val videoPauseImg =
				handler.holder.post.fragment.requireView().findViewById<ImageView>(R.id.videoPauseImg)
			videoPauseImg?.visibility = View.VISIBLE
		}
		handler.holder.post.fragment.autoPlayer.playLocalPath(getUrl(handler.holder.bean.article_voice))
		(handler.holder.post.fragment.requireView().findViewById<View>(R.id.recordBg)).postDelayed(
			{
				// If the fragment has lost its view by then, requireView throws and the catch
				// below leaves everything as it is.
				try {
					if ((handler.holder.post.fragment.requireView()
							.findViewById<View>(R.id.recordBg)) != null
					) {
						val recordImg =
							(handler.holder.post.fragment.requireView()
								.findViewById<ImageView>(R.id.recordImg))
						val drawable = recordImg.drawable as GifDrawable
						drawable.stop()
						val recordBg =
							(handler.holder.post.fragment.requireView()
								.findViewById<View>(R.id.recordBg))
						recordBg.isClickable = true
						// videoUrl is read again here, so its value at this moment decides whether
						// video2 resumes.
						if (handler.holder.post.fragment.videoUrl.isNotEmpty()) {
							val videoPauseImg =
								(handler.holder.post.fragment.requireView()
									.findViewById<ImageView>(R.id.videoPauseImg))
							videoPauseImg?.visibility = View.GONE
							(handler.holder.post.fragment.requireView()
								.findViewById<EmptyControlVideo>(R.id.video2)).onVideoResume(false)
							(handler.holder.post.fragment.requireView()
								.findViewById<EmptyControlVideo>(R.id.video2)).setIsPause(false)
						}
					}
				} catch (e: Exception) {
				}
			},
			handler.duration
		)
	}
}
