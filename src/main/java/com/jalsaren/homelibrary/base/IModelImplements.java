/*
 * Second model, built on the RetrofitOk singleton instead of RetrofitUtils, implementing the
 * two-method IModels contract. GET results go to a MyCallBacks and POST results to a MyCallBack.
 * Both parse the response string into clazz with Gson. When a POST response fails to parse, the
 * raw response is stored in the default MMKV instance under "error_data" before the error is
 * reported.
 */
package com.jalsaren.homelibrary.base;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.Map;

public class IModelImplements implements IModels {

    @Override
    public void onGetData(String url, Class clazz, MyCallBacks callBack) {
        RetrofitOk.getInstance().get(url, new RetrofitOk.HttpListener() {
            @Override
            public void onSuccess(String success) {
                try {
                    Gson gson = new Gson();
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

    @Override
    public void onPosts(String url, Map<String, Object> mapParams, Class clazz, MyCallBack myCallBack) {
        RetrofitOk.getInstance().post(url, mapParams, new RetrofitOk.HttpListener() {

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
                        // If the exception message is null, nothing is stored and myCallBack is
                        // not called, so the caller receives neither success nor failure for that
                        // response.
                        if (e.getMessage()!=null){
                            //错误数据
                            MMKV kv =  MMKV.defaultMMKV();
                            // Each parse failure overwrites this key, so only the latest
                            // unparsable response is kept.
                            kv.encode("error_data",success);
                            myCallBack.onFailed(e.getMessage());
                        }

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
