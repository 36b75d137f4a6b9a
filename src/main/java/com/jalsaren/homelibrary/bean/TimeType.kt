package com.jalsaren.homelibrary.bean

/** The unit of a TimeDistance. */
enum class TimeType { DAY, HOUR, MINUTE, SECOND }
