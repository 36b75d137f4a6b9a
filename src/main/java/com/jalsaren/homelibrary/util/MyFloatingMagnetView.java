/*
 * Floating magnet view that splits its width into three equal bands and reports which band a tap
 * landed in. onTouchEvent records the band on each ACTION_UP before passing the event on to the
 * base class. dealClickEvent, a hook overridden from the base class, then forwards the last
 * recorded band to the listener, so the band must be set before that hook runs.
 */
package com.jalsaren.homelibrary.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jalsaren.homelibrary.floatingview.FloatingMagnetView;

/**
 * 重写FloatingMagnetView主要是为了在悬浮窗口上分类点击，使点击时区出另一个页面
 */
public class MyFloatingMagnetView extends FloatingMagnetView {

    /**
     * Band codes passed as clickType to MagnetViewListener.onClick.
     */
    public final int TYPE_LEFT = 0;
    public final int TYPE_MIDDLE = 1;
    public final int TYPE_RIGHT = 2;

    private MagnetViewListener mMagnetViewListener;
    /**
     * Band of the most recent ACTION_UP; it stays TYPE_LEFT (0) until a first release is seen.
     */
    private int clickType;

    public MyFloatingMagnetView(Context context) {
        super(context);
    }

    public MyFloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyFloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener){
        mMagnetViewListener=magnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x= (int) event.getX();
            int allWidht=getWidth();
            // Example: width 300 gives 100, so x 50 is left, x 150 is middle and x 250 is right.
            int singleWidth=allWidht/3;
            if(x<singleWidth){
                clickType=TYPE_LEFT;
            }else if(x>=singleWidth&&x<singleWidth*2){
                clickType=TYPE_MIDDLE;
            }else{
                // Covers x at or past two thirds, including the leftover pixels when the width is
                // not divisible by three and any x beyond the width.
                clickType=TYPE_RIGHT;
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void dealClickEvent() {
        // With no listener set, the click is ignored.
        if(mMagnetViewListener!=null){
            mMagnetViewListener.onClick(this,clickType);
        }
    }

    /**
     * 处理悬浮窗的点击事件
     */
    public interface MagnetViewListener {

        /**
         * removed
         *
         * @param magnetView MagnetView
         */
        void onRemove(FloatingMagnetView magnetView);

        /**
         * clicked
         *
         * @param magnetView MagnetView
         * @param clickType  TYPE_LEFT, TYPE_MIDDLE or TYPE_RIGHT
         */
        void onClick(FloatingMagnetView magnetView, int clickType);
    }

}
