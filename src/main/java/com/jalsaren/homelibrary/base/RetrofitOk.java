/*
 * Builds one Retrofit service on an OkHttp client with a logging interceptor and 15-second
 * timeouts. It runs GET or form-POST requests on the RxJava IO scheduler and delivers results on
 * the Android main thread. Each request subscribes a fresh Observer that reads the body into a
 * String and hands it to the listener given with that call. getInstance lazily creates a shared
 * instance, and the request methods return that shared instance so calls can be chained.
 */
package com.jalsaren.homelibrary.base;

import com.jalsaren.homelibrary.util.LogInterceptor;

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

public class RetrofitOk {

    /**
     * Relative paths in ObservedApis resolve against this value, and Retrofit accepts a base URL
     * only if it ends with a slash.
     */
    private final String BASE_URL = "https://library-api.example/api/";
    private ObservedApis mObservedApis;
    private static RetrofitOk manager;
    private HttpListener mHttpListener;

    public RetrofitOk() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new LogInterceptor());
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
     * Synchronized, so two threads calling at once cannot each create an instance.
     */
    public static synchronized RetrofitOk getInstance() {
        if (manager == null) {
            manager = new RetrofitOk();
        }
        return manager;
    }

    public RetrofitOk get(String url, HttpListener xlistener){
        //默认线程 在什么线程发起订阅 就在该线程观察
        mObservedApis.get(url)
                .subscribeOn(Schedulers.io())//事件产生的线程
                .observeOn(AndroidScheduler.mainThread())//事件消费的线程

                .subscribe(getObserver(xlistener));
        // Returns the static instance created by getInstance rather than this.
        return manager;
    }

    public RetrofitOk post(String url,Map<String,Object> parmes,HttpListener xlistener){
        // Retrofit rejects a null @FieldMap, so a missing map is sent as an empty form instead.
        if (parmes==null) parmes = new HashMap<>() ;


        mObservedApis.post(url,parmes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(getObserver(xlistener));

        return manager;
    }

    private Observer getObserver(final HttpListener mHttpListener){
        return new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody smBaseBean) {
                try {
                    // string() reads the whole body into memory once and closes it, and a read
                    // failure is reported to the listener as an error.
                    String result = smBaseBean.string();
                    if(mHttpListener!=null)
                        mHttpListener.onSuccess(result);
                } catch (IOException e) {
                    e.printStackTrace();
                    if(mHttpListener!=null)
                        mHttpListener.onFailed(e.getMessage());
                }


            }

            @Override
            public void onError(Throwable e) {
                // Connection failures and non-2xx responses arrive here, and the listener gets the
                // throwable's message, which can be null.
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

    public interface HttpListener {
        void onSuccess(String result);
        void onFailed(String error);
    }

}
