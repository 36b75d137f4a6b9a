/*
 * Retrofit service interface that describes the app's HTTP endpoints. Methods taking an @Url
 * argument use the caller's URL, while fixed paths resolve against the base URL of the Retrofit
 * instance that creates the interface. Observable methods depend on the RxJava2 call adapter, and
 * Call methods are executed or enqueued directly. Form-encoded methods send key/value fields, and
 * multipart methods send separate parts.
 */
package com.jalsaren.homelibrary.base;

import com.jalsaren.homelibrary.bean.UploadpicturesBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Most methods return the raw ResponseBody, so callers read and parse the text themselves, while
 * postImage2 is typed to a bean instead.
 */
public interface ObservedApis {
    //@GET + 字符串注解
    @GET
    Observable<ResponseBody> get(@Url String url);

    //表单提交
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> params);

    //表单提交
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postOnePic(@Url String url,
                                        @Field("textcontent") String name,
                                        @Field("imgArr[]") List<String> imgArr,
                                        @Field("type") String type,
                                        @Field("address") String address);

    //表单提交
    @Multipart
    @POST
    Observable<ResponseBody> postFormBody(@Url String url, @PartMap Map<String, RequestBody> params);



    //表单提交
    @Multipart
    @POST
    Observable<ResponseBody> postOnePicVideo(@Url String url,
                                             @Query("textcontent") String textcontent,
                                             @Query("imgArr[]") List<String> imgArr,
                                             @Part MultipartBody.Part file,
                                             @Query("type") String type,
                                             @Query("tagArr") String address,
                                             @Query("address") String address1);
    //表单提交
    @Multipart
    @POST("user/upload_img")
    Observable<UploadpicturesBean> postImage2(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);

    //表单提交
    @Multipart
    @POST
    Observable<ResponseBody> postImage(@Url String url,@Part MultipartBody.Part file);

    //表单提交
    @FormUrlEncoded
    @POST("user/get_books")
    Observable<ResponseBody> getBooks(@FieldMap Map<String, Object> params);

    @POST
    Observable<ResponseBody> imagePost(@Url String url, @Body MultipartBody body);

    /**
     * Has the same shape as imagePost, and only the URL the caller passes tells the two apart.
     */
    @POST
    Observable<ResponseBody> upImage(@Url String url, @Body MultipartBody body);


    /**
     * From here on, methods return Call rather than Observable, so callers execute or enqueue them
     * instead of subscribing, and each posts form fields to a fixed path under the base URL.
     */
    @FormUrlEncoded
    @POST("user/get_books")
    Call<ResponseBody> postData2(@FieldMap Map<String, Object> params);
    @FormUrlEncoded
    @POST("user/get_book_detail")
    Call<ResponseBody> postData3(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/get_book_mark")
    Call<ResponseBody> postData4(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/create_favorites")
    Call<ResponseBody> postData5(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/delete_favorite")
    Call<ResponseBody> postData6(@FieldMap Map<String, Object> params);
    @FormUrlEncoded
    @POST("user/get_jiashi_article_detail")
    Call<ResponseBody> postData7(@FieldMap Map<String, Object> params);


}
