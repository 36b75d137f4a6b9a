/*
 * Backs the screen for creating a reminder post. It keeps the form state in observable fields,
 * builds option tables from string resources, loads the family list and hot-word hints through
 * RemindRepository, and uploads media files. It then packs everything into publishParamMap for the
 * publish request. initData must run first, because the option maps, notSetting and the default
 * selections all read the Context it stores. releaseRemindInfo rebuilds the parameter map from the
 * current field values on every call, so the fields rather than the map hold the state between
 * calls.
 */
package com.jalsaren.homelibrary.remind.ui

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.CreatedymicsBean
import com.jalsaren.homelibrary.bean.GetMyFamiliesBean
import com.jalsaren.homelibrary.bean.UploadpicturesBean
import com.jalsaren.homelibrary.bean.UserInfo
import com.jalsaren.homelibrary.remind.bean.SentenceBean
import com.jalsaren.homelibrary.remind.repository.RemindApiListener
import com.jalsaren.homelibrary.remind.repository.RemindRepository
import com.jalsaren.homelibrary.util.DateUtils
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.Date

/**
 * Results are delivered through RemindApiListener callbacks or the success and fail lambdas; none
 * of these methods return data directly.
 */
class RemindCreateViewModel : ViewModel() {

    /**
     * Set only by initData; anything that touches it earlier, including the notSetting lazy,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    // 发表接口参数
    val publishParamMap = HashMap<String, Any>()

    /**
     * These defaults hold only until the first releaseRemindInfo call, which clears the map and
     * writes its own values.
     */
    init {
        publishParamMap["article_img"] = ""
        publishParamMap["send_to_who"] = ""
        publishParamMap["article_icon"] = "pe_clock"
        publishParamMap["article_color"] = "#F35858"
        publishParamMap["is_public"] = "0"
        publishParamMap["is_sync_calendar"] = "0"
        publishParamMap["is_sync_alarm"] = "0"
    }


    // 重复发送
    val remindRepeatMap = mutableMapOf<Int, Pair<Int, String>>()

    // 提醒方式
    val remindTypeMap = mutableMapOf<Int, Pair<Int, String>>()

    // 是否公开
    val remindRangeMap = mutableMapOf<Int, Pair<Int, String>>()

    // 上传的视频
    var remindVideoUrl = ""

    // 上传的图片
    var remindPhotoUrl = arrayListOf<String>()

    // 上传的录音
    var remindAudioUrl = ""


    // 设置了照片、视频、录音、日期、接收人
    val isSetPhoto = ObservableField(false)
    val isSetVideo = ObservableField(false)
    val isSetAudio = ObservableField(false)
    val isSetDate = ObservableField("")
    /**
     * Starts as true, unlike the other media and date flags.
     */
    val isSetUser = ObservableField(true)

    // 有提醒热词
    val isHotWord = ObservableField(true)

    // 可以发布
    val canRelease = ObservableField(false)


    //-----------------------------------------------------------------
    // 日期
    // 选中日期
    // 1.今天 2.明天 3.下月 0.其他
    val remindDateFast = ObservableField(1)

    // 提醒日期
    val remindDate = ObservableField("")

    // 提醒时间
    val remindTime = ObservableField("")

    // 提醒方式
    val remindType = ObservableField<Pair<Int, String>>(Pair(0, ""))

    // 重复发送
    val remindRepeat = ObservableField<Pair<Int, String>>(Pair(0, ""))

    // 是否公开
    val remindRange = ObservableField<Pair<Int, String>>()

    // 发送给谁
    val remindSendTo = ObservableField<String>()

    // 发送给谁 数据
    val remindSendToData: ArrayList<GetMyFamiliesBean.ResponseBean> = ArrayList()

    // 可见范围数据
    val remindRangeData: ArrayList<GetMyFamiliesBean.ResponseBean> = ArrayList()

    // 可见范围-用户
    val remindRangeUser = MutableLiveData<Pair<Int, String>>()

    // 热词提示
    val hotWords = MutableLiveData<List<String>>()

    // 用户信息
    val userInfo: UserInfo by lazy {
        // Falls back to an empty UserInfo when nothing is stored under "user_info".
        val mmkv = MMKV.defaultMMKV()
        mmkv.decodeParcelable("user_info", UserInfo::class.java, UserInfo())
    }

    // 用户自己的信息
    val selfUserInfo: GetMyFamiliesBean.ResponseBean? by lazy {
        // With no stored id there is no self entry, so remindSendToData starts empty.
        if (userInfo.id.isEmpty()) {
            null
        } else {
            // Presents the current user as a family entry whose inviter and invitee fields both
            // point at the user, so the send_to_who join later yields "自己:<phone>".
            GetMyFamiliesBean.ResponseBean().apply {
                avatar_img = userInfo.avatar_img
                invite_from_nickname = "自己"
                invited_to_nickname = "自己"
                relation_name = "自己"
                invite_from_phonenumber = userInfo.phone_number
                invited_to_phonenumber = userInfo.phone_number
                invite_from_user_id = userInfo.id
                invited_to_user_id = userInfo.id
                status = "2"
            }
        }
    }

    // 我的家列表
    val myFamilyList = MutableLiveData<List<GetMyFamiliesBean.ResponseBean>>()


    // 未设置
    val notSetting by lazy {
        // Computed once on first access and then cached; releaseRemindInfo compares remindTime
        // against this same text.
        context.getString(R.string.remind_date_not_setting)
    }


    /**
     * Each map's key equals the first element of its Pair. Other methods test those numbers: range
     * 2 and 3, type 1 and 2, and repeat values of 2 and above.
     */
    private fun initDataMap() {
        remindRepeatMap[0] = Pair(0, notSetting)
        remindRepeatMap[1] = Pair(1, context.getString(R.string.remind_date_repeat_once))
        remindRepeatMap[2] = Pair(2, context.getString(R.string.remind_date_repeat_day))
        remindRepeatMap[3] = Pair(3, context.getString(R.string.remind_date_repeat_week))
        remindRepeatMap[4] = Pair(4, context.getString(R.string.remind_date_repeat_month))
        remindRepeatMap[5] = Pair(5, context.getString(R.string.remind_date_repeat_year))


        remindTypeMap[0] = Pair(0, notSetting)
        remindTypeMap[1] = Pair(1, context.getString(R.string.remind_date_system_calendar))
        remindTypeMap[2] = Pair(2, context.getString(R.string.remind_date_system_clock))

        remindRangeMap[0] = Pair(0, context.getString(R.string.remind_range_public))
        remindRangeMap[1] = Pair(1, context.getString(R.string.remind_range_private))
        remindRangeMap[2] = Pair(2, context.getString(R.string.remind_range_part))
        remindRangeMap[3] = Pair(3, context.getString(R.string.remind_range_forbid))
    }


    /**
     * Order matters: the maps must be filled before the two initializers read remindRangeMap,
     * remindRepeatMap and remindTypeMap. Each call appends another self entry to remindSendToData.
     */
    fun initData(context: Context) {
        this.context = context
        initDataMap()
        initRemindUserData()
        initRemindDate()
    }


    private fun initRemindUserData() {
        // The defaults are send to self and range key 0, the public option.
        remindSendTo.set(context.getString(R.string.remind_range_self))
        remindRange.set(remindRangeMap[0])
        selfUserInfo?.let {
            remindSendToData.add(it)
        }
    }


    private fun initRemindDate() {
        // 默认勾选今天
        val today = DateUtils.getTodayString()
        remindDateFast.set(1)
        remindDate.set(today)
        // Stores the not-set text instead of a time. releaseRemindInfo detects this text and
        // substitutes the current time.
        remindTime.set(context.getString(R.string.remind_date_not_setting))
        // The default repeat is key 1, which publishes send_interval as an empty string.
        remindRepeat.set(remindRepeatMap[1])
        remindType.set(remindTypeMap[0])
    }



    /**
     * True only for key 2, partial visibility; a null range gives false.
     */
    fun isRindRangeCanSee(): Boolean = remindRange.get()?.first == 2


    /**
     * True only for key 3, the hidden-from-selected-users option.
     */
    fun isRindRangeForbid(): Boolean = remindRange.get()?.first == 3


    /**
     * Classifies the date by comparing formatted strings. For example, a date that formats the
     * same as DateUtils.getTomorrowString() sets the quick pick to 2, and any date that matches
     * none of the three sets it to 0.
     */
    fun updateSelectedDate(date: Date) {
        val dateStr = DateUtils.getDateString(date)
        when (dateStr) {
            DateUtils.getTodayString() -> { remindDateFast.set(1) }
            DateUtils.getTomorrowString() -> { remindDateFast.set(2) }
            DateUtils.getNextMonthString() -> { remindDateFast.set(3) }
            else -> { remindDateFast.set(0) }
        }

        // The date string is stored whichever quick pick matched.
        remindDate.set(DateUtils.getDateString(date))
    }

    /**
     * 获取自己的家列表
     */
    fun fetchMyFamilyInfo() {
        RemindRepository.instance.fetchMyFamilyInfo(
            object : RemindApiListener<List<GetMyFamiliesBean.ResponseBean>> {

                override fun onSuccess(result: List<GetMyFamiliesBean.ResponseBean>) {
                    // Only success updates the LiveData.
                    myFamilyList.value = result
                }

                override fun onFail(message: Throwable) {
                }

            }
        )
    }


    /**
     * 获取热词提示
     */
    fun fetchHotWordInfo() {
        RemindRepository.instance.fetchHotWordInfo(
            object : RemindApiListener<List<SentenceBean>> {

                override fun onSuccess(result: List<SentenceBean>) {
                    // An empty result clears the flag and leaves hotWords holding its previous
                    // list.
                    if (result.isEmpty()) {
                        isHotWord.set(false)
                    } else {
                        isHotWord.set(true)
                        val words = mutableListOf<String>()
                        // Highest weight comes first; weights 5, 9 and 2 give the sentences in the
                        // order 9, 5, 2.
                        result.sortedByDescending { it.weight }.forEach {
                            words.add(it.sentence_body)
                        }

                        hotWords.value = words
                    }

                }

                override fun onFail(message: Throwable) {
                    // A failure only logs, so isHotWord and hotWords keep their current values.
                    message.printStackTrace()
                }

            }
        )
    }

    /**
     * 上传单张文件
     */
    fun uploadMediaFile (
        file: File,
        listener: RemindApiListener<UploadpicturesBean.Data>
    ) {
        RemindRepository.instance.uploadImage(
            file,
            object : RemindApiListener<UploadpicturesBean> {
                override fun onSuccess(result: UploadpicturesBean) {
                    // A body without response is turned into a failure whose message carries the
                    // server code.
                    result.response?.let {
                        listener.onSuccess(it)
                    } ?: listener.onFail(Exception("response code=${result.code}"))
                }

                override fun onFail(message: Throwable) {
                    listener.onFail(message)
                }
            }
        )
    }


    /**
     * 上传多张文件
     */
    fun uploadMediaFiles (
        files: List<File>,
        listener: RemindApiListener<UploadpicturesBean.Data>
    ) {
        // Same unwrapping as uploadMediaFile, but several files produce a single Data result.
        RemindRepository.instance.uploadImages(
            files,
            object : RemindApiListener<UploadpicturesBean> {
                override fun onSuccess(result: UploadpicturesBean) {
                    result.response?.let {
                        listener.onSuccess(it)
                    } ?: listener.onFail(Exception("response code=${result.code}"))
                }

                override fun onFail(message: Throwable) {
                    listener.onFail(message)
                }
            }
        )
    }


    /**
     * 发布
     */
    fun releaseRemindInfo (
        content: String,
        success: (CreatedymicsBean) -> Unit,
        fail: (String) -> Unit
    ) {
        // The title is always sent empty.
        val articleTitle = ""
        // 封面 图片
        val pictures = remindPhotoUrl.joinToString(",")

        // Clearing removes the init defaults and every key from an earlier call. Any key not
        // written below is therefore absent from the request.
        publishParamMap.clear()
        publishParamMap["article_icon"] = "pe_clock"
        publishParamMap["article_color"] = "#F35858"

        // 文章类型
        publishParamMap["article_type"] = "1"
        publishParamMap["article_title"] = articleTitle
        publishParamMap["is_public"] = "0"
        publishParamMap["article_body"] = content
        publishParamMap["article_video"] = remindVideoUrl
        publishParamMap["article_voice"] = remindAudioUrl
        publishParamMap["article_img"] = pictures

        //-----------------------------------------------------------------------
        // 可见范围字段
        when (val range = remindRange.get()?.first) {
            // Public and private both send empty user lists for the two visibility keys.
            0, 1 -> {
                // 公开或私密 都发空
                publishParamMap["can_not_look_users"] = ""
                publishParamMap["can_look_users"] = ""
            }
            else -> {
                // 2 部分可见；其他为指定用户不可见
                val rangeKey = if (range == 2) "can_look_users" else "can_not_look_users"

                // 用户数据
                val rangeUidList = remindRangeData.joinToString(",") {
                    // Joins the selected users' ids with commas, so ids a and b become "a,b", and
                    // an empty selection sends "". This branch also runs when the range is null;
                    // that case writes can_not_look_users.
                    it.invited_to_user_id
                }
                publishParamMap[rangeKey] = rangeUidList
            }
        }


        //------------------------
        // 可见范围结束
        //------------------------

        if (remindRange.get()?.first != 1) {
            // 非私密时发送给接收人，私密时传空字符
            val sendwhodata = remindSendToData.joinToString(",") {
                "${it.invited_to_nickname}:${it.invited_to_phonenumber}"
            }

            // Each recipient becomes nickname:phone, and the recipients are comma-joined.
            publishParamMap["send_to_who"] = sendwhodata

        } else {
            // A private post (range key 1) sends no recipients.
            publishParamMap["send_to_who"] = ""
        }

        // If remindType is null, neither sync key is written, because the map was cleared above.
        remindType.get()?.let {
            when (it.first) {
                1 -> {
                    // 1系统日历
                    publishParamMap["is_sync_calendar"] = "1"
                    publishParamMap["is_sync_alarm"] = "0"
                }
                2 -> {
                    // 2系统闹钟
                    publishParamMap["is_sync_calendar"] = "0"
                    publishParamMap["is_sync_alarm"] = "1"
                }
                else -> {
                    publishParamMap["is_sync_calendar"] = "0"
                    publishParamMap["is_sync_alarm"] = "0"
                }
            }
        }

        // 重复发送：0 未设置、1 一次 传空字符
        // 2 天 0
        // 3 周 1
        // 4 月 2
        // 5 年 3
        remindRepeat.get()?.let {
            // Shifts the repeat key down by two: day 2→0, week 3→1, month 4→2, year 5→3. Keys 0
            // and 1 send an empty string, so the value is an Int or a String.
            publishParamMap["send_interval"] =  if (it.first >= 2) it.first - 2 else ""
        }

        // 提醒时间
        var dateStr = remindDate.get().toString()
        if (dateStr.isEmpty()) {
            // An empty date falls back to today.
            dateStr = DateUtils.getTodayString()
        }

        var timeStr = remindTime.get().toString()
        // The not-set placeholder is replaced by the current time from DateUtils.
        if (remindTime.get().toString() == notSetting) {
            // 没设置当前时间
            timeStr = DateUtils.getTimeString(Date())
        }

        // Joins date and time with a space and appends ":00" as seconds.
        publishParamMap["remind_time"] = "$dateStr $timeStr:00"


        //----------------------------
        // 提交发送
        //----------------------------
        RemindRepository.instance.releaseJiaShiArticle(
            publishParamMap,
            object : RemindApiListener<CreatedymicsBean> {
                override fun onSuccess(result: CreatedymicsBean) {
                    // Only code 0 counts as success; any other code passes the server message to
                    // fail.
                    if (result.code == 0) {
                        // 发布完成
                        success(result)

                    } else {
                        fail(result.message)
                    }
                }

                override fun onFail(e: Throwable) {
                    // A throwable with a null message calls neither success nor fail.
                    e.message?.let {
                        fail(it)
                    }
                }
            }
        )

    }

}
