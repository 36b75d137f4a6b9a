/*
 * Deletes the fragment's article by posting its id. When the result passes onSuccess, it shows a
 * toast, posts the deleted id on LiveEventBus channels and finishes the host activity.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.BaseData
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.onSuccess
import com.jalsaren.homelibrary.util.toast
import com.jeremyliao.liveeventbus.LiveEventBus

class DeleteArticleListener(private val outer: CalendarDetailFragmentInitView1) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val map = outer.fragment.getDataMap(
            "article_id" to outer.fragment.articleId
        )
        try {
            outer.fragment.mIPresenterImplement?.mIModelImplement?.onPosts(
                "user/delete_jiashi_article",
                map,
                BaseData::class.java,
                object : MyCallBack {
                    override fun onSuccess(t: Any) {
                        val data = t as BaseData
                        outer.fragment.onSuccess(data.code, data.message) {

                            outer.fragment.toast("删除成功")
                            // Articles of type "1" get an extra post on a second channel first;
                            // every successful delete posts on the general channel.
                            if (outer.fragment.articleType == "1") {
                                LiveEventBus.get<String>("fragment_calendar_detail_sys_del")
                                    .post(outer.fragment.articleId)
                            }
                            LiveEventBus.get<String>("fragment_calendar_detail_del")
                                .post(outer.fragment.articleId)
                            // Finishing comes after the posts, so both events are sent before the
                            // screen closes; a null activity means nothing is finished.
                            outer.fragment.activity?.finish()
                        }
                    }

                    // A failed request shows nothing and leaves the screen open.
                    override fun onFailed(msg: String) {

                    }

                })
        } catch (e: Exception) {
        }
    }
}
