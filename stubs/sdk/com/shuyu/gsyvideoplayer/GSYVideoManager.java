/* Stand-in for GSYVideoPlayer's GSYVideoManager (not served here): the process-wide record of the player that is currently playing, so starting one video stops the previous one, as in the real library. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static GSYVideoManager instance;

    private GSYBaseVideoPlayer currentPlayer;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** Called by a player that starts preparing; a different player that was playing is released first. */
    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer previous = currentPlayer;
        currentPlayer = player;
        if (previous != null && previous != player) {
            previous.release();
        }
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    /** Called by a player that releases itself. */
    public void clearCurrentPlayer(GSYBaseVideoPlayer player) {
        if (currentPlayer == player) {
            currentPlayer = null;
        }
    }

    /** This stand-in has no separate full-screen window, so there is never one to leave. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    /** Releases the player that is playing, if any. */
    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = instance().currentPlayer;
        if (player != null) {
            player.release();
        }
    }
}
