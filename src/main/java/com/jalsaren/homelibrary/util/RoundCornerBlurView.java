package com.jalsaren.homelibrary.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A frosted panel with rounded top corners laid over a header picture: a translucent white
 * rounded rectangle (no live blur).
 */
public class RoundCornerBlurView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;

    public RoundCornerBlurView(Context context) {
        this(context, null);
    }

    public RoundCornerBlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 12 * context.getResources().getDisplayMetrics().density;
        paint.setColor(0xB3FFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // the bottom edge runs past the view so only the top corners are rounded
        rect.set(0, 0, getWidth(), getHeight() + radius);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
