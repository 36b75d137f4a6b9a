/*
 * Sends HTTP requests through one Retrofit service and delivers each response body as text to a
 * caller-supplied HttpListener. The constructor configures OkHttp and creates the ObservedApis
 * proxy that every request method calls. Each request method gets an Observable<ResponseBody> from
 * that proxy, runs it on Schedulers.io(), observes on AndroidScheduler.mainThread() and subscribes
 * an observer from getObserver, so the request starts as soon as the method is called.
 */
package com.jalsaren.homelibrary.base;

import com.jalsaren.homelibrary.util.LogInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitUtils {
    private static RetrofitUtils manager;
    private ObservedApis mObservedApis;

    private final String BASE_URL = "http://books.example/api/";

    /**
     * Write, read and connect timeouts are each 15 seconds, and retryOnConnectionFailure lets
     * OkHttp retry some failed connections before the listener hears anything.
     */
    public RetrofitUtils() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new LogInterceptor());

        builder.writeTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        OkHttpClient client = builder.build();

        // Only an Rx call adapter is added and no body converter, so responses stay as
        // ResponseBody and parsing is left to the listener.
        Retrofit retrofit = new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL).client(client).build();
        mObservedApis = retrofit.create(ObservedApis.class);
    }

    /**
     * Synchronized so two threads calling at once cannot each build a client.
     */
    public static synchronized RetrofitUtils getInstance() {
        if (null == manager) {
            manager = new RetrofitUtils();
        }
        return manager;
    }

    /*
     * map构建新的body
     * */
    public Map<String, RequestBody> generateRequestBody(Map<String, String> map) {
        // Each value becomes a multipart/form-data body under the same key, and a null value is
        // sent as an empty string, so {"name": null} gives an empty name part. The map itself must
        // not be null, because keySet is called on it directly.
        Map<String, RequestBody> newMap = new HashMap<>();
        Set<String> set = map.keySet();
        for (String key : set) {

            newMap.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), map.get(key) == null ? "" : map.get(key)));
        }

        return newMap;
    }

    /**
     * Returns the shared instance for chaining; the result arrives later through the listener, not
     * through the return value.
     */
    public RetrofitUtils get(String url, HttpListener httpListener) {

        Observable<ResponseBody> observable = mObservedApis.get(url);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(getObserver(httpListener));

        return manager;
    }

    /*
     * post方式提交表格
     * */
    public RetrofitUtils post(String url, Map<String, Object> map, HttpListener httpListener) {
        // A null map is replaced by an empty one so the POST still goes out, just with no fields.
        if (null == map) {
            map = new HashMap<>();
        }
        Observable<ResponseBody> observable = mObservedApis.post(url, map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(getObserver(httpListener));

        return manager;
    }

    public RetrofitUtils postFormBody(String url, Map<String, RequestBody> map, HttpListener httpListener) {
        if (null == map) {
            map = new HashMap<>();
        }
        Observable<ResponseBody> observable = mObservedApis.postFormBody(url, map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(getObserver(httpListener));

        return manager;
    }


    /*
     * 上传单个文件
     * */
    public void postImage2(String url, File filePath, final HttpListener httpListener) {
        // Builds the same request as postImage: one part named user_avatar, carrying the file
        // under its own file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), filePath);
        String fileName = filePath.getName();
        MultipartBody.Part builder = MultipartBody.Part.createFormData("user_avatar", fileName, requestBody);
        Observable<ResponseBody> observable = mObservedApis.postImage(url, builder);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(getObserver(httpListener));

    }

    public void postImages(String url, Map<String, RequestBody> map, final HttpListener httpListener) {

        if (null == map) {
            map = new HashMap<>();
        }
        Observable<ResponseBody> observable = mObservedApis.postFormBody(url, map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(getObserver(httpListener));

    }

    /*
     * 上传单个文件
     * */
    public void postImage(String url, File filePath, final HttpListener httpListener) {
        // The File is only wrapped here; OkHttp reads it when writing the body on the io thread,
        // so a missing file reaches the listener through onFailed.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), filePath);
        String fileName = filePath.getName();
        MultipartBody.Part builder = MultipartBody.Part.createFormData("user_avatar", fileName, requestBody);
        Observable<ResponseBody> observable = mObservedApis.postImage(url, builder);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(getObserver(httpListener));

    }

    /**
     * Each entry maps a form field name to a file path, and every part gets the filename tp.jpeg
     * whatever the real file is called. OkHttp's build() throws IllegalStateException when no part
     * was added, so an empty map fails here, including the one imagePost makes from null.
     */
    public static MultipartBody filesMultipars(Map<String, String> maps) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (Map.Entry<String, String> entry : maps.entrySet()) {

            File file = new File(entry.getValue());
            builder.addFormDataPart(entry.getKey(), "tp.jpeg", RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        // FORM makes the content type multipart/form-data; the builder's default is
        // multipart/mixed.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    public void imagePost(String url, Map<String, String> maps, final HttpListener httpListener) {
        if (null == maps) {
            maps = new HashMap<>();
        }
        MultipartBody requestBody = filesMultipars(maps);

        Observable<ResponseBody> observable = mObservedApis.imagePost(url, requestBody);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(getObserver(httpListener));

    }

    public RetrofitUtils postOnePic(String url, String file_name, List<String> src, String act, String type, HttpListener httpListener) {
        Observable<ResponseBody> observable = mObservedApis.postOnePic(url, file_name, src, act, type);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(getObserver(httpListener));

        return manager;
    }


    public RetrofitUtils postVideo(String url, String file_name, List<String> src, MultipartBody.Part videoThumb, String voicetime, String act,
                                   String type, HttpListener httpListener) {
        Observable<ResponseBody> observable = mObservedApis.postOnePicVideo(url, file_name, src, videoThumb, voicetime, act, type);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(getObserver(httpListener));

        return manager;
    }

    /**
     * Holds only the observer from the most recent getObserver call.
     */
    private Observer mMObserver;

    /**
     * A fresh observer is built per request and bound to its listener; a null listener just gets
     * no callbacks.
     */
    private Observer getObserver(final HttpListener httpListener) {
        mMObserver = new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                // string() reads the whole body into memory and closes it; an IOException while
                // reading goes to onFailed instead.
                try {
                    String str = value.string();
                    if (httpListener != null)
                        httpListener.onSuccess(str);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (httpListener != null)
                        httpListener.onFailed(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures and non-2xx responses arrive here; getMessage() may be null
                // and is passed on unchanged.
                if (httpListener != null)
                    httpListener.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
        return mMObserver;
    }

    private HttpListener mHttpListener;

    public void setHttpListener(HttpListener mHttpListener) {
        this.mHttpListener = mHttpListener;
    }


    /**
     * onSuccess receives the raw response text for the caller to parse; onFailed receives an error
     * message.
     */
    public interface HttpListener {
        public void onSuccess(String json);

        public void onFailed(String error);
    }
}
