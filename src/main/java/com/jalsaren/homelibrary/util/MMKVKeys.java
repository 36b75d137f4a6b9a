package com.jalsaren.homelibrary.util;

/**
 * 保存一些常用的key，避免因为写错或改错，而查不出mmkv的值
 */
public class MMKVKeys {

    /**
     * 是否需要显示悬浮实时通话的气泡
     */
    public static final String NEED_SHOW_FLOAT_WINDOW = "need_show_float_window";

    /**
     * 今天第一次首页item点赞和发送或弹幕
     */
    public static final String TODAY_FIRST_TIME_SEND = "today_first_time_send";

    /**
     * 上次签约的时间
     */
    public static final String LAST_SIGN_UP_TIME = "last_sign_up_time";
}
