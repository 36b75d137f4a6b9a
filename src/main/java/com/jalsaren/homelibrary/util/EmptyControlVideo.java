/*
 * A video player view without the stock controls, plus a bottom progress bar driven by a
 * self-posting timer and a vertical swipe detector. setProgressbar sizes the bar at two steps per
 * second of duration and posts one step every 500 ms until progress reaches the max. isPause and
 * tickPending gate this chain, so setIsPause can resume it without starting a second one. Mostly
 * vertical swipes longer than 100 pixels are reported to a TouchUpDownListener. Drags still reach
 * the base player, but seeking, volume and brightness changes are switched off.
 */
package com.jalsaren.homelibrary.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.jalsaren.homelibrary.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {
    private ProgressBar bottomProgressbar;
    /**
     * A progress of -1 together with a max of 0 marks the bar as not yet sized, so the next
     * setProgressbar call computes max.
     */
    private int progress = -1;
    private int max = 0;
    private boolean isPause;
    private boolean tickPending;
    private float startX, startY, offsetX, offsetY;
    private TouchUpDownListener touchUpDownListener;
    private GSYVideoManager mTmpManager;

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    protected void touchDoubleUp() {
        //不需要双击暂停和播放
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        this.bottomProgressbar = findViewById(R.id.bottomProgressbar);
    }

    /**
     * Resets the bar and holds ticking for 700 ms. isPause is cleared after the delay, but nothing
     * here restarts the chain, so a later setIsPause(false) or setProgressbar call must do it.
     */
    public void initProgressbar() {
        isPause = true;
        progress = -1;
        max = 0;
        this.bottomProgressbar.setProgress(0);
        this.bottomProgressbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                isPause = false;
            }
        }, 700);
    }

    public void setProgressbar() {
        // End of playback: fills the bar and restores the unsized state so the next call starts
        // over.
        if (progress >= max) {
            this.bottomProgressbar.setProgress(this.max);
            max = 0;
            progress = -1;
            return;
        }
        if (this.max == 0) {
            // Two steps per second, with one extra second: a 9500 ms duration gives 2*(9+1)=20
            // steps of 500 ms each.
            this.max = 2 * (getDuration() / 1000 + 1);
            this.bottomProgressbar.setMax(this.max);
            this.bottomProgressbar.setProgress(0);
            this.progress = 0;
        }
        if (this.bottomProgressbar != null && !this.isPause) {
            this.progress++;
            // Marks a posted step so that setIsPause does not post a second chain while this one
            // waits.
            this.tickPending = true;
            this.bottomProgressbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tickPending = false;
                    if (bottomProgressbar != null) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                        {
                            bottomProgressbar.setProgress(progress, true);
                        } else
                        {
                            bottomProgressbar.setProgress(progress);
                        }
                        setProgressbar();
                    }
                }
            }, 500);
        }
    }

    public void setIsPause(boolean isPause) {
        this.isPause = isPause;
        if (!this.isPause && !this.tickPending) {
            setProgressbar();
        }
    }

    public void setTouchUpDownListener(TouchUpDownListener touchUpDownListener) {
        this.touchUpDownListener = touchUpDownListener;
    }

    public interface TouchUpDownListener {
        /**
         * 手势向上滑动
         */
        void up();

        /**
         * 手势向下滑动
         */
        void down();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Log.i("MotionEvent", String.valueOf(event.getAction()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                offsetX = event.getX() - startX;
                offsetY = event.getY() - startY;
                // Only mostly vertical releases count: a release 150 px above the press with 20 px
                // of sideways drift calls up().
                if (Math.abs(offsetX) < Math.abs(offsetY)) {
                    if (offsetY < -100) {
                        if (touchUpDownListener != null) {
                            touchUpDownListener.up();
                        }
                    } else if (offsetY > 100) {
                        if (touchUpDownListener != null) {
                            touchUpDownListener.down();
                        }
                    }
                }
                break;
        }
        return super.onTouch(view, event);
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // These are cleared after the base logic so that drags on the surface do not seek or
        // change volume or brightness.
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }
}
