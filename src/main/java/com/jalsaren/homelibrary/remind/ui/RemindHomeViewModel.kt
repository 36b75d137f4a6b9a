/*
 * Fetches a page of calendar items through RemindRepository and turns everything loaded so far
 * into a display list with a header row first and an add row last. originData keeps the loaded
 * items across pages, and homeList is rebuilt from it on each non-empty result and passed to
 * success cast to T.
 */
package com.jalsaren.homelibrary.remind.ui

import androidx.lifecycle.ViewModel
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.bean.CalendarListData
import com.jalsaren.homelibrary.remind.bean.RemindBeanWrapper
import com.jalsaren.homelibrary.remind.repository.RemindApiListener
import com.jalsaren.homelibrary.remind.repository.RemindRepository

class RemindHomeViewModel:ViewModel() {
    val homeList: ArrayList<RemindBeanWrapper> = arrayListOf()

    val originData: ArrayList<CalendarItemBean> = arrayListOf()

    inline fun <reified T : Any> fetchRemindListInfo(
        pageNo: Int,
        pageSize: Int,
        crossinline success: (T?) -> Unit,
        crossinline fail: (String?) -> Unit
    ) {
    RemindRepository.instance.fetchRemindList(
    pageNo, pageSize, object : RemindApiListener<CalendarListData> {
    override fun onSuccess(result: CalendarListData) {
        val list = result.response
        // A null or empty page leaves both lists untouched and passes a fresh empty list, so
        // success gets no header or add row.
        if (list.isNullOrEmpty()) {
            val eData: MutableList<RemindBeanWrapper> = arrayListOf()
            success(eData as T?)
        } else {
            // Page 0 starts over, and later pages append; for example, two pages of 10 items give
            // 12 rows.
            if (pageNo == 0) originData.clear()
            homeList.clear()
            originData.addAll(list)
            // header, all loaded items, footer
            homeList.add(RemindBeanWrapper(CalendarItemBean(), TYPE_HEAD))
            homeList.addAll(originData.map { RemindBeanWrapper(it, TYPE_NORMAL) })
            homeList.add(RemindBeanWrapper(CalendarItemBean(), TYPE_ADD))
            success(homeList as T?)
        }
    }

// Only the throwable's message reaches fail, and that message may be null.
override fun onFail(message: Throwable) {
    message.printStackTrace()
    fail(message.message)
}
})
}
}
