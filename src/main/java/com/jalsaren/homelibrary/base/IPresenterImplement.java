/*
 * Links an IView to an IModelImplement. Each public method forwards its arguments to the matching
 * model call. It wraps the reply in a MyCallBack that relays onSuccess to onISuccess and onFailed
 * to onIFailed, after checking that the view reference is still set. onDetached clears both
 * references. After that, in-flight callbacks are dropped by those null checks. Request methods
 * must not be called after onDetached, because the model reference is then null.
 */
package com.jalsaren.homelibrary.base;

import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IPresenterImplement implements IPresenter {
    /**
     * Set to null by onDetached; each callback that uses it checks for null first.
     */
    private IView mIView;
    public IModelImplement mIModelImplement;

    public IPresenterImplement(IView iView) {
        this.mIView = iView;
        // Each presenter creates its own model instance when constructed.
        mIModelImplement=new IModelImplement();
    }

    @Override
    public void onGetDatas(String url, Class clazz) {
        mIModelImplement.onGetData(url, clazz, new MyCallBack() {

            @Override
            public void onSuccess(Object data) {
                if (mIView != null) {
                    mIView.onISuccess(data);
                }
            }

            // GET failures are logged and also passed to the view's onIFailed.
            @Override
            public void onFailed(String error) {
                Log.d("aaa",error);
                if (mIView != null) {
                    mIView.onIFailed(error);
                }
            }
        });

    }

    @Override
    public void onPosts(String url, Map<String, String> mapParams, Class clazz) {
        // String fields go to the model's onPost, which converts them into form RequestBody parts
        // before sending.
        mIModelImplement.onPost(url, mapParams, clazz, new MyCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mIView != null) mIView.onISuccess(data);
            }

            @Override
            public void onFailed(String error) {
                if (mIView != null) mIView.onIFailed(error);
            }
        });
    }

    @Override
    public void onPostss(String url, Map<String, Object> mapParams, Class clazz) {
        mIModelImplement.onPosts(url, mapParams, clazz, new MyCallBack() {
            @Override
            public void onSuccess(Object str) {
                // A null parsed result is not forwarded, so the view receives nothing when Gson
                // yields null.
                if(str!=null && mIView!=null){
                    mIView.onISuccess(str);
                }
            }

            @Override
            public void onFailed(String error) {
                // Failures are only logged under tag "error" and never reach mIView.onIFailed.
                if(error!=null){
                    Log.i("error",error);
                }
            }
        });
    }

    /**
    * 文本 + 图片
    */
    @Override
    public void imagePostRequest(String url, Map<String, String> mapParams, Class clazz) {
        mIModelImplement.requestImagePost(url, mapParams, clazz, new MyCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mIView != null) mIView.onISuccess(data);
            }
            @Override
            public void onFailed(String error) {
                if (mIView != null) mIView.onIFailed(error);
            }
        });
    }

    /**
     * 文本 + 图片
     */
    @Override
    public void showPostReguestImage(String url, Map<String, RequestBody> mapParams, Class clazz) {
        mIModelImplement.ReguestPostImage(url, mapParams, clazz, new MyCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mIView != null) mIView.onISuccess(data);
            }
            @Override
            public void onFailed(String error) {
                if (mIView != null) mIView.onIFailed(error);
            }
        });
    }


    @Override
    public void showPostReguestImageUpdate(String url, File file, Class clazz) {
        // The model calls this callback without a null check; a new callback object is always
        // passed here, so that is satisfied.
        mIModelImplement.ReguestPostImageUpdate(url, file, clazz, new MyCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mIView != null) mIView.onISuccess(data);
            }
            @Override
            public void onFailed(String error) {
                if (mIView != null) mIView.onIFailed(error);
            }
        });
    }

    @Override
    public void showPostReguestImageUpdate2(String url, File file, Class clazz) {
        mIModelImplement.ReguestPostImageUpdate2(url, file, clazz, new MyCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mIView != null) mIView.onISuccess(data);
            }
            @Override
            public void onFailed(String error) {
                if (mIView != null) mIView.onIFailed(error);
            }
        });
    }

    @Override
    public void pimgsPost(String url,String mo_title, List<String> topic, String link, String remind_users, Class clazz) {
        mIModelImplement.imgsPost(url, mo_title, topic, link, remind_users, clazz, new MyCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mIView != null) mIView.onISuccess(data);
            }

            @Override
            public void onFailed(String error) {
                if (mIView != null) mIView.onIFailed(error);
            }
        });
    }

    @Override
    public void pVideoPost(String url, String mo_title, List<String> topic, MultipartBody.Part part, String link, String remind_users, String location_info,Class clazz) {
        // Arguments are passed in the model's parameter order, with clazz just before the
        // callback.
        mIModelImplement.videoPost(url, mo_title, topic,part , link, remind_users, location_info,clazz, new MyCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mIView != null) mIView.onISuccess(data);
            }

            @Override
            public void onFailed(String error) {
                if (mIView != null) mIView.onIFailed(error);
            }
        });
    }

    public void onDetached(){
        // Nulling mIView turns pending callbacks into no-ops; nulling the model means any later
        // request method would dereference null.
        if(mIModelImplement!=null){
            mIModelImplement=null;
        }
        if(mIView!=null){
            mIView=null;
        }
    }

}
