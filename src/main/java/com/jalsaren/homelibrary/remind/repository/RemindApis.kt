/*
 * Declares the Retrofit endpoints used by the reminder screens: one multipart image upload
 * answered by a parsed UploadpicturesBean, and four form posts whose raw ResponseBody the caller
 * parses itself. Each call returns an RxJava Observable, so no request is sent until it is
 * subscribed.
 */
package com.jalsaren.homelibrary.remind.repository

import com.jalsaren.homelibrary.bean.UploadpicturesBean
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * Backend calls of the reminder screens (Retrofit, on OkHttpManager's client).
 */
interface RemindApis {
    @Multipart
    @POST("user/upload_img")
    fun uploadImage(@Part file: MultipartBody.Part, @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Observable<UploadpicturesBean>

    /**
     * Each map entry becomes one form field of the body, written from its value's toString.
     */
    @FormUrlEncoded
    @POST("user/get_my_families")
    fun fetchMyFamilyList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("user/get_hot_words")
    fun fetchHotWords(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("user/create_jiashi_article")
    fun releaseJiaShiArticle(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("user/get_my_followee_articles")
    fun fetchMyFolloweeArticles(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody>
}
