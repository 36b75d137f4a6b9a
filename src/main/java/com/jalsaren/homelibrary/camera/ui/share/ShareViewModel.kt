/*
 * Lists and revokes the users a device is shared with, feeding the rows of a SharedCameraAdapter.
 * initData must run first to set the adapter, token and device id. getShareUsers then clears the
 * adapter, bumps a generation counter and asks the Tuya SDK for the share list. That list's
 * callback stores it and posts one signed profile request per user. Each profile response adds a
 * row only while its captured generation still matches, so responses from an earlier query are
 * dropped. removeShareUser revokes sharing through the SDK, removes the row, and reports the
 * outcome through toastMsg.
 */
package com.jalsaren.homelibrary.camera.ui.share

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalsaren.homelibrary.base.RetrofitOk
import com.jalsaren.homelibrary.bean.PersonalDataBean
import com.jalsaren.homelibrary.common.InitializedMutableLiveData
import com.jalsaren.homelibrary.util.ParamsUtils
import com.google.gson.Gson
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.api.IResultCallback

private const val TAG = "ShareViewModel"

class ShareViewModel : ViewModel() {
    companion object {
        /**
         * Returned by getMemberId when no user in the last fetched share list has a matching
         * userName.
         */
        const val INVALID_MEMBER_ID = -1L
    }

    private val _toastMsg = MutableLiveData<String>()
    val toastMsg: MutableLiveData<String> get() = _toastMsg

    private val _isRemoveSuccess = InitializedMutableLiveData(false)
    val isRemoveSuccess: InitializedMutableLiveData<Boolean> get() = _isRemoveSuccess

    private lateinit var adapter: SharedCameraAdapter
    private lateinit var token: String
    private lateinit var deviceId: String

    private lateinit var sharedUserList: List<SharedUserInfoBean>

    @Volatile
    private var queryGeneration = 0

    /**
     * Receives the result of disableDevShare; postValue lets the toast text be set from any
     * thread.
     */
    private val disableShareListener = object : IResultCallback {
        override fun onSuccess() {
            _toastMsg.postValue("取消分享成功")
            Log.e(TAG, " disableShare onSuccess: ")
        }

        override fun onError(errorCode: String, errorMsg: String) {
            _toastMsg.postValue("取消分享失败")
            Log.e(TAG, " disableShare onError: $errorCode :: $errorMsg ")
        }
    }

    private val shareUsersListener = object : ITuyaResultCallback<List<SharedUserInfoBean>> {
        override fun onSuccess(beanList: List<SharedUserInfoBean>) {
            Log.e(TAG, " queryDevShareUserList onSuccess: $beanList  ")
            // Stored for getMemberId, which reads it, so getMemberId must not run before the first
            // successful query or the lateinit read throws.
            sharedUserList = beanList

            // Rows are appended as profile responses arrive, so their order in the adapter can
            // differ from the order of beanList.
            for (bean in beanList) {
                getOtherInfo(bean.userName, token)
            }
        }

        override fun onError(errorCode: String, errorMsg: String) {
            Log.e(TAG, " addShare onError: $errorCode :: $errorMsg ")
        }
    }

    // 传入需要绑定的adapter与当前的token值用于获取更多信息
    fun initData(_adapter: SharedCameraAdapter, userToken: String, id: String) {
        adapter = _adapter
        token = userToken
        deviceId = id
    }

    fun getMemberId(uid: String) : Long {
        var result = INVALID_MEMBER_ID
        // Linear scan where the first match wins; with users u1 and u2, getMemberId("u2") returns
        // u2's memeberId.
        for (bean in sharedUserList) {
            if (bean.userName == uid) {
                result = bean.memeberId
                break
            }
        }
        return result
    }

    // 从分享列表中移除指定的用户
    fun removeShareUser(devId: String, memberId: Long, listIndex: Int) {
        TuyaHomeSdk.getDeviceShareInstance().disableDevShare(devId, memberId, disableShareListener)
        // listIndex must lie in 0 until the adapter's row count, or removeAt throws.
        adapter.removeInfo(listIndex)
    }

    // 开始初始化数据并与适配器做绑定
    fun getShareUsers(devId: String) {
        // Bumping before the new query makes every profile request still in flight from an earlier
        // call fail the generation check in doPostDatas.
        queryGeneration++
        adapter.clearInfo()
        TuyaHomeSdk.getDeviceShareInstance().queryDevShareUserList(devId, shareUsersListener)
    }

    fun getOtherInfo(userId: String, token: String) {
        val params = HashMap<String, Any>()
        params["token"] = token
        params["user_id"] = userId

        val timeStamp = ParamsUtils.getTimeStamp()
        params["timestamp"] = timeStamp

        // The sign is computed over token, user_id and timestamp before sign itself is put into
        // the map.
        val sign = ParamsUtils.getSign(params)
        params["sign"] = sign

        doPostDatas("user/get_other_personal_info", params,
            PersonalDataBean::class.java)
    }

    private fun doPostDatas(url: String, map: Map<String, Any>,
                            clazz: Class<*>) {
        // Captured when the request is sent and compared with the current value when the response
        // arrives.
        val requestGeneration = queryGeneration
        RetrofitOk.getInstance().post(url, map, object : RetrofitOk.HttpListener {
            override fun onSuccess(data: String) {
                try {
                    // The only caller passes PersonalDataBean, so the type check below filters out
                    // nothing but a null parse result.
                    val result = Gson().fromJson<Any>(data, clazz)
                    // Only a PersonalDataBean result from the current query adds a row. Parse
                    // failures are printed and the user gets no row.
                    if (result is PersonalDataBean && requestGeneration == queryGeneration) {
                        Log.e(TAG, " result $result")
                        adapter.addInfo(result.response)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailed(error: String) {
                // A failed request is only logged, and that user gets no row.
                Log.e(TAG, " onFailed  error $error")
            }
        })
    }
}
