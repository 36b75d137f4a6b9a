/* Stand-in for GSYVideoPlayer's GSYVideoType (not served here): the global render-view choice; only TEXTURE exists, and the stand-in player always draws into a TextureView, so the choice is not kept. */
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {
    public static final int TEXTURE = 0;

    private GSYVideoType() {
    }

    public static void setRenderType(int type) {
    }
}
