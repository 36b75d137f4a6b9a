/*
 * Two-method network contract: GET reports through MyCallBacks, POST through MyCallBack.
 */
package com.jalsaren.homelibrary.base;

import java.util.Map;

public interface IModels {
    void onGetData(String url, Class clazz, MyCallBacks callBack);
    void onPosts(String url, Map<String, Object> mapParams, Class clazz, MyCallBack myCallBack);
}
