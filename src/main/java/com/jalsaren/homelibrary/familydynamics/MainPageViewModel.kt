/*
 * Holds the network model that the fragment posts through and offers a typed helper for the
 * followee-article request. getFollowArticles is inline with a reified T, so it can pass
 * T::class.java to onPosts and cast the reply back to T for the success callback.
 */
package com.jalsaren.homelibrary.familydynamics

import androidx.lifecycle.ViewModel

import com.jalsaren.homelibrary.base.IModelImplement
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.util.ParamsUtils

private const val TAG = "MainPageViewModel"

class MainPageViewModel : ViewModel() {
    private val calendarItemList = mutableListOf<CalendarItemBean>()
    val modelImplement: IModelImplement = IModelImplement()

    /**
     * Loads the followees' articles; timestamp and sign are refreshed before posting.
     */
    inline fun <reified T> getFollowArticles(map: HashMap<String, Any>,
                                             crossinline success: (T) -> Unit,
                                             crossinline fail: (String?) -> Unit) {
        // The caller's map is changed in place. The timestamp is refreshed and the old sign
        // removed before signing, so the signature covers the current parameters and never itself.
        map["timestamp"] = ParamsUtils.getTimeStamp()
        map.remove("sign")
        map["sign"] = ParamsUtils.getSign(map)
        modelImplement.onPosts("user/get_my_followee_articles", map, T::class.java,
                object : MyCallBack{
                    override fun onSuccess(data: Any) {
                        success(data as T)
                    }

                    override fun onFailed(error: String?) {
                        fail(error)
                    }
                })
    }
}
