/*
 * Loads the user's homes through the Tuya home SDK, exposes them and the selected home's details
 * as LiveData, and unbinds devices. getHomeinfo fills homeList and saves the first home's id in
 * MMKV under "tuya_current_home_id", creating a home when the list is empty. getHomeDetails
 * switches the tracked home: it drops the old status listener, requests details into homeDetail,
 * and registers a listener that refetches details on device status or info changes. onCleared
 * removes that listener. unBindDevice sets isUnbind to true after a removal succeeds.
 */
package com.jalsaren.homelibrary.camera.ui.home

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalsaren.homelibrary.common.InitializedMutableLiveData
import com.tencent.mmkv.MMKV
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.api.ITuyaHome
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceStatusListener
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.bean.MemberBean
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.api.IDevListener
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.bean.DeviceBean

private const val TAG = "HomeViewModel"

class HomeViewModel : ViewModel() {

    /**
     * Both getHomeinfo and createDefaultHome write the current home id here. Being a var, the
     * store can be replaced before those run.
     */
    var defaultKV: MMKV = MMKV.defaultMMKV()

    private val _homeList = MutableLiveData<List<HomeBean>>()
    private val _homeDetail = MutableLiveData<HomeBean>()
    /**
     * Starts as false so observers get a value before any unbind; the code shown only ever sets it
     * to true.
     */
    private val _isUnbind = InitializedMutableLiveData(false)

    /**
     * Home instance for the id last passed to getHomeDetails; null until that first call, and read
     * again by the status listener to refetch details.
     */
    private var iTuyaHome: ITuyaHome? = null

    /**
     * Kept so this exact listener can be unregistered when getHomeDetails switches homes or the
     * ViewModel is cleared.
     */
    private var statusListener: ITuyaHomeDeviceStatusListener? = null

    val homeList: MutableLiveData<List<HomeBean>>
        get() = _homeList

    val homeDetail: MutableLiveData<HomeBean>
        get() = _homeDetail

    val isUnbind: InitializedMutableLiveData<Boolean>
        get() = _isUnbind

    fun getHomeinfo() {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(object : ITuyaGetHomeListCallback {
            override fun onSuccess(homeBeans: List<HomeBean>) {
                _homeList.value = homeBeans
                // Remember the first home as current, or create one when the account has none
                if (homeBeans.isNotEmpty()) {
                    defaultKV.encode("tuya_current_home_id", homeBeans[0].homeId)
                } else {
                    createDefaultHome()
                }
            }

            override fun onError(errorCode: String, error: String) {
                Log.e(TAG, " getHomeinfo onError: $errorCode :: $error ")
            }
        })

    }

    /**
     * Invites a member to the given home with fixed arguments and only logs the outcome.
     */
    private fun addHomeMember(homeId: Long) {
        TuyaHomeSdk.getMemberInstance()
            .addMember(homeId, "86", "member_example", "", false,
                object : ITuyaMemberResultCallback {
                    override fun onSuccess(memberBean: MemberBean?) {
                        Log.e(TAG, " addHomeMember onSuccess: $memberBean ")
                    }

                    override fun onError(s: String?, s1: String?) {
                        Log.e(TAG, " addHomeMember onError: $s :: $s1 ")
                    }
                })

    }


    /**
     * Every detail request shares this callback, so each response, including refetches from the
     * status listener, overwrites homeDetail. An error leaves the last value in place.
     */
    private val homeDetailListener = object : ITuyaHomeResultCallback {
        override fun onSuccess(bean: HomeBean) {
            _homeDetail.value = bean
        }

        override fun onError(errorCode: String, errorMsg: String) {
            Log.e(TAG, " getHomeDetails onError: $errorCode :: $errorMsg ")
        }
    }

    /**
     * Per-device listener attached by registerAllDevices; each callback only logs the event.
     */
    private val deviceListener = object : IDevListener {
        override fun onDpUpdate(devId: String, dpStr: String) {
            Log.i(TAG, " IDevListener onDeviceDpUpdate $devId :: $dpStr ")
        }

        override fun onRemoved(devId: String) {
            Log.e(TAG, " IDevListener onRemoved $devId ")
        }

        override fun onStatusChanged(devId: String, online: Boolean) {
            Log.e(TAG, " IDevListener onStatusChanged $devId  $online  ")
        }

        override fun onNetworkStatusChanged(devId: String, status: Boolean) {
            Log.e(TAG, " IDevListener onNetworkStatusChanged $devId  $status  ")
        }

        override fun onDevInfoUpdate(devId: String) {
            Log.e(TAG, " IDevListener onDevInfoUpdate $devId ")
        }

    }

    private val shareUserListener = object : ITuyaResultCallback<SharedUserInfoBean> {
        override fun onSuccess(bean: SharedUserInfoBean) {
            Log.e(TAG, " addShare onSuccess: $bean  ")

        }

        override fun onError(errorCode: String, errorMsg: String) {
            Log.e(TAG, " addShare onError: $errorCode :: $errorMsg ")
        }
    }


    /**
     * Creates a home with zero coordinates and a single room. On success it stores the new id and
     * publishes a one-item list, so observers of homeList still get a home when the query returned
     * none.
     */
    private fun createDefaultHome() {
        TuyaHomeSdk.getHomeManagerInstance()
            .createHome("家时客厅", 0.0, 0.0, "", arrayListOf("客厅"),
                object : ITuyaHomeResultCallback {
                    override fun onSuccess(homeBean: HomeBean?) {
                        Log.e(TAG, " createHome onSuccess: $homeBean ")
                        defaultKV.encode("tuya_current_home_id", homeBean!!.homeId)
                        _homeList.value = arrayListOf(homeBean)
                    }

                    override fun onError(s: String?, s1: String?) {
                        Log.e(TAG, " createHome onError: $s :: $s1 ")
                    }
                })
    }

    /**
     * Attaches deviceListener to a new device instance for each entry; an empty list attaches
     * nothing.
     */
    private fun registerAllDevices(devices: List<DeviceBean>) {
        devices.let {
            it.forEach { device ->
                TuyaHomeSdk.newDeviceInstance(device.devId).registerDevListener(deviceListener)
            }
        }
    }

    fun getHomeDetails(homeId: Long) {
        // Unregisters from the old instance before iTuyaHome is replaced. Otherwise the previous
        // home's listener would stay attached and keep triggering refetches.
        statusListener?.let { iTuyaHome?.unRegisterHomeDeviceStatusListener(it) }
        iTuyaHome = TuyaHomeSdk.newHomeInstance(homeId)
        // The fetch and the registration both start at once; details arrive later through
        // homeDetailListener.
        iTuyaHome?.getHomeDetail(homeDetailListener)
        iTuyaHome?.registerHomeDeviceStatusListener(object : ITuyaHomeDeviceStatusListener {
            override fun onDeviceDpUpdate(devId: String?, dpStr: String?) {
                Log.e(TAG, " onDeviceDpUpdate $devId :: $dpStr ")
            }

            override fun onDeviceStatusChanged(devId: String?, online: Boolean) {
                Log.e(TAG, " onDeviceStatusChanged $devId :: $online ")
                // Status and info changes refetch the whole home detail so that homeDetail
                // reflects them; data point updates above only log.
                iTuyaHome?.getHomeDetail(homeDetailListener)
            }

            override fun onDeviceInfoUpdate(devId: String?) {
                Log.e(TAG, " onDeviceStatusChanged $devId ")
                iTuyaHome?.getHomeDetail(homeDetailListener)
            }

        }.also { statusListener = it })
    }

    /**
     * Removes the status listener so the SDK stops calling back into a cleared ViewModel.
     */
    override fun onCleared() {
        statusListener?.let { iTuyaHome?.unRegisterHomeDeviceStatusListener(it) }
        super.onCleared()
    }

    fun unBindDevice(index: Int, devicesList: List<DeviceBean>) {
        // index must lie within devicesList, or this lookup throws IndexOutOfBoundsException.
        val deviceBean = devicesList[index]

        // Owned devices are removed outright; shared ones only drop the received share. Either
        // success uses postValue, which may be called from any thread.
        if (!deviceBean.isShare) {
            TuyaHomeSdk.newDeviceInstance(deviceBean.devId).removeDevice(object : IResultCallback {
                override fun onError(s: String, s1: String) {
                    Log.e(TAG, " removeDevice onError: $s :: $s1 ")
                }

                override fun onSuccess() {
                    _isUnbind.postValue(true)
                }

            })
        } else {
            TuyaHomeSdk.getDeviceShareInstance()
                .removeReceivedDevShare(deviceBean.devId, object : IResultCallback {
                    override fun onError(s: String, s1: String) {
                        Log.e(TAG, " removeReceivedDevShare onError: $s :: $s1 ")
                    }

                    override fun onSuccess() {
                        _isUnbind.postValue(true)
                    }

                })
        }
    }
}
