/*
 * Forwards a value to the callback only when it differs, by equals, from the last value it
 * forwarded, starting from initialValue.
 */
package com.jalsaren.homelibrary.common

import androidx.lifecycle.Observer

/**
 * 只有当变化的数据不会为`null`并且是新数据的时候，才会触发某个函数的观察者
 */
internal class NullSafeChangeObserver<T : Any>(
  initialValue: T? = null,
  private val callback: (T) -> Unit
) : Observer<T> {

  private var oldValue: T? = initialValue

  override fun onChanged(t: T) {
    // When initialValue is null, the first value always passes; emitting 5, 5, 6 fires the
    // callback for 5 and 6.
    if (t != oldValue) {
      callback(t)
      oldValue = t
    }
  }
}
