/* Stand-in for the Tuya camera SDK TuyaCameraDeviceControlSDK (not served here): the data-point control of a camera, backed by the in-memory TuyaMemoryStore (published values are stored and reported to the device's listeners). */
package com.tuyasmart.camera.devicecontrol;

import com.tuya.smart.home.sdk.TuyaMemoryStore;

public final class TuyaCameraDeviceControlSDK {
    private TuyaCameraDeviceControlSDK() {
    }

    public static ITuyaCameraDevice getCameraDeviceInstance(String devId) {
        return new ITuyaCameraDevice() {
            @Override
            public boolean isSupportCameraDps(String dpId) {
                TuyaMemoryStore store = TuyaMemoryStore.get();
                synchronized (store) {
                    TuyaMemoryStore.Device device = store.findDevice(devId);
                    return device != null && device.supportedDps.contains(dpId);
                }
            }

            @Override
            public void publishCameraDps(String dpId, Object value) {
                TuyaMemoryStore.get().publishDp(devId, dpId, value);
            }
        };
    }
}
