/* Small working replacement for the gigamole ShadowLayout library (not served here): only the members this app uses (a FrameLayout with the layout constructors). */
package com.gigamole.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws a soft grey shadow (radius 4dp, offset 2dp down) behind each visible
 * child before drawing the children. Leave some padding around the child for the shadow to show.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mRadius;
    private float mDy;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        mDy = 2 * density;
        mShadowPaint.setColor(0xFFFFFFFF);
        mShadowPaint.setShadowLayer(mRadius, 0, mDy, 0x33000000);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE || child.getWidth() == 0 || child.getHeight() == 0) continue;
            mRect.set(child.getLeft() + child.getTranslationX(), child.getTop() + child.getTranslationY(),
                    child.getRight() + child.getTranslationX(), child.getBottom() + child.getTranslationY());
            canvas.drawRoundRect(mRect, mRadius, mRadius, mShadowPaint);
        }
        super.dispatchDraw(canvas);
    }
}
