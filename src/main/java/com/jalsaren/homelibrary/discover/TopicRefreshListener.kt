/*
 * Pull-to-refresh handler for the topic page. It resets paging to 0 and posts the
 * user/get_topic_jiashi_articles request again, with the response parsed as DicoverBean.
 */
package com.jalsaren.homelibrary.discover

import com.jalsaren.homelibrary.bean.DicoverBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class TopicRefreshListener(
    private val refreshLayout: SmartRefreshLayout,
    private val activity: TopicActivity
) :
    OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The refresh indicator is closed at once, before the request is sent, so it does not
        // reflect the network result.
        this.refreshLayout.finishRefresh()
        // Both the activity's page counter and the "page" entry of detailMap are reset, so the
        // reload starts from the first page.
        activity.page = 0
        activity.detailMap["page"] = 0
        //这块网络加载的
        activity
            .doPostDatas(
                "user/get_topic_jiashi_articles",
                activity.getDataMap(activity.detailMap),
                DicoverBean::class.java
            )
    }
}
