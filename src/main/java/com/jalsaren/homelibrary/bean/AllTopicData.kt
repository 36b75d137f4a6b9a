/*
 * Holds a response envelope whose payload is a list of TopicBean entries.
 */
package com.jalsaren.homelibrary.bean

import java.util.ArrayList

data class AllTopicData(var code: Int, var message: String, var timestamp: String, var response: ArrayList<TopicBean>)
