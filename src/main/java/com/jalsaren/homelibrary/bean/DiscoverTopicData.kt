/*
 * Wraps a DiscoverTopicBean payload with a status code, message and timestamp.
 */
package com.jalsaren.homelibrary.bean

data class DiscoverTopicData(
    var code: Int,
    var message: String,
    var timestamp: String,
    var response: DiscoverTopicBean
)
