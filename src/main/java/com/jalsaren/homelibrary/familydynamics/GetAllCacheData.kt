/*
 * Pages through the followee articles of article_type 0, 100 per page, starting from allPage. Each
 * non-empty page is appended to cacheAllList, and the next page is requested recursively from
 * inside the success callback. The first empty page ends the chain: allPage is reset to 0 and the
 * gathered list is stored in cacheKV under fragment_calendar_list_cache_all.
 */
package com.jalsaren.homelibrary.familydynamics

import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.CalAllDataCache
import com.jalsaren.homelibrary.bean.CalendarListData
import com.jalsaren.homelibrary.util.getDataMap

fun CalendarListFragment.getAllCacheData() {
    val dataMap: MutableMap<String, Any> =
        this.getDataMap("article_type" to "0", "page" to allPage, "limit" to "100")
    try {
        mIPresenterImplement?.mIModelImplement?.onPosts(
            "user/get_my_followee_articles",
            dataMap,
            CalendarListData::class.java,
            object : MyCallBack {
                override fun onSuccess(any: Any) {
                    val data = any as CalendarListData
                    try {
                        if (data.response.isNotEmpty()) {
                            // Starting at allPage 0, two non-empty pages followed by an empty one
                            // make three requests before the save.
                            allPage += 1
                            cacheAllList.allList.addAll(data.response)
                            getAllCacheData()
                        } else {
                            allPage = 0
                            cacheKV.encode(
                                "fragment_calendar_list_cache_all",
                                CalAllDataCache(cacheAllList.allList)
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(msg: String?) {

                }
            })
    } catch (e: Exception) {
    }

}
