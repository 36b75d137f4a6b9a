package com.jalsaren.homelibrary.bean

/** The unit of a TimeDistance, with the word shown after the number ("3 天前"). */
enum class TimeType(val unitName: String) { DAY("天"), HOUR("小时"), MINUTE("分"), SECOND("秒") }
