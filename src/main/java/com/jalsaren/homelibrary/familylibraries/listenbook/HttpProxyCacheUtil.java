/*
 * Lazily builds one shared audio cache proxy that stores up to 1 GiB (1024*1024*1024 bytes) in a
 * books folder under the app's external cache directory, naming files through
 * CacheFileNameGenerator. The first caller's context builds it, and later calls return that same
 * server.
 */
package com.jalsaren.homelibrary.familylibraries.listenbook;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

public class HttpProxyCacheUtil {

    private static HttpProxyCacheServer audioProxy;

    public static HttpProxyCacheServer getAudioProxy(Context context) {
        if (audioProxy == null){
            File file = new File(context.getExternalCacheDir(),"books");
            if (!file.exists()){
                file.mkdir();
            }
            audioProxy = new HttpProxyCacheServer.Builder(context)
                    .cacheDirectory(file)
                    .maxCacheSize(1024 * 1024 * 1024) //最多缓存1个G
                    .fileNameGenerator(new CacheFileNameGenerator())
                    .build();
        }
        return audioProxy;
    }
}
