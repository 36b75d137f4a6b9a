/*
 * Network-layer contract: each method sends one request to url, and the implementation parses the
 * response into clazz and reports the parsed object or an error string through the given
 * MyCallBack. The methods differ only in how the request body is built: String maps, Object maps,
 * RequestBody part maps, a single File, or separate text fields.
 */
package com.jalsaren.homelibrary.base;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface IModel {
    void onGetData(String url, Class clazz, MyCallBack callBack);
    /**
     * 单文本
     */
    void onPost(String url, Map<String, String> mapParams, Class clazz, MyCallBack myCallBack);
    void onPosts(String url, Map<String, Object> mapParams, Class clazz, MyCallBack myCallBack);
    void requestImagePost(String url, Map<String, String> mapParams, Class clazz, MyCallBack myCallBack);
    /**
     * 上传单个图片文件
     * @param url  接口地址
     * @param file  图片文件
     * @param clazz  接收类型
     * @param myCallBack  回调
     */
    void ReguestPostImageUpdate(String url, File file, Class clazz, MyCallBack myCallBack);
    void ReguestPostImageUpdate2(String url, File file, Class clazz, MyCallBack myCallBack);
    void ReguestPostImage(String url, Map<String, RequestBody> mapParams, Class clazz, MyCallBack myCallBack);//文本 + 图片

    /**
     * videoPost takes the video as a prebuilt MultipartBody.Part alongside the text fields;
     * imgsPost takes only the text fields.
     */
    void videoPost(String s, String mo_title, List<String> topic, MultipartBody.Part part, String link, String remind_users, String location_info, Class clazz, MyCallBack myCallBack);
    void imgsPost(String url, String mo_title, List<String> topic, String link, String remind_users, Class clazz, MyCallBack myCallBack);
}
