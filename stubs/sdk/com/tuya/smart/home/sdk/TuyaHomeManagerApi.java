/* Part of the Tuya SDK stand-in (the real SDK is not served here): lists and creates homes in the in-memory TuyaMemoryStore. */
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.List;

public final class TuyaHomeManagerApi {
    private final TuyaMemoryStore store;

    TuyaHomeManagerApi(TuyaMemoryStore store) {
        this.store = store;
    }

    /** Replies with every home of the account (empty until one is created). */
    public void queryHomeList(ITuyaGetHomeListCallback callback) {
        List<HomeBean> homes = store.homeSnapshots();
        if (callback != null) {
            store.deliver(() -> callback.onSuccess(homes));
        }
    }

    public void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                           ITuyaHomeResultCallback callback) {
        if (name == null || name.isEmpty()) {
            if (callback != null) {
                store.deliver(() -> callback.onError("PARAM_ILLEGAL", "home name is required"));
            }
            return;
        }
        HomeBean home = new HomeBean();
        home.setHomeId(store.newHomeId());
        home.setName(name);
        synchronized (store) {
            store.homes.put(home.getHomeId(), home);
        }
        HomeBean snapshot = store.homeSnapshot(home.getHomeId());
        if (callback != null) {
            store.deliver(() -> callback.onSuccess(snapshot));
        }
    }
}
