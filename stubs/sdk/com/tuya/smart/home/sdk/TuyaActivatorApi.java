/* Part of the Tuya SDK stand-in (the real SDK is not served here): pairing. A token names a home of the in-memory TuyaMemoryStore; a started session reports the device found, then bound (it is added to that home), then activated. */
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

public final class TuyaActivatorApi {
    private final TuyaMemoryStore store;

    TuyaActivatorApi(TuyaMemoryStore store) {
        this.store = store;
    }

    public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
        boolean exists;
        synchronized (store) {
            exists = store.homes.containsKey(homeId);
        }
        final String token = exists ? store.newToken(homeId) : null;
        if (callback == null) {
            return;
        }
        store.deliver(() -> {
            if (token != null) {
                callback.onSuccess(token);
            } else {
                callback.onFailure("HOME_NOT_EXIST", "no home " + homeId);
            }
        });
    }

    public ITuyaActivator newMultiActivator(ActivatorBuilder builder) {
        return new Session(store, builder);
    }

    private static final class Session implements ITuyaActivator {
        private final TuyaMemoryStore store;
        private final ActivatorBuilder builder;
        private Runnable found;
        private Runnable bound;
        private Runnable activated;
        private boolean running;

        Session(TuyaMemoryStore store, ActivatorBuilder builder) {
            this.store = store;
            this.builder = builder;
        }

        @Override
        public synchronized void start() {
            if (running) {
                return;
            }
            ITuyaSmartActivatorListener listener = builder.getListener();
            Long homeId;
            String errorCode;
            synchronized (store) {
                homeId = builder.getToken() == null ? null : store.tokens.get(builder.getToken());
                errorCode = store.activationErrorCode;
            }
            // Pairing here never talks to a device. Only the builder's token and listener are
            // read, and a valid token always succeeds after three fixed steps of
            // activationStepDelayMs each unless an error code is set in the store.
            if (errorCode != null || homeId == null || !store.homes.containsKey(homeId)) {
                final String code = errorCode != null ? errorCode : "TOKEN_INVALID";
                if (listener != null) {
                    store.deliver(() -> listener.onError(code, "pairing failed"));
                }
                return;
            }
            running = true;
            final long targetHome = homeId;
            final long step = Math.max(0, store.activationStepDelayMs);
            final String devId;
            final String name;
            final int p2pType;
            synchronized (store) {
                devId = store.newDeviceId();
                name = store.nextActivatedDeviceName;
                p2pType = store.nextActivatedP2pType;
            }
            final DeviceBean[] boundBean = new DeviceBean[1];
            found = () -> {
                if (listener != null) {
                    listener.onStep("device_find", devId);
                }
            };
            bound = () -> {
                synchronized (store) {
                    TuyaMemoryStore.Device d = store.addOwnedDevice(devId, targetHome, name, p2pType);
                    boundBean[0] = d.toBean();
                }
                if (listener != null) {
                    listener.onStep("device_bind_success", boundBean[0]);
                }
            };
            activated = () -> {
                synchronized (Session.this) {
                    running = false;
                }
                if (listener != null) {
                    listener.onActiveSuccess(boundBean[0]);
                }
            };
            store.deliverDelayed(found, step);
            store.deliverDelayed(bound, 2 * step);
            store.deliverDelayed(activated, 3 * step);
        }

        /** Cancels the steps not yet reported; a device already bound stays in its home. */
        @Override
        public synchronized void stop() {
            if (found != null) {
                store.cancel(found);
                store.cancel(bound);
                store.cancel(activated);
            }
            running = false;
        }

        @Override
        public void onDestroy() {
            stop();
        }
    }
}
