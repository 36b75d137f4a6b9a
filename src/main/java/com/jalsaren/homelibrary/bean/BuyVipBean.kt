package com.jalsaren.homelibrary.bean

/**
 * Same envelope shape, but response is a plain string, with an extra msg.
 */
data class BuyVipBean (
        var code : Int, //编码
        var message: String, //信息
        var timestamp: String, //时间
        var response: String,//数据
        var msg : String //msg


)
