/*
 * Holds a reply with code, message and timestamp, whose nested body carries one article ID that
 * defaults to zero.
 */
package com.jalsaren.homelibrary.bean

data class CollectPublicData(var code: Int,
                             var message: String,
                             var timestamp: String,
                             var response: CollectPublicBean) {


    data class CollectPublicBean(var article_id: Int = 0)
}
