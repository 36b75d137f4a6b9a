/* Stand-in for the Tuya SDK IResultCallback (not served here): success-or-error reply of an operation that returns no data. */
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
