/*
 * Gathers shared constants: two page numbers and a set of string keys. Most of the string keys are
 * grouped under short comments for related data and push.
 */
package com.jalsaren.homelibrary.base

object Constant {
    const val PAGE_ONE = 1
    const val PAGE_TWO = 2

    /*关联数据*/
    const val DATA_LIST = "data_list"
    const val DATA_PAGE = "data_page"
    const val DATA_PARCELABLE = "data_parcelable"
    const val DATA_PARCELABLE_LIST = "data_parcelable_list"
    /**
     * These keys are the short values "ids", "phone" and "phonename", not their names, so any code
     * reading the raw key must use these exact strings.
     */
    const val SELECT_DATA_ID = "ids"
    const val SELECT_DATA_PHONE = "phone"
    const val SELECT_DATA_NAME = "phonename"

    const val SHOW_TYPE = "show_type"
    const val DATA_TYPE = "data_type"
    const val DATA_INDEX = "data_index"
    const val DATA_DETAIL = "data_detail"

    /*推送*/
    const val IS_PUSH = "is_push"

    const val TEXT_CHAR = "text_char"

    /**
     * These hold class-like names as plain strings, so renaming a class does not update them.
     */
    const val RANGE_FRAGMENT = "RangeFragment"
    /**
     * The four A_PE keys share the activity_plus_edit_ prefix and differ only in their suffix.
     */
    const val A_PE_COURTYARD = "activity_plus_edit_courtyard"
    const val A_PE_REMIND = "activity_plus_edit_remind"
    const val A_PE_RECORD = "activity_plus_edit_record"
    const val A_PE_CAMERA = "activity_plus_edit_camera"
    const val PLUS_EDIT_ACTIVITY = "PlusEditActivity"
    const val IMG_URI = "img_uri"
    const val SHARE = "share_data"
    const val TOPIC_NAME = "topic_name"
    const val FROM = "from"
    const val IMG_PATH = "img_path"
    const val USER_ID = "user_id"
    const val AUDIO_URI = "audio_uri"
    const val VIDEO_URI = "video_uri"
    const val TEXT_URL = "text_url"
    const val VIDEO_PATH = "video_path"
}
