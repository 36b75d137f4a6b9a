/*
 * Forwards each touch to the host CalendarDetailActivity's setTouchEvent, whose return value
 * decides whether the event is consumed.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.MotionEvent
import android.view.View

class ActivityTouchListener(private val post: CalendarDetailDataCallback) : View.OnTouchListener {
	override fun onTouch(v: View?, event: MotionEvent): Boolean {
		return (post.fragment.activity as CalendarDetailActivity).setTouchEvent(event)
	}
}
