/* Stand-in for the Tuya SDK ITuyaActivatorGetToken (not served here): reply carrying the pairing token of a home. */
package com.tuya.smart.sdk.api;

public interface ITuyaActivatorGetToken {
    void onSuccess(String token);

    void onFailure(String errorCode, String errorMsg);
}
