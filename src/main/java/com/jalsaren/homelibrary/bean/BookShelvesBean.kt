package com.jalsaren.homelibrary.bean

/**
 *书架
 */
data class BookShelvesBean(
        var token: String = "",
        var user_id : Int = 0, //用户id
        var cntindex : String = "", //电子书内网id
        var created_at : String="",
        var updated_at : String ="",
        var id : Int = 0//书架id
)
