/* Stand-in for GSYVideoPlayer's IjkPlayerManager (not served here): the ijk engine choice passed to PlayerFactory, plus the global log level the app sets (ignored: nothing logs through ijk here). */
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
    public static void setLogLevel(int level) {
    }
}
