/* Stand-in for the Tuya home SDK ITuyaResultCallback (not served here): success-with-data or error reply. */
package com.tuya.smart.home.sdk.callback;

public interface ITuyaResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
