/* Stand-in for GSYVideoPlayer's ProxyCacheManager (not served here): the proxy-cache choice passed to CacheFactory; the stand-in player streams the URL directly. */
package com.shuyu.gsyvideoplayer.cache;

public class ProxyCacheManager {
}
