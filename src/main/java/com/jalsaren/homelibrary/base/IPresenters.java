/*
 * Declares the presenter's GET and form-POST requests, each with a target response class.
 */
package com.jalsaren.homelibrary.base;

import java.util.Map;

public interface IPresenters {
    public void onGetDatas(String url, Class mClass);
    public void onPostss(String url , Map<String, Object> params, Class mClass);
}
