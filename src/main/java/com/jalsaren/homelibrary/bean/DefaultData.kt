/*
 * Holds a response envelope whose payload is typed only as Any.
 */
package com.jalsaren.homelibrary.bean

data class DefaultData(var code: Int,
                       var message: String,
                       var timestamp: String,
                       var response: Any
)
