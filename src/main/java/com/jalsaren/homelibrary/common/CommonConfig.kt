/*
 * Holds app-wide constants that screens share: request and result codes for activity results, keys
 * for intents and key-value storage, URL prefixes, and fixed values for smart-device home setup.
 * Every entry is a compile-time const, so its value is inlined at each use site.
 */
package com.jalsaren.homelibrary.common

object CommonConfig{
    const val CHARGER_ORDER = 300
    const val CHARGER_CARD = 301
    /**
     * This is a String, so it matches only against status text, never against an integer code.
     */
    const val STATUS_FAILURE_WITH_GET_TOKEN = "1004"
    const val KV_TUYA_HOME_ID_KEY = "tuya_current_home_id"
    const val CHARGER_URL_KEY = "charger_url"
    const val CHARGER_URL_TYPE_KEY = "charger_url_type"
    const val CHARGER_KEY = "charger_is_scanned"
    /**
     * The request codes 222, 333, 444, 445 and 446 differ from one another, so a result handler
     * can tell its callers apart; 334 is a result code that pairs with 333.
     */
    const val HW_QR_SCAN_REQUEST_CODE = 222
    const val SHARE_FRAGMENT_REQUEST_CODE = 333
    const val SHARE_FRAGMENT_RESULT_UPDATE = 334
    const val DOOR_BIND_REQUEST_CODE = 444
    const val CHARGER_BIND_REQUEST_CODE = 445
    const val LINK_REQUEST_CODE = 446

    const val ENTRANCE_GUARD_KEY = "guard_is_scanned"
    const val ENTRANCE_GUARD_URL_PREFIX = "http://app.example/rj?data="
    const val ENTRANCE_ROOM_URL_PREFIX = "http://app.example/rc?data="

    const val LINK_URL = "http://app.example/home?isreload=1&channel=caidanlan"
    const val CHARGER_URL_PREFIX = "http://app.example/qr_charge?device_serial"
    const val SCAN_TOPIC_URL_PREFIX = "http://app.example/home"

    const val SHARE_FROM_ACTIVITY = "share_from_activity"//分享哪个页面

    const val TAB_ID_INTENT_KEY = "deep_link_tab_id"
    const val TUYA_COUNTRY_CODE = "86"
    const val JS_ARTICLE_NOTIFICATION = "1"
    const val JS_ARTICLE_RECORD = "2"
    const val JS_ARTICLE_FAVORITE = "3"
    const val TUYA_PASSWORD = "YOUR_TUYA_PASSWORD"
    const val TUYA_USER_KEY = "tuya_user"//存储当前登录用户信息
    const val TUYA_LOGIN_ERROR_KEY = "tuya_login_error"
    const val TUYA_WIFI_PW_KEY = "wifi_pw"
    const val TUYA_P2P_TYPE_KEY = "p2p_type"
    const val TUYA_WIFI_SSID_KEY = "wifi_ssid"
    const val TUYA_DEVICE_ID_KEY = "device_id"
    const val TUYA_DEVICE_NAME_KEY = "tuya_device_name"
    const val TUYA_SHARE_DEVICE_KEY = "is_share_device"
    const val TUYA_DEFAULT_HOME = "家时客厅"
    const val TUYA_DEFAULT_HOME_TYPE = "客厅"
    /**
     * It is declared as Long, so it can be passed without conversion; the code that uses it
     * decides the unit.
     */
    const val TUYA_CONFIG_TIME_OUT = 100L//涂鸦设备配网超时时间
    const val SHARE_CAMERA_KEY = "share_camera"
    const val SHARE_CAMERA_VALUE = "tuya"
    const val TUYA_VIDEO_VIEW_GUIDER_ISSHOWN_KEY = "tuya_view_guider_is_shown"
}
