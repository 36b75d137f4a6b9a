/*
 * Holds a status envelope of code, message and timestamp around a list of note records, one
 * OtherNotesBean per entry.
 */
package com.jalsaren.homelibrary.bean

data class OtherNotesData(
    var code: Int,
    var message: String,
    var timestamp: String,
    var response: ArrayList<OtherNotesBean>
) {
    data class OtherNotesBean(
        var id: Int = 0,
        var user_id: String,
        var cntindex: String,
        var cntname: String,
        var chapterallindex: String,
        var message: String,
        var chaptertitle: String,
        var icon_file: String,
        var mark_body: String,
        var created_at: String,
        var updated_at: String
    )
}
