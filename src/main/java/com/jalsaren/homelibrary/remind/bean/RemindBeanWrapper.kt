package com.jalsaren.homelibrary.remind.bean

import com.jalsaren.homelibrary.bean.CalendarItemBean

/*
*
* args: [
*      CalendarItemBean : 具体数据
*      type: int
* ]
*
* */

data class RemindBeanWrapper(var bean : CalendarItemBean,var type : Int)
