/* Stand-in for GSYVideoPlayer's IjkPlayerManager (not served here): the ijk engine choice passed to PlayerFactory, plus the global log level the app sets. */
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }
}
