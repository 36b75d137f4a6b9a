/*
 * Has the same callbacks as IView, and IPresenterImplements reports its results through this type.
 */
package com.jalsaren.homelibrary.base;

public interface IViews {
    void onISuccess(Object response);
    void onIFailed(String error);
}
