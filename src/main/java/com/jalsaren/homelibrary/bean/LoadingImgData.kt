/*
 * Wraps a response whose only payload is a loading_img string.
 */
package com.jalsaren.homelibrary.bean

data class LoadingImgData(
    var code:Int,
    var message:String,
    var timestamp:String,
    var response:LoadingImgBean
){
    data class LoadingImgBean(var loading_img:String="")
}
