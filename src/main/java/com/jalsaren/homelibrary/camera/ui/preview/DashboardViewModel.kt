/*
 * Drives a live camera screen: it builds a P2P camera object for one device, attaches it to a
 * video view, connects and starts the preview, and turns swipe gestures into pan-tilt commands
 * when the device supports them. The button handlers for mute, clarity, mic, snapshot and
 * recording each call the P2P object asynchronously. Results reach the UI only through LiveData
 * set with postValue, which may be called from any thread. initData must succeed first; the public
 * camera methods return early while cameraP2P is unset. prepareCamera connects and previews,
 * pauseCamera stops talk, preview and connection, and destroyCamera releases the P2P object.
 */
package com.jalsaren.homelibrary.camera.ui.preview

import android.app.Activity
import android.os.Environment
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalsaren.homelibrary.common.InitializedMutableLiveData
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnRenderDirectionCallback
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.camera.middleware.p2p.TuyaSmartCameraP2PFactory
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import com.tuya.smart.camera.middleware.widget.TuyaCameraView
import com.tuyasmart.camera.devicecontrol.ITuyaCameraDevice
import com.tuyasmart.camera.devicecontrol.TuyaCameraDeviceControlSDK
import com.tuyasmart.camera.devicecontrol.model.PTZDirection
import java.io.File
import java.nio.ByteBuffer

private const val TAG = "DashboardViewModel"

class DashboardViewModel : ViewModel() {
    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }

    // Stays unset when the factory gives no P2P object; the camera calls below then do nothing.
    private lateinit var cameraP2P: ITuyaSmartCameraP2P<Any>
    /**
     * Mute mode for live playback, starting at 1; clickMuteBtn stores the value the SDK reports
     * back, not the one it requested.
     */
    private val _muteState = InitializedMutableLiveData(1)
    val muteState: InitializedMutableLiveData<Int> = _muteState
    /**
     * Clarity level, starting at 4; handleVideoClarity stores whatever the SDK returns in data.
     */
    private val _videoClarityState = InitializedMutableLiveData(4)
    val videoClarityState: InitializedMutableLiveData<Int> = _videoClarityState
    /**
     * Changes only after the SDK confirms that talk started or stopped, and clearData resets it to
     * false.
     */
    private val _isMicEnabled = InitializedMutableLiveData(false)
    val isMicEnabled: InitializedMutableLiveData<Boolean> = _isMicEnabled

    /**
     * Holds the path of the last snapshot as the SDK reports it; clearData sets it to an empty
     * string.
     */
    private val _snapPicPath = MutableLiveData<String>()
    val snapPicPath = _snapPicPath
    /**
     * Receives the file path when recording starts, and the literal "stop" when stopping ends,
     * whether the stop succeeded or failed, so observers can tell the two apart.
     */
    private val _snapVideoPath = MutableLiveData<String>()
    val snapVideoPath = _snapVideoPath

    /**
     * Shared target folder for snapshots and recordings, computed once when the view model is
     * created.
     */
    private val snapFoldPath =
        Environment.getExternalStorageDirectory().absolutePath + "/DCIM/Camera/"
    /**
     * Assigned only when the device reports support for "119"; the swipe callbacks that use it are
     * registered in that same branch.
     */
    private lateinit var deviceControl: ITuyaCameraDevice
    /**
     * Assigned in initData and used by prepareCamera to connect, so initData must run first.
     */
    private lateinit var deviceId: String

    /**
     * Returns false and leaves the view untouched when the factory yields no P2P object. Otherwise
     * it stores that object and the id, sets up the video view and, when supported, gesture
     * control, then returns true. A later call replaces both fields.
     */
    fun initData(p2pType: Int, _deviceId: String, videoView: TuyaCameraView): Boolean {
        val p2p = TuyaSmartCameraP2PFactory.createCameraP2P<Any>(p2pType, _deviceId)
        if (p2p == null) {
            Log.e(TAG, " cameraP2P null! ")
            return false
        }
        cameraP2P = p2p
        deviceId = _deviceId

        // The callback is registered before createVideoView so that the created view can be handed
        // to the P2P object.
        videoView.setViewCallback(object : AbsVideoViewCallback() {
            override fun onCreated(o: Any) {
                super.onCreated(o)
                if (cameraP2P != null) {
                    cameraP2P.generateCameraView(videoView.createdView())
                }
            }
        })
        videoView.createVideoView(p2pType)
        if (cameraP2P == null) {
            Log.e(TAG, " cameraP2P null! ")
            return false
        }
        // Gestures are wired only if a control object exists and reports support for "119";
        // otherwise swipes send nothing.
        val control = TuyaCameraDeviceControlSDK.getCameraDeviceInstance(deviceId)
        if (control != null&&control.isSupportCameraDps("119")) {
            deviceControl = control
            Log.e(TAG, " auto deviceControl ")
            // The camera is turned opposite to the swipe direction
            videoView.setOnRenderDirectionCallback(object : OnRenderDirectionCallback {
                override fun onUp() {
                    deviceControl?.publishCameraDps("119", PTZDirection.DOWN.dpValue);
                }

                override fun onDown() {
                    deviceControl?.publishCameraDps("119", PTZDirection.UP.dpValue);
                }

                override fun onRight() {
                    deviceControl?.publishCameraDps("119", PTZDirection.LEFT.dpValue);
                }

                override fun onLeft() {
                    deviceControl?.publishCameraDps("119", PTZDirection.RIGHT.dpValue);
                }

                // Ending a gesture publishes true to "116", a different dp from the one the four
                // directions use.
                override fun onCancel() {
                    deviceControl?.publishCameraDps("116", true);
                }
            })
        }
        return true
    }

    /**
     * The isInitialized check is needed because a failed initData leaves cameraP2P unset, and
     * reading it would throw UninitializedPropertyAccessException.
     */
    fun destroyCamera() {
        if (::cameraP2P.isInitialized) {
            cameraP2P.destroyP2P()
        }
    }

    /**
     * Stops talk with no result callback, then stops the preview and disconnects. Both results are
     * only logged. _isMicEnabled is not changed here; clearData resets it.
     */
    fun pauseCamera() {
        if (!::cameraP2P.isInitialized) return
        cameraP2P.stopAudioTalk(null)
        cameraP2P.stopPreview(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                Log.e(TAG, " stopPreview onSuccess! ")
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Log.e(TAG, " stopPreview onFailure! ")
            }
        })
        if (cameraP2P != null) {
            cameraP2P.disconnect(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    Log.e(TAG, " disconnect onSuccess! ")
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Log.e(TAG, " disconnect onFailure! ")
                }
            })
        }
    }

    /**
     * Registers the echo listener and re-attaches the view on every call. When the P2P object
     * reports it is connecting, the preview starts at once. Otherwise it connects first and starts
     * the preview from the connect success callback. A connect failure is only logged, so no
     * preview starts.
     */
    fun prepareCamera(videoView: TuyaCameraView) {
        if (!::cameraP2P.isInitialized) return
        cameraP2P.registorOnP2PCameraListener(p2pCameraListener)
        cameraP2P.generateCameraView(videoView.createdView())

        if (cameraP2P.isConnecting) {
            preview()
        }

        if (!cameraP2P.isConnecting) {
            cameraP2P.connect(deviceId, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    Log.e(TAG, "connect onSuccess")
                    preview()
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Log.e(TAG, "connect onFailure")
                }
            })
        }
    }

    /**
     * The requested mode comes from the current value: 1 gives 0, and any other value gives 1. The
     * state changes only on success, via data.toInt(), which throws NumberFormatException if data
     * is not an integer string.
     */
    fun clickMuteBtn() {
        if (!::cameraP2P.isInitialized) return
        val mode = if (_muteState.value == 1) 0 else 1
        cameraP2P.setMute(ICameraP2P.PLAYMODE.LIVE, mode, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                _muteState.postValue(data.toInt())
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Log.e(TAG, " setMute onFailure sessionId $sessionId errCode $errCode ")
            }
        })
    }

    /**
     * 4 requests 2, and any other value requests 4. For example, from the start value 4 the first
     * call asks for 2; once the SDK reports 2, the next call asks for 4.
     */
    fun handleVideoClarity() {
        if (!::cameraP2P.isInitialized) return
        val definition = if (_videoClarityState.value == 4) 2 else 4
        cameraP2P.setVideoClarity(definition, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                _videoClarityState.postValue(data.toInt())
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Log.e(TAG, " setVideoClarity onFailure sessionId $sessionId errCode $errCode ")

            }
        })
    }

    /**
     * Registered in prepareCamera. Each speaker echo buffer is copied into a byte array of the
     * buffer's capacity and sent back as talk data of that length. get needs capacity bytes
     * remaining, so the buffer must sit at position 0 with its limit at capacity; otherwise get
     * throws BufferUnderflowException.
     */
    private val p2pCameraListener = object : AbsP2pCameraListener() {
        override fun onReceiveSpeakerEchoData(pcm: ByteBuffer, sampleRate: Int) {
            if (cameraP2P != null) {
                val length: Int = pcm.capacity()
                Log.e(TAG, "receiveSpeakerEchoData pcm length $length sampleRate $sampleRate")
                val pcmBytesData = ByteArray(length)
                pcm.get(pcmBytesData, 0, length)
                cameraP2P.sendAudioTalkData(pcmBytesData, length)
            }
        }
    }

    /**
     * Chooses stop or start from the current flag; the !! relies on the field starting as false
     * and only ever holding booleans. The flag flips only on SDK success, so a failed call leaves
     * it as it was.
     */
    fun handleMic() {
        if (!::cameraP2P.isInitialized) return
        if (_isMicEnabled.value!!) {
            cameraP2P.stopAudioTalk(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    _isMicEnabled.postValue(false)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Log.e(TAG, " stopAudioTalk onFailure sessionId $sessionId errCode $errCode ")
                }
            })
        } else {
            cameraP2P.startAudioTalk(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    _isMicEnabled.postValue(true)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Log.e(TAG, " startAudioTalk onFailure sessionId $sessionId errCode $errCode ")
                }
            })
        }
    }

    /**
     * Uses value, which sets LiveData synchronously and must run on the main thread. It does not
     * stop talk or recording on the camera.
     */
    fun clearData() {
        _isMicEnabled.value = false
        _snapPicPath.value = ""
        _snapVideoPath.value = ""
    }

    /**
     * Passes the shared folder and the Activity to the SDK and posts the path the SDK returns in
     * data; a failure posts nothing.
     */
    fun clickSnapShot(ctx: Activity) {
        if (!::cameraP2P.isInitialized) return
        cameraP2P.snapshot(
            snapFoldPath,
            ctx,
            ICameraP2P.PLAYMODE.LIVE,
            object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    _snapPicPath.postValue(data)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Log.e(TAG, " snapshot onFailure sessionId $sessionId errCode $errCode ")
                }
            })
    }

    /**
     * The caller's isRecording decides between start and stop; this class keeps no recording flag.
     * On start, the folder is created if missing before the SDK writes into it.
     */
    fun clickRecordBtn(isRecording: Boolean, ctx: Activity) {
        if (!::cameraP2P.isInitialized) return
        if (!isRecording) {
            Log.e(TAG, " clickRecordBtn  ")
            Log.e(TAG, " hasPerm ${hasStoragePermission()} ")
            val fileName: String = System.currentTimeMillis().toString()
            val file = File(snapFoldPath)
            if (!file.exists()) {
                file.mkdirs()
            }
            cameraP2P.startRecordLocalMp4(snapFoldPath, ctx, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    // 接口回调文件路径
                    _snapVideoPath.postValue(data)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Log.e(TAG, " startRecordLocalMp4 onFailure sessionId $sessionId errCode $errCode ")
                }
            })
        } else {
            cameraP2P.stopRecordLocalMp4(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    _snapVideoPath.postValue("stop")

                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    _snapVideoPath.postValue("stop")
                    Log.e(TAG, " stopRecordLocalMp4 onFailure sessionId $sessionId errCode $errCode ")
                }
            })
        }
    }

    /**
     * Called only from prepareCamera or its connect callback, after cameraP2P is known to be set,
     * so it has no isInitialized check.
     */
    private fun preview() {
        cameraP2P.startPreview(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                Log.e(TAG, "start preview onSuccess")
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Log.e(TAG, "start preview onFailure, errCode: $errCode")
            }
        })
    }

    @Synchronized
    fun hasStoragePermission(): Boolean {
        val path: String = Environment.getExternalStorageDirectory().absolutePath + File.separator + "a.log"

        var hasPermission = false
        var file: File? = null
        try {
            file = File(path)
            if (!file.exists()) {
                if (file.createNewFile()) {
                    file.delete()
                    hasPermission = true
                }
            } else {
                file.delete()
            }
        } catch (e: Exception) {
        }

        return hasPermission
    }
}
