/*
 * Has the same shape as MyCallBack, and the presenter passes this one for GET requests.
 */
package com.jalsaren.homelibrary.base;

public interface MyCallBacks {

    void onSuccess(Object response);

    void onFailed(String error);
}
