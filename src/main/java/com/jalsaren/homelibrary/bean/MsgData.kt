/*
 * Holds one message-list reply: status code, text, timestamp, three counts and its MsgBean
 * entries.
 */
package com.jalsaren.homelibrary.bean

import java.util.ArrayList

data class MsgData(
    var code:Int,
    var count_zan:Int,//未读点赞数
    var count_comment:Int,
    var count_notify:Int,//评论通知数量
    var message:String,
    var timestamp:String,
    var response: ArrayList<MsgBean>
)
