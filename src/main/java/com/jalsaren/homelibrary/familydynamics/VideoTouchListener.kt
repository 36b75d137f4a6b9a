/*
 * Passes each down touch on the video to the fragment's showCommentView(false); up touches are
 * ignored.
 */
package com.jalsaren.homelibrary.familydynamics

import com.jalsaren.homelibrary.util.EmptyControlVideo

class VideoTouchListener(private val post: CalendarDetailDataCallback) : EmptyControlVideo.TouchUpDownListener {
	override fun up() {}
	override fun down() {
		post.fragment.showCommentView(false)
	}
}
