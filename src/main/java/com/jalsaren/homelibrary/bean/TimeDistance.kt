/*
 * Pairs a Long distance with the TimeType that classifies it.
 */
package com.jalsaren.homelibrary.bean

data class TimeDistance(var distance: Long, var type: TimeType)
