/* Stand-in for the Tuya camera SDK ITuyaCameraDevice (not served here): a camera's data points: which it supports, and publishing values to them. */
package com.tuyasmart.camera.devicecontrol;

public interface ITuyaCameraDevice {
    boolean isSupportCameraDps(String dpId);

    void publishCameraDps(String dpId, Object value);
}
