/*
 * Duplicates RetrofitOk with its own singleton and listener interface, but its OkHttp client has
 * no logging interceptor and its GET method is named get2. Requests are subscribed on the IO
 * scheduler and observed on the Android main thread. Each call's listener receives either the
 * response body as a String or an error message. getInstance creates the shared instance lazily,
 * and every request method returns it.
 */
package com.jalsaren.homelibrary.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitOk2 {

    /**
     * Retrofit needs the trailing slash to resolve the relative paths in ObservedApis.
     */
    private final String BASE_URL = "https://library-api.example/api/";
    private ObservedApis mObservedApis;
    private static RetrofitOk2 manager;
    private HttpListener mHttpListener;

    public RetrofitOk2() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.writeTimeout(15, TimeUnit.SECONDS);//设置写入超时时间
        builder.readTimeout(15,TimeUnit.SECONDS);//设置读取超时时间
        builder.connectTimeout(15,TimeUnit.SECONDS);//设置连接超时时间
        builder.retryOnConnectionFailure(true);//设置出现错误进行重新连接。
        OkHttpClient client = builder.build();
        mObservedApis = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .client(client)
                .build()
                .create(ObservedApis.class);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized RetrofitOk2 getInstance() {
        if (manager == null) {
            manager = new RetrofitOk2();
        }
        return manager;
    }

    public RetrofitOk2 get2(String url, HttpListener xlistener){
        //默认线程 在什么线程发起订阅 就在该线程观察
        mObservedApis.get(url)
                .subscribeOn(Schedulers.io())//事件产生的线程
                .observeOn(AndroidScheduler.mainThread())//事件消费的线程

                .subscribe(getObserver(xlistener));
        // Returns the static instance from getInstance rather than this, which allows chaining on
        // the shared manager.
        return manager;
    }

    public RetrofitOk2 post(String url, Map<String,Object> parmes, HttpListener xlistener){
        // Substitutes an empty map because Retrofit throws on a null field map.
        if (parmes==null) parmes = new HashMap<>() ;


        mObservedApis.post(url,parmes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(getObserver(xlistener));

        return manager;
    }

    private Observer getObserver(final RetrofitOk2.HttpListener mHttpListener){
        return new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody smBaseBean) {

                try {
                    // Consumes and closes the body, so it can be read only once per response.
                    String result = smBaseBean.string();
                    if (mHttpListener != null)
                        mHttpListener.onSuccess(result);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mHttpListener != null)
                        mHttpListener.onFailed(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // HTTP error codes and network failures end here, and getMessage may return null,
                // which is passed to the listener unchanged.
                if(mHttpListener!=null)
                    mHttpListener.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }


        };

    }

    public void setHttpListener(HttpListener mHttpListener) {
        this.mHttpListener = mHttpListener;
    }

    /**
     * Although it matches RetrofitOk.HttpListener, it is a separate type, so listeners written for
     * one class cannot be passed to the other.
     */
    public interface HttpListener {
        void onSuccess(String result);
        void onFailed(String error);
    }

}
