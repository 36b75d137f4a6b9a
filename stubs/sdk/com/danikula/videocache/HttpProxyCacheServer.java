/* Stand-in for AndroidVideoCache's HttpProxyCacheServer (not served here): a configured cache server object built through its Builder; it keeps the cache folder, size limit and name generator the app chose (no proxying is done). */
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

/**
 * Stores the cache folder, size cap and name generator from the Builder; unlike the library,
 * building starts no local proxy server.
 */
public class HttpProxyCacheServer {
    private final Context context;
    private final File cacheRoot;
    private final long maxCacheSize;
    private final FileNameGenerator fileNameGenerator;

    private HttpProxyCacheServer(Builder builder) {
        this.context = builder.context;
        this.cacheRoot = builder.cacheRoot;
        this.maxCacheSize = builder.maxCacheSize;
        this.fileNameGenerator = builder.fileNameGenerator;
    }

    public static final class Builder {
        private final Context context;
        private File cacheRoot;
        private long maxCacheSize = 512L * 1024 * 1024;
        /**
         * Default names are the URL hash in hex, unlike the library's MD5-based default.
         */
        private FileNameGenerator fileNameGenerator = url -> Integer.toHexString(url.hashCode());

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            this.cacheRoot = new File(base, "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            if (maxSize <= 0) {
                throw new IllegalArgumentException("Max size must be positive number!");
            }
            this.maxCacheSize = maxSize;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            if (generator == null) {
                throw new NullPointerException("fileNameGenerator");
            }
            this.fileNameGenerator = generator;
            return this;
        }

        public HttpProxyCacheServer build() {
            if (cacheRoot != null && !cacheRoot.exists()) {
                cacheRoot.mkdirs();
            }
            return new HttpProxyCacheServer(this);
        }
    }
}
