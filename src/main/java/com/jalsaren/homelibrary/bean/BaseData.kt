/*
 * Holds a response envelope with code, message, timestamp and an untyped payload.
 */
package com.jalsaren.homelibrary.bean

data class BaseData(var code: Int, var message: String, var timestamp: String, var response: Any)
