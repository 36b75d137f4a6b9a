/* Stand-in for the Tuya camera SDK ITuyaSmartCameraP2P (not served here): the P2P session with one camera: connect, live preview, mute, clarity, two-way talk, snapshot and local recording. */
package com.tuya.smart.camera.middleware.p2p;

import android.content.Context;

import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;

public interface ITuyaSmartCameraP2P<T> {
    /** Binds the view created by TuyaCameraView that the preview draws into. */
    void generateCameraView(T view);

    void registorOnP2PCameraListener(AbsP2pCameraListener listener);

    /** True once connected. */
    boolean isConnecting();

    void connect(String devId, OperationDelegateCallBack callBack);

    void disconnect(OperationDelegateCallBack callBack);

    void startPreview(OperationDelegateCallBack callBack);

    void stopPreview(OperationDelegateCallBack callBack);

    /** mute 1 = muted, 0 = sound on; data of the reply is the new value. */
    void setMute(ICameraP2P.PLAYMODE playmode, int mute, OperationDelegateCallBack callBack);

    /** clarity 4 = HD, 2 = SD; data of the reply is the new value. */
    void setVideoClarity(int clarity, OperationDelegateCallBack callBack);

    void startAudioTalk(OperationDelegateCallBack callBack);

    void stopAudioTalk(OperationDelegateCallBack callBack);

    void sendAudioTalkData(byte[] data, int length);

    /** Saves a picture into folder; data of the reply is its path. */
    void snapshot(String folder, Context context, ICameraP2P.PLAYMODE playmode, OperationDelegateCallBack callBack);

    /** Starts recording into folder; data of the reply is the path of the recording's ".jpg" thumbnail (the video gets the same name with ".mp4"). */
    void startRecordLocalMp4(String folder, Context context, OperationDelegateCallBack callBack);

    /** Stops recording and writes the video; data of the reply is its path. */
    void stopRecordLocalMp4(OperationDelegateCallBack callBack);

    void destroyP2P();
}
