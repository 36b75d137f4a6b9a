/* Part of the Tuya SDK stand-in (the real SDK is not served here): one device of the in-memory TuyaMemoryStore: its listeners and its removal. */
package com.tuya.smart.home.sdk;

import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public final class TuyaDeviceApi {
    private final TuyaMemoryStore store;
    private final String devId;

    TuyaDeviceApi(TuyaMemoryStore store, String devId) {
        this.store = store;
        this.devId = devId;
    }

    public void registerDevListener(IDevListener listener) {
        if (listener != null && devId != null) {
            store.addDevListener(devId, listener);
        }
    }

    /** Removes a device this account owns; its listeners get onRemoved. Unknown or received-share devices are an error. */
    public void removeDevice(IResultCallback callback) {
        boolean removed;
        List<IDevListener> listeners;
        synchronized (store) {
            TuyaMemoryStore.Device device = store.findDevice(devId);
            removed = device != null && !device.receivedShare;
            listeners = store.devListenersOf(devId);
            if (removed) {
                store.removeDevice(devId);
                store.devListeners.remove(devId);
            }
        }
        final boolean ok = removed;
        store.deliver(() -> {
            if (ok) {
                for (IDevListener l : listeners) {
                    l.onRemoved(devId);
                }
            }
            if (callback != null) {
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onError("DEVICE_NOT_EXIST", "no owned device " + devId);
                }
            }
        });
    }
}
