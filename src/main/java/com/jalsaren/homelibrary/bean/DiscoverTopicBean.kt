/*
 * Pairs a list of topic beans with a list of discover response items.
 */
package com.jalsaren.homelibrary.bean

import java.util.ArrayList

        data class DiscoverTopicBean(
            var yard_top_topics: ArrayList<TopicBean>,
            var yard_stream_topics: ArrayList<DicoverBean.ResponseBean>
        )
