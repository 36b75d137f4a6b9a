/* Stand-in for GSYVideoPlayer's PlayerFactory (not served here): remembers which player engine class the app selected; the stand-in player always plays through android.media.MediaPlayer. */
package com.shuyu.gsyvideoplayer.player;

public final class PlayerFactory {
    private static Class<?> playManager;

    private PlayerFactory() {
    }

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }

    public static Class<?> getPlayManager() {
        return playManager;
    }
}
