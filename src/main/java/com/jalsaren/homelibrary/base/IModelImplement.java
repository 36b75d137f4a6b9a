/*
 * Implements IModel on top of the RetrofitUtils singleton. Each method hands the request to one
 * RetrofitUtils call together with an HttpListener. On success, the raw response string is parsed
 * with a new Gson into clazz. Parse exceptions and transport errors both end in the callback's
 * onFailed, the former carrying the exception message. Most methods skip the callback when it is
 * null; the single-file uploads and the multi-image upload call it without checking.
 */
package com.jalsaren.homelibrary.base;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IModelImplement implements IModel {

    public final String NET_WORK = "当前网络不可用，请检查网络状态";
    @Override
    public void onGetData(String url, Class clazz, MyCallBack callBack) {
        // GET flow, mirrored by the other methods: a JSON body shaped like clazz becomes a clazz
        // instance passed to onSuccess, while malformed JSON makes Gson throw, and the exception
        // message goes to onFailed.
        RetrofitUtils.getInstance().get(url, new RetrofitUtils.HttpListener() {
            @Override
            public void onSuccess(String success) {
                try {
                    Gson gson = new Gson();
                    // clazz is a raw Class, so the parsed object is typed Object and the receiver
                    // has to cast it back to the type it passed in.
                    Object data= gson.fromJson(success, clazz);
                    if(callBack!=null){
                        callBack.onSuccess(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(callBack!=null){
                        callBack.onFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                if(callBack!=null){
                    callBack.onFailed(error);
                }
            }
        });
    }

    /**
     * 单文本
     */
    @Override
    public void onPost(String url, Map<String, String> mapParams, Class clazz, MyCallBack myCallBack) {
        try {
            // Converts the String map into RequestBody form fields before posting; an exception
            // thrown by the conversion or while starting the request is only printed and does not
            // reach myCallBack.
            Map<String, RequestBody> mapParamsForm = RetrofitUtils.getInstance().generateRequestBody(mapParams);
            RetrofitUtils.getInstance().postFormBody(url, mapParamsForm, new RetrofitUtils.HttpListener() {
                @Override
                public void onSuccess(String success) {
                    try {
                        Gson gson = new Gson();
                        Object data = gson.fromJson(success, clazz);
                        if (myCallBack != null) {
                            myCallBack.onSuccess(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if(myCallBack!=null){
                            myCallBack.onFailed(e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailed(String error) {
                    if (myCallBack != null) {
                        myCallBack.onFailed(error);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPosts(String url, Map<String, Object> mapParams, Class clazz, MyCallBack myCallBack) {
        // Sends the Object map through RetrofitUtils.post; parsing and error routing are the same
        // as in onGetData.
        RetrofitUtils.getInstance().post(url, mapParams, new RetrofitUtils.HttpListener() {
            @Override
            public void onSuccess(String success) {
                try {
                    Gson gson = new Gson();
                    Object data= gson.fromJson(success, clazz);
                    if(myCallBack!=null){
                        myCallBack.onSuccess(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(myCallBack!=null){
                        myCallBack.onFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                if(myCallBack!=null){
                    myCallBack.onFailed(error);
                }
            }
        });
    }

    /**
     *  文本 + 图片
     */
    @Override
    public void requestImagePost(String url, Map<String, String> mapParams, Class clazz, MyCallBack myCallBack) {
        // The String map is handed unchanged to RetrofitUtils.imagePost.
        RetrofitUtils.getInstance().imagePost(url, mapParams, new RetrofitUtils.HttpListener() {
            @Override
            public void onSuccess(String success) {
                try {
                    Gson gson = new Gson();
                    Object data= gson.fromJson(success, clazz);
                    if(myCallBack!=null){
                        myCallBack.onSuccess(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(myCallBack!=null){
                        myCallBack.onFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String error) {

                if(myCallBack!=null){
                    myCallBack.onFailed(error);
                }
            }
        });
    }

    /**
     * 上传单个图片文件
     * @param url  接口地址
     * @param file  图片文件
     * @param clazz  接收类型
     * @param myCallBack  回调函数
     */
    @Override
    public void ReguestPostImageUpdate(String url, File file, Class clazz, MyCallBack myCallBack) {
       // Sends the file through RetrofitUtils.postImage; myCallBack is called without a null
       // check, so it has to be non-null, and the outer catch only prints exceptions thrown while
       // starting the request.
       try{
           RetrofitUtils.getInstance().postImage(url, file, new RetrofitUtils.HttpListener() {
               @Override
               public void onSuccess(String success) {
                   try {
                       Gson gson = new Gson();
                       Object data = gson.fromJson(success, clazz);
                       myCallBack.onSuccess(data);
                   } catch (Exception e) {
                       myCallBack.onFailed(e.getMessage());
                   }
               }

               @Override
               public void onFailed(String error) {
                   myCallBack.onFailed(error);
               }
           });
       }catch(Exception e){
           e.printStackTrace();
       }
    }
    @Override
    public void ReguestPostImageUpdate2(String url, File file, Class clazz, MyCallBack myCallBack) {
        try {
            // Same parsing and callback handling as ReguestPostImageUpdate, but the file goes
            // through RetrofitUtils.postImage2 instead of postImage.
            RetrofitUtils.getInstance().postImage2(url, file, new RetrofitUtils.HttpListener() {
                @Override
                public void onSuccess(String success) {
                    try {
                        Gson gson = new Gson();
                        Object data= gson.fromJson(success, clazz);
                        myCallBack.onSuccess(data);
                    } catch (Exception e) {
                        myCallBack.onFailed(e.getMessage());
                    }
                }

                @Override
                public void onFailed(String error) {
                    myCallBack.onFailed(error);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文本 + 多张图片
     * @param url  接口地址
     * @param mapParams 传入参数
     * @param clazz  接收类型
     * @param myCallBack  回调函数
     */
    @Override
    public void ReguestPostImage(String url, Map<String, RequestBody> mapParams, Class clazz, MyCallBack myCallBack) {
        // A Gson parse error is reported through onFailed with the exception message.
        // myCallBack must be non-null.
        RetrofitUtils.getInstance().postImages(url, mapParams, new RetrofitUtils.HttpListener() {
            @Override
            public void onSuccess(String success) {
                try {
                    Gson gson= new Gson();
                    Object data = gson.fromJson(success, clazz);
                    myCallBack.onSuccess(data);
                } catch (Exception e) {
                    myCallBack.onFailed(e.getMessage());
                }
            }
            @Override
            public void onFailed(String error) {
                myCallBack.onFailed(error);
            }
        });
    }



    @Override
    public void videoPost(String url, String mo_title, List<String> topic, MultipartBody.Part part, String link, String remind_users, String location_info, Class clazz, MyCallBack myCallBack) {
        // mo_title, topic, part, link, remind_users and location_info are passed unchanged to
        // RetrofitUtils.postVideo; response handling matches onPosts.
        RetrofitUtils.getInstance().postVideo(url,mo_title,topic, part,link,remind_users, location_info, new RetrofitUtils.HttpListener() {
            @Override
            public void onSuccess(String success) {
                try {
                    Gson gson = new Gson();
                    Object data= gson.fromJson(success, clazz);
                    if(myCallBack!=null){
                        myCallBack.onSuccess(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(myCallBack!=null){
                        myCallBack.onFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                if(myCallBack!=null){
                    myCallBack.onFailed(error);
                }
            }
        });
    }

    @Override
    public void imgsPost(String url, String mo_title, List<String> topic, String link, String remind_users, Class clazz, MyCallBack myCallBack) {
        // Same fields as videoPost minus part and location_info, sent through
        // RetrofitUtils.postOnePic.
        RetrofitUtils.getInstance().postOnePic(url,mo_title,topic,link,remind_users, new RetrofitUtils.HttpListener() {
            @Override
            public void onSuccess(String success) {
                try {
                    Gson gson = new Gson();
                    Object data= gson.fromJson(success, clazz);
                    if(myCallBack!=null){
                        myCallBack.onSuccess(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(myCallBack!=null){
                        myCallBack.onFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                if(myCallBack!=null){
                    myCallBack.onFailed(error);
                }
            }
        });

    }
}
