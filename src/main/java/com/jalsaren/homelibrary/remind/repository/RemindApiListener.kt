/*
 * Callback pair through which RemindRepository delivers a typed result or a failure.
 */
package com.jalsaren.homelibrary.remind.repository

interface  RemindApiListener<T>{
    fun onSuccess(result:T)
    fun onFail(message:Throwable)
}
