/* Stand-in for GSYVideoPlayer's CacheFactory (not served here): takes the cache manager class the app selects for play-while-caching; the stand-in player does not cache, so nothing keeps it. */
package com.shuyu.gsyvideoplayer.cache;

public final class CacheFactory {
    private CacheFactory() {
    }

    public static void setCacheManager(Class<?> manager) {
    }
}
