/* Stand-in for GSYVideoPlayer's PlayerFactory (not served here): takes the player engine class the app selects; the stand-in player always plays through android.media.MediaPlayer, so nothing keeps it. */
package com.shuyu.gsyvideoplayer.player;

public final class PlayerFactory {
    private PlayerFactory() {
    }

    public static void setPlayManager(Class<?> manager) {
    }
}
