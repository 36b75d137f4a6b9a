/* Small working replacement for the MagicIndicator library (not served here): the shared part of this stand-in's two indicators (not a class of the real library). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the titles' bounds and the pager's position and offset, and redraws when they change;
 * subclasses draw the mark under the selected title in onDraw.
 */
abstract class TitleTrackingIndicator extends View implements IPagerIndicator {
    final List<Rect> titleBounds = new ArrayList<>();
    int position;
    float positionOffset;

    TitleTrackingIndicator(Context context) {
        super(context);
    }

    @Override
    public void onPositionDataProvide(List<Rect> bounds) {
        titleBounds.clear();
        titleBounds.addAll(bounds);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
