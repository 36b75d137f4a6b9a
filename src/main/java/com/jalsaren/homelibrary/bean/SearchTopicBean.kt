/*
 * Wraps a list of TopicBean results in the same code, message and timestamp envelope.
 */
package com.jalsaren.homelibrary.bean

data class SearchTopicBean (
    var code:Int,
    var message:String,
    var timestamp:String,
    var response:ArrayList<TopicBean>
)
