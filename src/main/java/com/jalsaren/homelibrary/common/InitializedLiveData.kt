/*
 * Seeds a LiveData with a non-null initial value, so getValue returns T directly instead of T?.
 */
package com.jalsaren.homelibrary.common

import androidx.lifecycle.LiveData

/**
 * 一个值绝不会为`null`的[LiveData].
 */
abstract class InitializedLiveData<T : Any>(initialValue: T) : LiveData<T>(initialValue) {
  override fun getValue(): T {
    return super.getValue()!!
  }
}
