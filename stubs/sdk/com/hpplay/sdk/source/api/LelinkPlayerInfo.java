/* Stand-in for the Lelink casting SDK (not served here): what to cast; a plain holder of the app's settings. */
package com.hpplay.sdk.source.api;

public class LelinkPlayerInfo {
    private int type;
    private String url;
    private String localPath;
    private int loopMode;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getLoopMode() {
        return loopMode;
    }

    public void setLoopMode(int loopMode) {
        this.loopMode = loopMode;
    }

    @Override
    public String toString() {
        return "LelinkPlayerInfo{type=" + type + ", url=" + url + ", localPath=" + localPath + "}";
    }
}
