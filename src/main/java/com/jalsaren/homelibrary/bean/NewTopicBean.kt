/*
 * Wraps a topic reply's code, message and timestamp around one ResponseBean.
 */
package com.jalsaren.homelibrary.bean

import java.util.ArrayList

data class NewTopicBean(
    var code: Int,
    var message : String,
    var timestamp: String,
    var response: ResponseBean,
) {
    /**
     * Carries two TopicBean lists: latest topics and hot topics.
     */
    data class ResponseBean(
       var latest_topics:ArrayList<TopicBean>,
       var hot_topics:ArrayList<TopicBean>
    )

}
