/*
 * Drives the plus screen: it fetches the user's personal info, shows the membership days left and
 * three highlighted counters, and wires the entry buttons to other activities. initView defers
 * every view lookup into one posted block, which also fills the day label, the date and the quote
 * and registers the bus observer. initData posts user/get_personal_info, and netSuccess passes the
 * response of a PersonalDataBean to updateTips. Charger and guard bindings are remembered under
 * charger_is_scanned and guard_is_scanned, so their icons can reappear without a fresh answer.
 * onActivityResult routes each scanner result by its content to a binding, topic or user page.
 */
package com.jalsaren.homelibrary.familylibraries

import android.content.Intent
import android.graphics.Typeface
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer

import com.jalsaren.homelibrary.ChargeStationActivity
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.bean.PersonalDataBean
import com.jalsaren.homelibrary.camera.CameraMainActivity
import com.jalsaren.homelibrary.charger.ChargerActivity
import com.jalsaren.homelibrary.common.CommonConfig
import com.jalsaren.homelibrary.discover.TopicActivity
import com.jalsaren.homelibrary.familydynamics.MyFamilyActivity
import com.jalsaren.homelibrary.my.OtherActivity
import com.jalsaren.homelibrary.util.DateUtils
import com.jalsaren.homelibrary.util.DefinedActivity
import com.jalsaren.homelibrary.util.ParamsUtils
import com.huawei.hms.ml.scan.HmsScan
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yanzhenjie.permission.AndPermission

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Log tag used only for the scan-result log line.
 */
private const val TAG = "PlusFragment"

/**
 * Pattern for the header date, formatted with the device's default locale: a four-digit year, a
 * two-digit month and a two-digit day, joined by hyphens.
 */
private const val FORMAT = "yyyy-MM-dd"

//加号页面
class PlusFragment : BaseFragment() {
    /**
     * These four views are assigned only inside initView's posted block, and updateTips writes to
     * them, so that block must run before a response is handled.
     */
    private lateinit var vipTips: TextView
    private lateinit var addFamilyTips: TextView
    private lateinit var sendRemindTips: TextView
    private lateinit var sendFamilyTimeTips: TextView

    /**
     * Any other result type, or a null response, leaves the screen as it is.
     */
    override fun netSuccess(s: Any) {
        if (s is PersonalDataBean) {
            s.response?.let { updateTips(it) }
        }
    }

    /**
     * Fills the membership line and the three counter lines. It then shows the charger and guard
     * entries when the account reports those bindings, and records that fact for later visits.
     */
    private fun updateTips(bean: PersonalDataBean.ResponseBean) {
        if (bean.expire_time == null) {
            vipTips.text = getString(R.string.plus_vip_not)
        } else {
            // Keeps the first ten characters, the length of a yyyy-MM-dd date, so any time part is
            // dropped before days are counted; the value needs at least ten characters.
            val expireDate = bean.expire_time.toString().substring(0, 10)
            val days = DateUtils.setExpirationTime(expireDate)
            // Zero or negative days count as expired, and only a positive count gets the
            // highlighted remaining-days text.
            if (days <= 0) {
                vipTips.text = getString(R.string.plus_vip_expired)
            } else {
                val tips = getString(R.string.plus_vip_remain_day, days)
                updateView(days, tips, vipTips)
            }
        }
        // Each counter is formatted into its string, and updateView then highlights that same
        // number inside the result.
        val remindDayTips = getString(R.string.plus_send_remind_tips, bean.jiashi_moment_remind_count)
        updateView(bean.jiashi_moment_remind_count, remindDayTips, sendRemindTips)
        val familyTimeTips = getString(R.string.plus_send_family_time_tips, bean.jiashi_moment_count)
        updateView(bean.jiashi_moment_count, familyTimeTips, sendFamilyTimeTips)
        //最后添加成员
        val familyTips = getString(R.string.plus_add_family_tips, bean.follower_count)
        updateView(bean.follower_count, familyTips, addFamilyTips)
        // Only a true flag writes to storage and shows the entries; a false flag never hides them
        // or clears the stored value.
        if (bean.isChargerBind) {
            kv.encode("charger_is_scanned", true)
            requireView().findViewById<View>(R.id.rechargeIv)!!.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.rechargeTv)!!.visibility = View.VISIBLE
        }
        if (bean.isEntranceBind) {
            kv.encode("guard_is_scanned", true)
            requireView().findViewById<View>(R.id.guardIv)!!.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.guardTv)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Colors and bolds the first occurrence of num's digits in todayTips plus the one character
     * after them. For example, with num 12 found at index 4, the span runs from 4 up to 7 and
     * covers both digits and the next character.
     */
    private fun updateView(num: Int, todayTips: String, view: TextView) {
        val numStr = num.toString()
        // indexOf takes the first match, so if the same digits appear earlier in the text, the
        // highlight lands there instead.
        val nodeIndex = todayTips.indexOf(numStr)
        val endIndex = nodeIndex + numStr.length + 1
        val spannableSignIn = SpannableString(todayTips)
        val colorSpan = ForegroundColorSpan(
            ResourcesCompat.getColor(
                resources,
                R.color.circle_progress_view_color,
                null
            )
        )
        spannableSignIn.setSpan(colorSpan, nodeIndex, endIndex, SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableSignIn.setSpan(
            StyleSpan(Typeface.BOLD),
            nodeIndex,
            endIndex,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.text = spannableSignIn
    }

    override fun netFailed(s: Any) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_plus
    }

    override fun initData() {
        // The sign is computed from the map after token and timestamp are in it, and it is added
        // last so it never covers itself.
        val map: MutableMap<String, Any> = HashMap()
        map["token"] = token
        map["timestamp"] = ParamsUtils.getTimeStamp()
        map["sign"] = ParamsUtils.getSign(map)
        doPostDatas("user/get_personal_info", map, PersonalDataBean::class.java)
    }

    override fun initView(view: View?) {
        // Posting defers every lookup and listener to a later main-thread pass, and requireView
        // inside the block needs the fragment to still hold its view.
        view?.post {
            vipTips = requireView().findViewById<TextView>(R.id.plus_vip_remain_tips)!!
            sendFamilyTimeTips = requireView().findViewById<TextView>(R.id.plus_send_family_tips)!!
            sendRemindTips = requireView().findViewById<TextView>(R.id.plus_send_remind_tips)!!
            addFamilyTips = requireView().findViewById<TextView>(R.id.plus_add_family_tips)!!
            //以第一天开始显示
            requireView().findViewById<TextView>(R.id.day)!!.text = kv.decodeString("jiashi_days", "在家时的第1天")
            // The observer is tied to this fragment's lifecycle, and it rewrites the day label
            // only when the posted text differs from what is shown.
            LiveEventBus.get("jiashi_days_update", String::class.java).observe(this, Observer<String> {
                if (it != requireView().findViewById<TextView>(R.id.day)!!.text.toString()) {
                    requireView().findViewById<TextView>(R.id.day)!!.text = it
                }
                Log.i("jiashi_days_update", it)
            })
            // 获取当前日期
            val currentDate = Date()
            val dateFormat = SimpleDateFormat(FORMAT, Locale.getDefault())
            val formattedDate = dateFormat.format(currentDate)
            requireView().findViewById<TextView>(R.id.date)!!.text = formattedDate.toString()
            requireView().findViewById<View>(R.id.close)!!.setOnClickListener {
                // Closing is only announced on the bus under fragment_plus_close, with an empty
                // string as the payload; nothing here removes the fragment.
                LiveEventBus.get<String>("fragment_plus_close").post("")
            }
            //添加
            requireView().findViewById<View>(R.id.addIv)!!.setOnClickListener {
                activity?.startActivity(Intent(activity, MyFamilyActivity::class.java))
            }
            //今日编辑
            requireView().findViewById<View>(R.id.editIv)!!.setOnClickListener {
                goToActivity(PlusEditActivity::class.java, "show_type" to "activity_plus_edit_record")
            }
            //庭院编辑
            requireView().findViewById<View>(R.id.courtyardIv)!!.setOnClickListener {
                goToActivity(PlusEditActivity::class.java, "show_type" to "activity_plus_edit_courtyard")
            }
            //相机
            requireView().findViewById<View>(R.id.cameraIv)!!.setOnClickListener {
                activity?.startActivity(Intent(activity, CameraMainActivity::class.java))
            }
            //扫码
            requireView().findViewById<View>(R.id.scanIv)!!.setOnClickListener {
                // The scanner needs both camera and storage-read permissions. Either path launches
                // DefinedActivity with the scan request code, so the result arrives in
                // onActivityResult.
                if (!AndPermission.hasPermissions(
                        this,
                        arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                    )
                ) {
                    AndPermission.with(this).runtime()
                        .permission(arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"))
                        .rationale { _, _, executor ->
                            executor.execute()
                        }.onGranted {
                            val intent = Intent(requireActivity(), DefinedActivity::class.java)
                            startActivityForResult(intent, CommonConfig.HW_QR_SCAN_REQUEST_CODE)
                        }.onDenied {
                        }.start()
                } else {
                    val intent = Intent(requireActivity(), DefinedActivity::class.java)
                    startActivityForResult(intent, CommonConfig.HW_QR_SCAN_REQUEST_CODE)
                }
            }
            //充电站
            requireView().findViewById<View>(R.id.rechargeIv)!!.setOnClickListener {
                activity?.startActivity(Intent(activity, ChargerActivity::class.java))
            }
            //智能安防
            requireView().findViewById<View>(R.id.guardIv)!!.setOnClickListener {
                // Opens the guard page with a fixed URL under charger_url, the same extra key that
                // the scan flow uses.
                goToActivity(
                    ChargeStationActivity::class.java,
                    "charger_url" to "http://service.example/my_home_mj"
                )
            }
            //名言警句
            requireView().findViewById<TextView>(R.id.saying)!!.text =
                kv.decodeString("mingyan_content", "懂得生命真谛的人，可以使短促的生命延长")
            requireView().findViewById<TextView>(R.id.name)!!.text =
                "——  ${kv.decodeString("mingyan_author", "西塞罗")}  ——"

            // Here the stored flags can only make these entries visible; nothing in this block
            // hides them.
            if (kv.decodeBool("guard_is_scanned", false)) {
                requireView().findViewById<View>(R.id.guardIv)!!.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.guardTv)!!.visibility = View.VISIBLE
            }
            if (kv.decodeBool("charger_is_scanned", false)) {
                requireView().findViewById<View>(R.id.rechargeIv)!!.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.rechargeTv)!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the scan request code is acted on. A null intent or a missing scanResult parcel ends
     * the handling without any message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //222: 扫码页返回
        if (requestCode == CommonConfig.HW_QR_SCAN_REQUEST_CODE) {
            if (data != null) {
                val obj = data.getParcelableExtra<HmsScan>("scanResult")

                if (obj != null) {
                    Log.e(TAG, "HW_QR_SCAN_REQUEST_CODE obj $obj")
                    // URL results are split by prefix into charger, guard or home-topic links, and
                    // any other URL is ignored.
                    if (obj.scanTypeForm == HmsScan.URL_FORM) {
                        val str = obj.originalValue
                        // The same intent, carrying the scanned URL as charger_url, serves both
                        // the charger branch and the guard branch.
                        val intent = Intent(requireActivity(), ChargeStationActivity::class.java)
                        intent.putExtra("charger_url", str)
                        // A charger code shows the charger entry and saves the flag before the
                        // bind page opens, so the entry stays whatever the bind page returns.
                        if (str.startsWith("http://service.example/qr_charge?device_serial")) {//充电站
                            requireView().findViewById<View>(R.id.rechargeTv)!!.visibility = View.VISIBLE
                            requireView().findViewById<View>(R.id.rechargeIv)!!.visibility = View.VISIBLE
                            kv.encode("charger_is_scanned", true)
                            startActivityForResult(intent, CommonConfig.CHARGER_BIND_REQUEST_CODE)
                        } else if (str.startsWith("http://service.example/rj?data=") ||
                            str.startsWith("http://service.example/rc?data=")
                        ) {//智能安防
                            // Both guard prefixes, rj and rc, are handled the same way, with the
                            // door bind request code.
                            requireView().findViewById<View>(R.id.guardIv)!!.visibility = View.VISIBLE
                            requireView().findViewById<View>(R.id.guardTv)!!.visibility = View.VISIBLE
                            kv.encode("guard_is_scanned", true)
                            startActivityForResult(intent, CommonConfig.DOOR_BIND_REQUEST_CODE)
                        } else {//其他链接:打开话题
                            if (str.startsWith("http://service.example/home")) {
                                // Takes the text after "topic_id=" up to the next "&". Example:
                                // "...?topic_id=42" gives "42". A missing or non-numeric value
                                // opens nothing.
                                val topicId = str.substringAfter("topic_id=", "").substringBefore('&').toIntOrNull()
                                if (topicId != null) goToActivity(TopicActivity::class.java, "topic_id" to topicId)
                            }
                        }
                    } else {
                        // A non-URL code opens a user page only when its text starts with js_. The
                        // whole text, prefix included, is passed as user_id, and any other text is
                        // ignored.
                        val str = obj.originalValue
                        if (str.startsWith("js_")) {//用户编号
                            val intent = Intent(requireActivity(), OtherActivity::class.java)
                            intent.putExtra("user_id", str)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Public entry that opens the edit screen in courtyard mode with a preset data type and detail
     * text.
     */
    fun goToPlusEdit(text: String, type: String) {
        goToActivity(
            PlusEditActivity::class.java,
            "show_type" to "activity_plus_edit_courtyard",
            "data_type" to type,
            "data_detail" to text
        )
    }

    /**
     * Builds an intent with one extra per pair, chosen by the value's runtime type, and starts it
     * from the host activity.
     */
    private fun goToActivity(clazz: Class<*>, vararg params: Pair<String, Any>) {
        val intent = Intent(activity, clazz)
        for ((key, value) in params) {
            // Values of any other type are skipped without error. For example, "topic_id" to 42
            // takes the Int branch and is stored as an int extra.
            when (value) {
                is Int -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is ArrayList<*> -> {
                    //按键名区分 Parcelable 列表与字符串列表
                    if (key == "data_list" || key == "data_parcelable_list") {
                        // The casts are unchecked, so a list whose elements do not match the
                        // chosen kind is not caught here.
                        @Suppress("UNCHECKED_CAST")
                        intent.putParcelableArrayListExtra(key, value as ArrayList<Parcelable>)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        intent.putStringArrayListExtra(key, value as ArrayList<String>)
                    }
                }
            }
        }
        activity?.startActivity(intent)
    }
}
