/* Stand-in for the Tuya SDK ITuyaSmartActivatorListener (not served here): progress of a pairing session: steps ("device_find" with the device id, "device_bind_success" with the DeviceBean), the activated device, or an error. */
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaSmartActivatorListener {
    void onError(String errorCode, String errorMsg);

    void onActiveSuccess(DeviceBean devResp);

    void onStep(String step, Object data);
}
