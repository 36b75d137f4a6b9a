/*
 * Receives a request's outcome, either a response object or an error message.
 */
package com.jalsaren.homelibrary.base;

public interface IView {
    void onISuccess(Object response);
    void onIFailed(String error);
}
