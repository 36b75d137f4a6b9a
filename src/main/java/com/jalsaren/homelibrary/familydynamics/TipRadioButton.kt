/*
 * A radio button that can draw a small filled dot on top of its normal content. showTip sets the
 * flag and calls invalidate, so onDraw repaints with or without the dot.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton

import com.jalsaren.homelibrary.R

class TipRadioButton
: AppCompatRadioButton {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val dot: Dot = Dot()
    private var isTipOn: Boolean = false

    fun showTip(state: Boolean) {
        this.isTipOn = state
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isTipOn) {
            // By default the dot sits in the top-right corner, inset by the margins. With a top
            // drawable of known width it moves to just right of that icon. Example: width 100,
            // icon 48 and radius 10 give cx = 50 + 24 + 10 = 84.
            var cx = width - dot.marginRight - dot.radius.toFloat()
            val cy = dot.marginTop + dot.radius.toFloat()
            val drawable = compoundDrawables[1]
            if (drawable != null) {
                val intrinsicWidth = drawable.intrinsicWidth
                if (intrinsicWidth > 0) {
                    cx = width / 2 + intrinsicWidth / 2 + dot.radius.toFloat()
                }
            }
            // The view's own text paint is borrowed for the dot, and its color is put back so
            // later text drawing keeps the original color.
            val oldColor = paint.color
            paint.color = dot.color
            paint.style = Paint.Style.FILL
            canvas.drawCircle(cx, cy, dot.radius.toFloat(), paint)
            paint.color = oldColor
        }
    }

    // 红点
    inner class Dot {
        var radius: Int = 0
        var marginTop: Int = 0
        var marginRight: Int = 0
        var color = 0

        /**
         * Sizes are in dp and converted by screen density. At density 2 the radius is 10 px and
         * both margins are 6 px.
         */
        init {
            val dm = context.resources.displayMetrics
            radius = (5 * dm.density).toInt()
            marginTop = (3 * dm.density).toInt()
            marginRight = marginTop
            color = context.resources.getColor(R.color.tip_red_color)
        }
    }
}
