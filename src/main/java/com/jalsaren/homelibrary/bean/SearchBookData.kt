/*
 * Wraps a list of BookBean results in a code, message and timestamp envelope.
 */
package com.jalsaren.homelibrary.bean

data class SearchBookData (
    var code:Int,
    var message:String,
    var timestamp:String,
    var response:ArrayList<BookBean>
)
