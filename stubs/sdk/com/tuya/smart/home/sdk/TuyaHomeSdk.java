/* Stand-in for the Tuya home SDK entry point (not served here): hands out the user, home, device, pairing, sharing and member APIs, all backed by the in-memory TuyaMemoryStore. */
package com.tuya.smart.home.sdk;

import android.app.Application;

import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.sdk.api.INeedLoginListener;

public final class TuyaHomeSdk {
    private TuyaHomeSdk() {
    }

    public static void init(Application application) {
        TuyaMemoryStore.get().appContext = application;
    }

    public static void setDebugMode(boolean debug) {
        TuyaMemoryStore.get().debugMode = debug;
    }

    public static void setOnNeedLoginListener(INeedLoginListener listener) {
        TuyaMemoryStore.get().needLoginListener = listener;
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
