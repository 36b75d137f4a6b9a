/* Stand-in for the Lelink casting SDK (not served here): no cast receiver can be reached here. Binding reports false,
 * browsing reports an empty device list, connecting reports a disconnect, playing reports an error.
 * Callbacks run synchronously on the calling thread. */
package com.hpplay.sdk.source.api;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.Collections;
import java.util.List;

public class LelinkSourceSDK {
    /** Browse result type for "browse finished" (value chosen by this stand-in; the app treats 1 as a result list). */
    private static final int BROWSE_RESULT = 1;
    /** what/extra code for "no receiver reachable" (value chosen by this stand-in). */
    private static final int NO_RECEIVER = -1;

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private ILelinkPlayerListener playListener;

    private LelinkSourceSDK() {
    }

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    /** The Lelink service cannot be reached to authorise the app: reports false. */
    public void bindSdk(Context context, String appId, String appSecret, IBindSdkListener listener) {
        if (listener != null) {
            listener.onBindCallback(false);
        }
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        this.browseListener = listener;
    }

    /** Finds no receiver: the browse listener gets an empty list. */
    public void startBrowse() {
        IBrowseListener listener = browseListener;
        if (listener != null) {
            listener.onBrowse(BROWSE_RESULT, Collections.<LelinkServiceInfo>emptyList());
        }
    }

    public void stopBrowse() {
    }

    /** Nothing is ever connected. */
    public List<LelinkServiceInfo> getConnectInfos() {
        return Collections.emptyList();
    }

    public void setConnectListener(IConnectListener listener) {
        this.connectListener = listener;
    }

    /** The receiver cannot be reached: the connect listener gets onDisconnect. */
    public void connect(LelinkServiceInfo serviceInfo) {
        IConnectListener listener = connectListener;
        if (listener != null) {
            listener.onDisconnect(serviceInfo, NO_RECEIVER, NO_RECEIVER);
        }
    }

    /** Nothing is connected, so there is nothing to disconnect. */
    public void disConnect(LelinkServiceInfo serviceInfo) {
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        this.playListener = listener;
    }

    /** No receiver is connected: the play listener gets onError. */
    public void startPlayMedia(LelinkPlayerInfo playerInfo) {
        ILelinkPlayerListener listener = playListener;
        if (listener != null) {
            listener.onError(NO_RECEIVER, NO_RECEIVER);
        }
    }
}
