package com.jalsaren.homelibrary.familydynamics

import android.util.Log
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * touchX and touchY are shared holders, so the down position is kept until the matching up or
 * cancel event.
 */
class ImgScrollTouchListener(
    private val adapter: CalendarListFragment.CalendarListAdapter,
    private val touchX: Ref.FloatRef,
    private val touchY: Ref.FloatRef,
    private val pos: Int
) : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {

        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                touchX.element = motionEvent.x
                touchY.element = motionEvent.y
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                Log.i("setOnTouchListener", "${touchX.element} --- ${motionEvent.x}")
                Log.i("setOnTouchListener", "${touchY.element} --- ${motionEvent.y}")
                //点击事件
                val yes =
                    abs(motionEvent.x - touchX.element) < 50 && abs(motionEvent.y - touchY.element) < 50
                // A gesture counts as a tap only if it moved under 50 px on both axes (down at
                // x=100, up at x=140 gives 40), and a cancel never counts as a tap.
                if (yes && motionEvent.action == MotionEvent.ACTION_UP) {
                    adapter.fragment.goToNextPage(pos)

                }
            }

        }

        // Returning false leaves the event unconsumed, so the scrolling view still gets it.
        return false
    }
}
