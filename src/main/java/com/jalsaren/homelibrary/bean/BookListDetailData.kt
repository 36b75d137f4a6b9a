package com.jalsaren.homelibrary.bean

/**
 * Same envelope shape, but response holds a single LibraryRecommendItem.
 */
data class BookListDetailData (
        var code : Int, //编码
        var message: String, //信息
        var timestamp: String, //时间
        var response: LibraryRecommendItem//数据

)
