/*
 * Treats a touch on a row as a tap when the finger lifts within 50 pixels on each axis of where it
 * went down, and then opens that row through goToNextPage. The down point is kept in the shared
 * FloatRefs between the two calls. Returning false leaves every event unconsumed, so other
 * handlers still receive it.
 */
package com.jalsaren.homelibrary.my

import android.util.Log
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

internal class OtherMyAdapterTouchListener(
    private val adapter: OtherMyFragment.OtherMyAdapter,
    private val touchX: Ref.FloatRef,
    private val touchY: Ref.FloatRef,
    private val pos: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchX.element = event.x;//获取相对控件的x坐标值
                touchY.element = event.y;
            }
            // Only a release counts; a cancelled gesture does not open the page.
            MotionEvent.ACTION_UP -> {
                Log.i("setOnTouchListener", touchX.element.toString() + " --- " + event.x);
                Log.i("setOnTouchListener", touchY.element.toString() + " --- " + event.y);
                // Example: a press at (100, 200) lifted at (130, 240) moves 30 and 40, which
                // counts as a tap. Lifted at (100, 260) instead, it moves 60 on y, so nothing
                // opens.
                val differX = Math.abs(event.x - touchX.element);
                val differY = Math.abs(event.y - touchY.element);
                // 移动距离很小时视为点击
                if (differX < 50 && differY < 50) {
                    adapter.fragment.goToNextPage(pos);
                }
            }
        }
        return false;
    }

}
