/* Stand-in for the Tuya home SDK ITuyaHomeDeviceStatusListener (not served here): data-point, online-state and info changes of the devices of one home. */
package com.tuya.smart.home.sdk.api;

public interface ITuyaHomeDeviceStatusListener {
    void onDeviceDpUpdate(String devId, String dpStr);

    void onDeviceStatusChanged(String devId, boolean online);

    void onDeviceInfoUpdate(String devId);
}
