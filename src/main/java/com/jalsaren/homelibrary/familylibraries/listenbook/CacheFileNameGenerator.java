/*
 * Names each cached audio file after the last path segment of its URL, so a path /a/b/ch1.mp3
 * yields ch1.mp3. A URL with no path segments is used unchanged.
 */
package com.jalsaren.homelibrary.familylibraries.listenbook;

import android.net.Uri;
import android.util.Log;

import com.danikula.videocache.file.FileNameGenerator;

import java.util.List;

public  class CacheFileNameGenerator implements FileNameGenerator{
    private static final String TAG = "CacheFileNameGenerator";
    @Override
    public String generate(String url) {

        Uri uri = Uri.parse(url);
        List<String> list = uri.getPathSegments();
        if (list != null && list.size()>0){
            url = list.get(list.size() - 1);
        }
        Log.d(TAG,"generate return " + url);
        return url;
    }
}
