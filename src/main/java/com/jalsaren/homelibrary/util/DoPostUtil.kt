/*
 * Two helpers each send one request through the activity's presenter model. Each puts a single key
 * into the activity's data map, names a server path and the bean class to parse into, and hands
 * the parsed bean to the success lambda. Failures are ignored. Nothing is sent when the presenter
 * or its model is null.
 */
package com.jalsaren.homelibrary.util

import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.ParticularsBean
import com.jalsaren.homelibrary.bean.PersonalDataBean

/**
 * 联网获取数据
 */
object DoPostUtil {

    /**
     * 获取手账详细数据
     */
    fun getArticleData(activity: BaseActivity, id: Int, success: (ParticularsBean) -> Unit) {
        val dataMap = activity.getDataMapWithParams("article_id" to id)
        activity.mIPresenterImplements?.mIModelImplement?.onPosts(
            "user/get_jiashi_article_detail",
            dataMap,
            ParticularsBean::class.java,
            object : MyCallBack {
                override fun onSuccess(data: Any) {
                    // The cast relies on onPosts delivering an instance of the class passed above.
                    success(data as ParticularsBean)
                }

                // The failure code is dropped and success is never called, so the caller gets no
                // signal.
                override fun onFailed(code: String?) {
                }
            })
    }

    /**
     * 获取用户个人数据
     */
    fun getPersonalData(activity: BaseActivity, id: String, success: (PersonalDataBean) -> Unit) {
        val dataMap = activity.getDataMapWithParams("user_id" to id)
        activity.mIPresenterImplements?.mIModelImplement?.onPosts(
            "user/get_other_personal_info",
            dataMap,
            PersonalDataBean::class.java,
            object : MyCallBack {
                override fun onSuccess(data: Any) {
                    // Same cast reliance as in getArticleData.
                    success(data as PersonalDataBean)
                }

                override fun onFailed(code: String?) {
                }
            })
    }

}
