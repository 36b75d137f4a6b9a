package com.jalsaren.homelibrary.bean

/**
 * Response envelope whose response field holds a list of BookListBean entries.
 */
data class BookListData (
        var code : Int, //编码
        var message: String, //信息
        var timestamp: String, //时间
        var response: ArrayList<BookListBean>//数据

)
