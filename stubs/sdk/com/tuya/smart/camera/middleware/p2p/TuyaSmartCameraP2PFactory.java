/* Stand-in for the Tuya camera SDK TuyaSmartCameraP2PFactory (not served here): creates the P2P session of a camera. The session keeps its state in the in-memory TuyaMemoryStore: connecting succeeds (unless the store knows the camera is offline), preview starts but shows no picture (the view stays black), mute/clarity/talk report success, snapshot and recording write real blank files to the folder given and report their paths. Replies arrive on the main looper. */
package com.tuya.smart.camera.middleware.p2p;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.home.sdk.TuyaMemoryStore;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class TuyaSmartCameraP2PFactory {
    /** Error codes of failed operations. */
    static final int ERR_NOT_CONNECTED = -3;
    static final int ERR_OFFLINE = -10001;
    static final int ERR_NO_PREVIEW = -4;
    static final int ERR_IO = -5;

    private TuyaSmartCameraP2PFactory() {
    }

    /**
     * p2pType is ignored in this stub, which builds the same in-memory Session for every camera,
     * unlike the Tuya SDK, which uses it to pick the kind of P2P session it creates.
     */
    public static <T> ITuyaSmartCameraP2P<T> createCameraP2P(int p2pType, String devId) {
        return new Session<>(devId);
    }

    private static final class Session<T> implements ITuyaSmartCameraP2P<T> {
        private final TuyaMemoryStore store = TuyaMemoryStore.get();
        private final String devId;
        private final int sessionId;
        private int nextRequestId = 1;
        private AbsP2pCameraListener listener;
        private Object view;

        Session(String devId) {
            this.devId = devId;
            this.sessionId = (devId == null ? 0 : devId.hashCode()) & 0x7fff;
        }

        private TuyaMemoryStore.CameraState state() {
            return store.camera(devId);
        }

        private void ok(OperationDelegateCallBack cb, String data) {
            if (cb != null) {
                int request = nextRequestId++;
                store.deliver(() -> cb.onSuccess(sessionId, request, data));
            }
        }

        private void fail(OperationDelegateCallBack cb, int errCode) {
            if (cb != null) {
                int request = nextRequestId++;
                store.deliver(() -> cb.onFailure(sessionId, request, errCode));
            }
        }

        @Override
        public void generateCameraView(T view) {
            this.view = view;
            if (view instanceof View && state().previewing) {
                ((View) view).setBackgroundColor(Color.BLACK);
            }
        }

        @Override
        public void registorOnP2PCameraListener(AbsP2pCameraListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isConnecting() {
            synchronized (store) {
                return state().connected;
            }
        }

        @Override
        public void connect(String id, OperationDelegateCallBack callBack) {
            synchronized (store) {
                TuyaMemoryStore.Device device = store.findDevice(devId);
                if (device != null && !device.online) {
                    fail(callBack, ERR_OFFLINE);
                    return;
                }
                state().connected = true;
            }
            ok(callBack, "");
        }

        @Override
        public void disconnect(OperationDelegateCallBack callBack) {
            synchronized (store) {
                TuyaMemoryStore.CameraState s = state();
                s.connected = false;
                s.previewing = false;
                s.talking = false;
            }
            ok(callBack, "");
        }

        @Override
        public void startPreview(OperationDelegateCallBack callBack) {
            synchronized (store) {
                if (!state().connected) {
                    fail(callBack, ERR_NOT_CONNECTED);
                    return;
                }
                state().previewing = true;
            }
            if (view instanceof View) {
                ((View) view).setBackgroundColor(Color.BLACK);
            }
            ok(callBack, "");
        }

        @Override
        public void stopPreview(OperationDelegateCallBack callBack) {
            synchronized (store) {
                state().previewing = false;
            }
            ok(callBack, "");
        }

        @Override
        public void setMute(ICameraP2P.PLAYMODE playmode, int mute, OperationDelegateCallBack callBack) {
            synchronized (store) {
                state().mute = mute;
            }
            ok(callBack, String.valueOf(mute));
        }

        @Override
        public void setVideoClarity(int clarity, OperationDelegateCallBack callBack) {
            synchronized (store) {
                if (!state().connected) {
                    fail(callBack, ERR_NOT_CONNECTED);
                    return;
                }
                state().clarity = clarity;
            }
            ok(callBack, String.valueOf(clarity));
        }

        @Override
        public void startAudioTalk(OperationDelegateCallBack callBack) {
            synchronized (store) {
                if (!state().connected) {
                    fail(callBack, ERR_NOT_CONNECTED);
                    return;
                }
                state().talking = true;
            }
            ok(callBack, "");
            // one buffer of silence from the "microphone" (20 ms of 16-bit mono at 8 kHz)
            AbsP2pCameraListener l = listener;
            if (l != null) {
                store.deliver(() -> l.onReceiveSpeakerEchoData(ByteBuffer.allocate(320), 8000));
            }
        }

        @Override
        public void stopAudioTalk(OperationDelegateCallBack callBack) {
            synchronized (store) {
                state().talking = false;
            }
            ok(callBack, "");
        }

        @Override
        public void sendAudioTalkData(byte[] data, int length) {
            synchronized (store) {
                if (state().talking && data != null) {
                    state().talkBytesSent += Math.min(length, data.length);
                }
            }
        }

        @Override
        public void snapshot(String folder, Context context, ICameraP2P.PLAYMODE playmode, OperationDelegateCallBack callBack) {
            synchronized (store) {
                if (!state().previewing) {
                    fail(callBack, ERR_NO_PREVIEW);
                    return;
                }
            }
            File file = new File(folder, System.currentTimeMillis() + ".jpg");
            try {
                BlankMediaFiles.writeBlackJpeg(file, 640, 360);
            } catch (IOException e) {
                fail(callBack, ERR_IO);
                return;
            }
            synchronized (store) {
                state().snapshots.add(file.getAbsolutePath());
            }
            ok(callBack, file.getAbsolutePath());
        }

        @Override
        public void startRecordLocalMp4(String folder, Context context, OperationDelegateCallBack callBack) {
            String name = String.valueOf(System.currentTimeMillis());
            File thumb = new File(folder, name + ".jpg");
            synchronized (store) {
                TuyaMemoryStore.CameraState s = state();
                if (!s.previewing || s.recording) {
                    fail(callBack, ERR_NO_PREVIEW);
                    return;
                }
                try {
                    BlankMediaFiles.writeBlackJpeg(thumb, 640, 360);
                } catch (IOException e) {
                    fail(callBack, ERR_IO);
                    return;
                }
                s.recording = true;
                s.recordThumbPath = thumb.getAbsolutePath();
                s.recordVideoPath = new File(folder, name + ".mp4").getAbsolutePath();
                s.recordStartedAt = System.currentTimeMillis();
            }
            ok(callBack, thumb.getAbsolutePath());
        }

        @Override
        public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
            String path;
            synchronized (store) {
                TuyaMemoryStore.CameraState s = state();
                if (!s.recording) {
                    fail(callBack, ERR_NO_PREVIEW);
                    return;
                }
                s.recording = false;
                path = s.recordVideoPath;
                try {
                    BlankMediaFiles.writeEmptyMp4(new File(path), System.currentTimeMillis() - s.recordStartedAt);
                } catch (IOException e) {
                    fail(callBack, ERR_IO);
                    return;
                }
                s.recordings.add(path);
            }
            ok(callBack, path);
        }

        @Override
        public void destroyP2P() {
            synchronized (store) {
                TuyaMemoryStore.CameraState s = state();
                s.connected = false;
                s.previewing = false;
                s.talking = false;
                s.recording = false;
            }
            listener = null;
            view = null;
        }
    }
}
