/* Part of the Tuya SDK stand-in (the real SDK is not served here): one home of the in-memory TuyaMemoryStore: its detail and its device-status listeners. */
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceStatusListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

final class TuyaHomeApi implements ITuyaHome {
    private final TuyaMemoryStore store;
    private final long homeId;

    TuyaHomeApi(TuyaMemoryStore store, long homeId) {
        this.store = store;
        this.homeId = homeId;
    }

    @Override
    public void getHomeDetail(ITuyaHomeResultCallback callback) {
        // This stub reads the home from the in-memory store at call time, while the Tuya SDK
        // fetches the home detail from its cloud.
        HomeBean home = store.homeSnapshot(homeId);
        if (callback == null) {
            return;
        }
        store.deliver(() -> {
            if (home != null) {
                callback.onSuccess(home);
            } else {
                callback.onError("HOME_NOT_EXIST", "no home " + homeId);
            }
        });
    }

    @Override
    public void registerHomeDeviceStatusListener(ITuyaHomeDeviceStatusListener listener) {
        if (listener != null) {
            store.addHomeListener(homeId, listener);
        }
    }

    @Override
    public void unRegisterHomeDeviceStatusListener(ITuyaHomeDeviceStatusListener listener) {
        store.removeHomeListener(homeId, listener);
    }
}
