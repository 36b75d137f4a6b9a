/*
 * Video player view built on JzvdStd that inflates its own loop layout and restarts playback
 * whenever a video finishes, so a clip repeats endlessly. It also keeps a GestureDetector that
 * callers can hand in.
 */
package com.jalsaren.homelibrary.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;

import cn.jzvd.JzvdStd;

import com.jalsaren.homelibrary.R;

public class JZVideoPlayerStandardLoopVideo extends JzvdStd {


    private GestureDetector detector;

    public JZVideoPlayerStandardLoopVideo(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardLoopVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureDetector(GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_standard_loop;
    }

    @Override
    public void onStateAutoComplete() {
        // The base class handles completion first; startVideo then begins the same video again,
        // which makes playback loop.
        super.onStateAutoComplete();

        // 自动播放
        startVideo();
    }
}
