/*
 * Lets the model return a response or an error message, and the presenter passes it for POST
 * requests.
 */
package com.jalsaren.homelibrary.base;

public interface MyCallBack {

    void onSuccess(Object response);

    void onFailed(String error);
}
