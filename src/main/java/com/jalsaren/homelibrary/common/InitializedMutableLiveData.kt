/*
 * Makes postValue and setValue public so callers can update the never-null LiveData; because T :
 * Any, Kotlin callers cannot pass null.
 */
package com.jalsaren.homelibrary.common

/**
 * 一个值绝不会为`null`的[MutableLiveData].
 */
open class InitializedMutableLiveData<T : Any>(initialValue: T) : InitializedLiveData<T>(initialValue) {

  public override fun postValue(value: T) {
    super.postValue(value)
  }

  public override fun setValue(value: T) {
    super.setValue(value)
  }
}
