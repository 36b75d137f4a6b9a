/* Small working replacement for the MagicIndicator library (not served here): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A base line along the bottom (lineHeight px, 0 for none) with a small triangle pointing up under
 * the selected title; the triangle slides with the pager.
 */
public class TriangularPagerIndicator extends TitleTrackingIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int lineHeight;
    private final int triangleWidth;
    private final int triangleHeight;

    public TriangularPagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#18C4D3"));
        lineHeight = dp(1);
        triangleWidth = dp(14);
        triangleHeight = dp(8);
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int bottom = getHeight();
        if (lineHeight > 0) {
            canvas.drawRect(0, bottom - lineHeight, getWidth(), bottom, paint);
        }
        if (titleBounds.isEmpty()) {
            return;
        }
        int current = Math.min(Math.max(position, 0), titleBounds.size() - 1);
        int next = Math.min(current + 1, titleBounds.size() - 1);
        float from = titleBounds.get(current).exactCenterX();
        float to = titleBounds.get(next).exactCenterX();
        float centerX = from + (to - from) * positionOffset;
        float base = bottom - lineHeight;
        path.reset();
        path.moveTo(centerX - triangleWidth / 2f, base);
        path.lineTo(centerX + triangleWidth / 2f, base);
        path.lineTo(centerX, base - triangleHeight);
        path.close();
        canvas.drawPath(path, paint);
    }
}
