/*
 * Runs device activation through the Tuya home SDK and reports each stage as LiveData.
 * getTokenForConfigDevice fetches a pairing token for the home id stored in MMKV. The caller then
 * passes that token with the Wi-Fi details to startConnect, which builds an EZ-mode activator. The
 * activator's callbacks post the find, bind-success, error and activated-device events. cancel
 * stops the activator, and onCleared also destroys it.
 */
package com.jalsaren.homelibrary.camera.ui.bind

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalsaren.homelibrary.common.CommonConfig
import com.tencent.mmkv.MMKV
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.ActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.enums.ActivatorModelEnum

private const val TAG = "BindingViewModel"

class BindingViewModel : ViewModel() {

    private val _deviceBean = MutableLiveData<DeviceBean>()
    private val defaultKV = MMKV.defaultMMKV()
    private val _deviceToken = MutableLiveData<String>()
    private val _deviceFindMSg = MutableLiveData<String>()
    private val _bindSuccessMSg = MutableLiveData<String>()
    private val _bindErrorMSg = MutableLiveData<String>()
    /**
     * Created on the first startConnect and kept until onCleared, so cancel and later starts act
     * on the same instance.
     */
    private var tuyaActivator: ITuyaActivator? = null
    val deviceToken: MutableLiveData<String>
        get() = _deviceToken

    val deviceBean: MutableLiveData<DeviceBean>
        get() = _deviceBean

    val deviceFindMSg: MutableLiveData<String>
        get() = _deviceFindMSg

    val bindSuccessMSg: MutableLiveData<String>
        get() = _bindSuccessMSg

    val bindErrorMSg: MutableLiveData<String>
        get() = _bindErrorMSg

    fun getTokenForConfigDevice(){
        // A missing key yields 0, and only positive ids request a token. On failure nothing is
        // posted, so the token keeps whatever clearData left.
        val currentHomeId = defaultKV.decodeLong("tuya_current_home_id", 0L)
        if (currentHomeId > 0) {
            TuyaHomeSdk.getActivatorInstance().getActivatorToken(currentHomeId, object : ITuyaActivatorGetToken {
                override fun onSuccess(token: String) {
                    // postValue hands the token to the main thread, where the fragment's observer
                    // starts the connection.
                    deviceToken.postValue(token)
                }

                override fun onFailure(code: String, msg: String) {
                    Log.e(TAG, " getActivatorToken onFailure ${code} : ${msg}  ")
                }

            })
        }else{
            Log.e(TAG, " no homeID!!!!  ")
        }
    }

    fun cancel() {
        // Only stops the activator; the instance is kept and is destroyed in onCleared.
        tuyaActivator?.stop()
    }

    override fun onCleared() {
        tuyaActivator?.stop()
        tuyaActivator?.onDestroy()
        tuyaActivator = null
        super.onCleared()
    }

    fun clearData() {
        // Uses value rather than postValue, so it must be called on the main thread. The
        // fragment's observers treat these empty strings and null as no event.
        _bindErrorMSg.value = ""
        _bindSuccessMSg.value = ""
        _deviceFindMSg.value = ""
        _deviceToken.value = ""
        _deviceBean.value = null
    }

    fun startConnect(ssid: String, password: String, token: String, ctx: Activity) {
        // SSID, password, token and context are captured only on the first call; later calls just
        // start the existing activator.
        if (tuyaActivator == null) {
            tuyaActivator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(
                ActivatorBuilder()
                    .setSsid(ssid)
                    .setContext(ctx)
                    .setPassword(password)
                    .setActivatorModel(ActivatorModelEnum.TY_EZ)
                    .setTimeOut(CommonConfig.TUYA_CONFIG_TIME_OUT)
                    .setToken(token)
                    .setListener(object : ITuyaSmartActivatorListener {
                        override fun onError(errorCode: String, errorMsg: String) {
                            Log.e(TAG, " getActivatorInstance newMultiActivator ${errorCode}  ${errorMsg} ")
                            // Formatted as code:message. Any non-empty string makes the fragment
                            // show the failure screen.
                            _bindErrorMSg.postValue("${errorCode}:${errorMsg}")
                        }

                        override fun onActiveSuccess(devResp: DeviceBean) {
                            _deviceBean.postValue(devResp)
                        }

                        override fun onStep(step: String, data: Any) {
                            // Only these two step names are handled. device_find data is cast to
                            // String, and device_bind_success data is cast to DeviceBean, whose
                            // name becomes the device name.
                            when (step) {
                                "device_find" -> {
                                    _deviceFindMSg.postValue(data as String)
                                }
                                "device_bind_success" -> {
                                    val deviceBean = data as DeviceBean
                                    _bindSuccessMSg.postValue(deviceBean.name)
                                }
                            }
                        }
                    })
            )
        }
        // Runs on every call, including the first right after building.
        tuyaActivator?.start()

    }
}
