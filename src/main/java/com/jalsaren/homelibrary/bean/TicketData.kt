/*
 * Models a ticket response in which a code, message and timestamp wrap an ArrayList of nested
 * ticket records.
 */
package com.jalsaren.homelibrary.bean

data class TicketData(var code: Int, var message: String, var timestamp: String,
                      var response: ArrayList<TicketBean>) {
    /**
     * Only id defaults to zero; every other field is a required string.
     */
    data class TicketBean(
            var id: Int = 0, var user_id: String, var app_card_ticket_id: String,
            var card_start_time: String, var card_end_time: String,
            var card_ticket_desc: String, var book_catalog_id: String,
            var course_catalog_id: String, var card_ticket_type: String,
            var card_ticket_status: String, var book_library_id: String,
            var created_at: String, var updated_at: String)
}
