/* Stand-in for the Tuya camera SDK OperationDelegateCallBack (not served here): reply to a camera operation; data carries the result (a value echoed back, or a file path). */
package com.tuya.smart.camera.camerasdk.typlayer.callback;

public interface OperationDelegateCallBack {
    void onSuccess(int sessionId, int requestId, String data);

    void onFailure(int sessionId, int requestId, int errCode);
}
