/* Stand-in for the Tuya home SDK entry point (not served here): hands out the user, home, device, pairing, sharing and member APIs, all backed by the in-memory TuyaMemoryStore. */
package com.tuya.smart.home.sdk;

import android.app.Application;

import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.sdk.api.INeedLoginListener;

public final class TuyaHomeSdk {
    private TuyaHomeSdk() {
    }

    public static void init(Application application) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /** The in-memory session never expires, so the listener is never told. */
    public static void setOnNeedLoginListener(INeedLoginListener listener) {
    }

    public static TuyaUserApi getUserInstance() {
        return new TuyaUserApi(TuyaMemoryStore.get());
    }

    public static TuyaHomeManagerApi getHomeManagerInstance() {
        return new TuyaHomeManagerApi(TuyaMemoryStore.get());
    }

    public static ITuyaHome newHomeInstance(long homeId) {
        return new TuyaHomeApi(TuyaMemoryStore.get(), homeId);
    }

    public static TuyaDeviceApi newDeviceInstance(String devId) {
        return new TuyaDeviceApi(TuyaMemoryStore.get(), devId);
    }

    public static TuyaActivatorApi getActivatorInstance() {
        return new TuyaActivatorApi(TuyaMemoryStore.get());
    }

    public static TuyaDeviceShareApi getDeviceShareInstance() {
        return new TuyaDeviceShareApi(TuyaMemoryStore.get());
    }

    public static TuyaMemberApi getMemberInstance() {
        return new TuyaMemberApi(TuyaMemoryStore.get());
    }
}
