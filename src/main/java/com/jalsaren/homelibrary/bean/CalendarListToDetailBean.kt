package com.jalsaren.homelibrary.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 *日历列表页面返回详情页的数据
 */
@Parcelize
data class CalendarListToDetailBean(
        var type: Int = 0,//跳转类型
        var index: Int = 0,//点击条目索引
        var page: Int = 0, //加载的页面
        var favorite_from: Int = 0, //平台类型
        var user_id: String = "",   //用户ID
        var fold_id: Int = 0, //收藏夹的ID
        var article_type: Int = 0,
        var article_date: String = ""
) : Parcelable
