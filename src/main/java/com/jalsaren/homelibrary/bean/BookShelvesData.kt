package com.jalsaren.homelibrary.bean

/**
 * Same envelope shape, but response holds one BookShelvesBean.
 */
data class BookShelvesData (
        var code : Int, //编码
        var message: String, //信息
        var timestamp: String, //时间
        var response: BookShelvesBean//数据

)
