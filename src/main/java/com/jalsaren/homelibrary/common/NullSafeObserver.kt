/*
 * Adapts a Kotlin lambda to Observer by passing each emitted value to the callback with no
 * filtering.
 */
package com.jalsaren.homelibrary.common

import androidx.lifecycle.Observer

/**
 * 只有当变化的数据不会为`null`的时候，才会触发某个函数的观察者
 */
internal class NullSafeObserver<T : Any>(private val callback: (T) -> Unit) : Observer<T> {

  override fun onChanged(t: T) {
    callback(t)
  }
}
