package com.jalsaren.homelibrary.remind.ui

/**
 * 提醒列表的几种item类型，
 * TYPE_HEAD对应提醒列表的头部，
 * TYPE_NORMAL对应提醒item类型，
 * TYPE_ADD对应添加提醒的item类型，
 * 同时这三个类型都有对应的layout，详见
 * [RemindListAdapter.onCreateViewHolder]
 * 的实现
 */
