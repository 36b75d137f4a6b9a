/* Stand-in for AndroidVideoCache's FileNameGenerator (not served here): maps a media URL to the name of its cache file; the app supplies its own implementation. */
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
