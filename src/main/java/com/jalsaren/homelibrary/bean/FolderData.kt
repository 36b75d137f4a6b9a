/*
 * Response wrapper holding a status code, message and timestamp together with a FolderBean list.
 */
package com.jalsaren.homelibrary.bean

data class FolderData(
    var code: Int,
    var message: String,
    var timestamp: String,
    var response:ArrayList<FolderBean>
)
