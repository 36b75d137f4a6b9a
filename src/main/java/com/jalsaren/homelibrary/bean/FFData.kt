/*
 * Wraps a status envelope around a list of user profile entries.
 */
package com.jalsaren.homelibrary.bean

import java.util.ArrayList

data class FFData(
    var code: Int,
    var message: String,
    var timestamp: String,
    var response: ArrayList<FFBean>
) {
    /**
     * fans_count defaults to -1 when omitted, unlike a real zero.
     */
    data class FFBean(
        var phone_number: String,
        var nickname: String,
        var sex: String,
        var avatar_img: String,
        var is_following: Boolean,
        var fans_count: Int = -1,
        var user_union_id: String
    )
}
