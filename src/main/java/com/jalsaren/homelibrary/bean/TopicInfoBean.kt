/*
 * Wraps one TopicBean response together with a code, message and timestamp.
 */
package com.jalsaren.homelibrary.bean

data class TopicInfoBean(
    var code:Int,
    var message:String,
    var timestamp:String,
    var response:TopicBean
) {

}
