/* Stand-in for GSYVideoPlayer's GSYVideoType (not served here): the global render-view choice; TEXTURE makes the stand-in player draw into a TextureView, anything else into a SurfaceView. */
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {
    public static final int TEXTURE = 0;

    private static int renderType = TEXTURE;

    private GSYVideoType() {
    }

    public static void setRenderType(int type) {
        renderType = type;
    }

    public static int getRenderType() {
        return renderType;
    }
}
