/*
 * A vertical scroll view that passes mostly horizontal drags to an attached ViewPager. It records
 * the X position of the touch-down, and on each move compares the current X against it: within 40
 * pixels it scrolls itself, and beyond that the move goes to the pager given through
 * setParentPager.
 */
package com.jalsaren.homelibrary.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

public class CustomScrollView extends ScrollView {
    ViewPager parentPager;
    float touchX = 0, touchY = 0;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentPager(ViewPager viewPager){
        this.parentPager = viewPager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:{
                touchX = event.getX();
                touchY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // Example: a press at x=100 and a move to x=130 gives 30, so the view scrolls
                // itself. A move to x=150 gives 50 and goes on to the pager.
                if(Math.abs(touchX - event.getX()) < 40){
                    return super.onTouchEvent(event);
                }
                if(this.parentPager == null){
                    return false;
                }
                return this.parentPager.onTouchEvent(event);
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:{
                touchX = 0;
                touchY = 0;
                break;
            }
        }
        return super.onTouchEvent(event);
    }

}
