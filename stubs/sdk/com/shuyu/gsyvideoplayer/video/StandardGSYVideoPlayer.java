/* Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served here): the concrete player view; it plays through the MediaPlayer-based GSYBaseVideoPlayer and builds its views in code unless a subclass names its own layout. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0 means: no layout to inflate, the render container is built in code. */
    @Override
    public int getLayoutId() {
        return 0;
    }
}
