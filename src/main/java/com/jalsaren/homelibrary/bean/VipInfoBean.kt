/*
 * Holds a server reply where code, message and timestamp wrap a list of membership plans.
 */
package com.jalsaren.homelibrary.bean

import java.util.ArrayList

data class VipInfoBean(
    var code: Int,
    var message: String,
    var timestamp: String,
    var response: ArrayList<VipBean>
) {
    /**
     * Every field has a default, so a plan can be built with no arguments.
     */
    data class VipBean(
        var id: Int = -1,
        var member_length: String = "",
        var member_price: String = "",
        var member_activity_tip: String = "",
        var member_product_status: String = "",
        var member_bonus: String = "",
        var created_at: String = "",
        var updated_at: String = ""
    )
}
