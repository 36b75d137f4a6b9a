/*
 * Presenter contract: each method starts one request to url, with the response parsed into clazz,
 * and delivers the result to a view instead of returning it. Methods pair with IModel methods,
 * such as onPostss with onPosts and pVideoPost with videoPost.
 */
package com.jalsaren.homelibrary.base;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface IPresenter {
    void onGetDatas(String url, Class clazz);
    /**
     * onPosts takes String values and onPostss takes Object values.
     */
    void onPosts(String url, Map<String, String> mapParams, Class clazz);
    void onPostss(String url, Map<String, Object>  mapParams, Class clazz);
    /**
     * 文本 + 图片
     */
    void imagePostRequest(String url, Map<String, String> mapParams, Class clazz);
    /**
     * 文本 + 多张图片
     * @param url  接口地址
     * @param mapParams 传入参数
     * @param clazz  接收类型
     */
    void showPostReguestImage(String url, Map<String, RequestBody> mapParams, Class clazz);
    void showPostReguestImageUpdate(String url, File file, Class clazz);
    void showPostReguestImageUpdate2(String url, File file, Class clazz);
    void pimgsPost(String url, String mo_title, List<String> topic, String link, String remind_users, Class clazz);
    void pVideoPost(String url, String mo_title, List<String> topic, MultipartBody.Part part, String link, String remind_users, String location_info,Class clazz);
}
