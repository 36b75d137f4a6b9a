/*
 * Wraps the remind endpoints of RemindApis behind one lazily created singleton and turns each Rx
 * response into RemindApiListener callbacks. Every request reads the token from the default MMKV
 * store and pairs it with a fresh timestamp from ParamsUtils. It then attaches a sign from
 * ParamsUtils.getSign, computed before the sign key itself is added. Work is subscribed on the IO
 * scheduler and observed through a mainThread() scheduler. Uploads receive UploadpicturesBean
 * directly; other replies arrive as ResponseBody, are parsed with Gson and count as success only
 * when code is 0. Hot words also keep the last good reply in MMKV and replay it when a later fetch
 * fails.
 */
package com.jalsaren.homelibrary.remind.repository

import com.jalsaren.homelibrary.base.AndroidScheduler
import com.jalsaren.homelibrary.bean.CalendarListData
import com.jalsaren.homelibrary.bean.CreatedymicsBean
import com.jalsaren.homelibrary.bean.GetMyFamiliesBean
import com.jalsaren.homelibrary.bean.UploadpicturesBean
import com.jalsaren.homelibrary.familydynamics.OkHttpManager
import com.jalsaren.homelibrary.remind.bean.SentenceBean
import com.jalsaren.homelibrary.remind.bean.SentenceResponse
import com.jalsaren.homelibrary.util.ParamsUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Media type given to every multipart part, including the plain text fields token, timestamp and
 * sign, not only the file.
 */
private const val TYPE_FORM_DATE = "multipart/form-data"
/**
 * MMKV key under which the raw JSON of the last hot-word reply with code 0 is stored.
 */
private const val HOT_WORD_KEY = "hot_word_store"

/**
 * The private constructor means callers reach the single shared object through instance.
 */
class RemindRepository private constructor() {
    /**
     * Default MMKV instance, opened on first use; it holds the token read by getToken and the
     * hot-word cache.
     */
    val defaultKV: MMKV by lazy {
        MMKV.defaultMMKV()
    }

    companion object {
        /**
         * A SYNCHRONIZED lazy makes the first access from any thread build exactly one
         * RemindRepository.
         */
        val instance: RemindRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RemindRepository()
        }
    }

    /**
     * Returns an empty string when no token is stored, and that empty token is still sent and
     * signed.
     */
    private fun getToken(): String {
        return defaultKV.decodeString("token", "")
    }

    /**
     * Retrofit service built from OkHttpManager's client on the first request, then reused by
     * every call.
     */
    private val remindApis:RemindApis by lazy {
        OkHttpManager.getRetrofitHttpClient().create(RemindApis::class.java)
    }

    /**
     * The listener may be null, in which case the result is dropped; onNext fires per reply and
     * onError reports network or parse failures.
     */
    fun uploadImage(file: File, listener: RemindApiListener<UploadpicturesBean>?) {
        uploadImageInner(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<UploadpicturesBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(uploadpicturesBean: UploadpicturesBean) {
                        listener?.onSuccess(uploadpicturesBean)
                    }

                    override fun onError(e: Throwable) {
                        listener?.onFail(e)
                    }
                })
    }

    fun uploadImages(files: List<File>, listener: RemindApiListener<UploadpicturesBean>?) {
        // concatMap uploads the files one after another and calls onSuccess once per file in list
        // order. An empty list completes without any callback, and the first error ends the chain,
        // so later files are not sent.
        Observable.fromIterable(files)
                .concatMap { file -> uploadImageInner(file) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<UploadpicturesBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(uploadpicturesBean: UploadpicturesBean) {
                        listener?.onSuccess(uploadpicturesBean)
                    }

                    override fun onError(e: Throwable) {
                        listener?.onFail(e)
                    }
                })
    }

    /**
     * Only builds the request; a Retrofit Observable does not send anything until it is
     * subscribed, which lets uploadImages chain files with concatMap.
     */
    private fun uploadImageInner(file: File): Observable<UploadpicturesBean> {
        val timestamp = ParamsUtils.getTimeStamp()
        val params: MutableMap<String, RequestBody> = HashMap()
        val signMap: MutableMap<String, String> = HashMap()
        val token = getToken()
        signMap["token"] = token
        signMap["timestamp"] = timestamp
        // The sign covers only token and timestamp; the file itself is not part of it.
        params["sign"] = ParamsUtils.getSign(signMap).toRequestBody(TYPE_FORM_DATE.toMediaType())
        params["token"] = token.toRequestBody(TYPE_FORM_DATE.toMediaType())
        params["timestamp"] = timestamp.toRequestBody(TYPE_FORM_DATE.toMediaType())
        val typedFile = file.asRequestBody(TYPE_FORM_DATE.toMediaType())
        // The file goes in the part named file, with its own name as the filename sent to the
        // server.
        val value = MultipartBody.Part.createFormData("file", file.name, typedFile)
        return remindApis.uploadImage(value, params)
    }

    // 获取家庭成员信息
    fun fetchMyFamilyInfo(listener: RemindApiListener<List<GetMyFamiliesBean.ResponseBean>>) {
        // Sends token, timestamp and sign, then hands the parsed response list to the listener
        // when code is 0.
        val commonParams = this.getCommonParams()
        remindApis.fetchMyFamilyList(commonParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidScheduler.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        // string() reads the whole body once; Gson then maps it onto
                        // GetMyFamiliesBean, and a malformed body lands in the catch below.
                        val response = responseBody.string()
                        val familiesBean = Gson().fromJson(response, GetMyFamiliesBean::class.java)
                        val code = familiesBean.code
                        if (code == 0) {
                            val familiesBeanResponse = familiesBean.response
                            listener.onSuccess(familiesBeanResponse)
                        } else {
                            listener.onFail(Exception(familiesBean.message))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        listener.onFail(e)
                    }
                }

                override fun onError(e: Throwable) {
                    listener.onFail(e)
                }

                override fun onComplete() {
                }
            })
    }

    fun fetchHotWordInfo(listener: RemindApiListener<List<SentenceBean>>?) {
        val commonParams = this.getCommonParams()
        // A non-zero code, a parse error and a network error all go through handleHotWordFail, so
        // a cached reply can still answer.
        remindApis.fetchHotWords(commonParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidScheduler.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        val response = responseBody.string()
                        val sentenceBean = Gson().fromJson(response, SentenceResponse::class.java)
                        val code = sentenceBean.code
                        if (code == 0) {
                            // The raw reply text is cached, not the parsed list, so the fallback
                            // parses it again with the same type.
                            defaultKV.putString(HOT_WORD_KEY, response)

                            listener?.onSuccess(sentenceBean.response)
                        } else {
                            val exception = Exception(sentenceBean.message)
                            this@RemindRepository.handleHotWordFail(exception, listener)
                        }
                    } catch (e: Exception) {
                        this@RemindRepository.handleHotWordFail(e, listener)
                        e.printStackTrace()
                    }

                }

                override fun onError(e: Throwable) {
                    this@RemindRepository.handleHotWordFail(e, listener)
                    e.printStackTrace()
                }

                override fun onComplete() {
                }
            })
    }

    // 请求失败时使用缓存的热词数据
    private fun handleHotWordFail(e: Throwable, listener: RemindApiListener<List<SentenceBean>>?) {
        // An empty value means nothing has been cached, so the original error reaches the
        // listener; otherwise the cached reply is reported as if it were fresh.
        val value = defaultKV.getString(HOT_WORD_KEY, "")
        if (value.isNullOrEmpty()) {
            listener?.onFail(e)
        } else {
            val sentenceResponse = Gson().fromJson(value, SentenceResponse::class.java)
            val sentenceCode = sentenceResponse.code
            // Cached data is checked for code 0 again before it is offered as a success.
            if (sentenceCode == 0) {
                val list = sentenceResponse.response
                listener?.onSuccess(list)
            } else {
                listener?.onFail(Exception(sentenceResponse.message))
            }
        }
    }

    /**
     * The caller's map is changed in place: token, timestamp and sign are added to it, and every
     * field the caller put in is covered by the sign.
     */
    fun releaseJiaShiArticle(
        paramsMap: HashMap<String, Any>,
        listener: RemindApiListener<CreatedymicsBean>
    ) {
        paramsMap["token"] = getToken()
        val timestamp = ParamsUtils.getTimeStamp()
        paramsMap["timestamp"] = timestamp
        // The sign is taken before the sign key is inserted, so it covers the caller's fields plus
        // token and timestamp.
        val sign = ParamsUtils.getSign(paramsMap)
        paramsMap["sign"] = sign
        remindApis.releaseJiaShiArticle(paramsMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidScheduler.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        val response = responseBody.string()
                        val createBean = Gson().fromJson(response, CreatedymicsBean::class.java)
                        val code = createBean.code
                        if (code == 0) {
                            listener.onSuccess(createBean)
                        } else {
                            listener.onFail(Exception(createBean.message))
                        }
                    } catch (e: Exception) {
                        listener.onFail(e)
                    }

                }

                override fun onError(e: Throwable) {
                    // Network errors are wrapped in a new Exception whose cause is the original
                    // Throwable.
                    listener.onFail(Exception(e))
                }

                override fun onComplete() {
                }
            })

    }

    fun fetchRemindList(
        pageNo: Int,
        pageSize: Int,
        listener: RemindApiListener<CalendarListData>
    ) {
        // For pageNo 2 and pageSize 10 the map holds token, page=2, limit=10, article_type="1" and
        // timestamp, and the sign computed from these is added last.
        val params: MutableMap<String, Any> = HashMap()
        params["token"] = getToken()
        params["page"] = pageNo
        params["limit"] = pageSize
        // article_type is fixed to the string "1" for this list.
        params["article_type"] = "1"
        val timeStamp = ParamsUtils.getTimeStamp()
        params["timestamp"] = timeStamp
        val sign = ParamsUtils.getSign(params)
        params["sign"] = sign
        remindApis.fetchMyFolloweeArticles(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidScheduler.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        val response = responseBody.string()
                        val remindListBean =
                            Gson().fromJson(response, CalendarListData::class.java)
                        val code = remindListBean.code
                        if (code == 0) {
                            listener.onSuccess(remindListBean)
                        } else {
                            listener.onFail(Exception(remindListBean.message))
                        }
                    } catch (e: Exception) {
                        listener.onFail(e)
                    }
                }

                override fun onError(e: Throwable) {
                    // As in releaseJiaShiArticle, the Throwable becomes the cause of a new
                    // Exception before it reaches the listener.
                    listener.onFail(Exception(e))
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Signs a map holding token and timestamp, then returns a fresh map with those two values plus
     * the sign; each call draws a new timestamp.
     */
    private fun getCommonParams(): MutableMap<String, Any> {
        val timestamp = ParamsUtils.getTimeStamp()
        val params: MutableMap<String, Any> = HashMap()
        val token = getToken()
        params["token"] = token
        params["timestamp"] = timestamp
        val sign = ParamsUtils.getSign(params)
        return mutableMapOf(
            "token" to token,
            "timestamp" to timestamp,
            "sign" to sign
        )
    }
}
