/*
 * Gathers the extension and top-level helpers that activities and fragments call for unit
 * conversion, network requests, navigation, image loading, login gating and sharing. A request
 * starts with getDataMap or getPageMap, which add token, timestamp and sign to the parameters.
 * doPost then hands the map to the presenter's onPostsCallBack, which forwards it to the model and
 * casts the reply to the reified type. Navigation helpers pack Pair arguments into Intent extras
 * by runtime type, and the CheckLogin variants run only when checkLogin allows it. Login checks
 * share the static BaseFragment.token, and @JvmName keeps wrappers from clashing with extensions
 * that compile to the same static signature.
 */
package com.jalsaren.homelibrary.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.base.BaseDBActivity
import com.jalsaren.homelibrary.base.BaseDBFragment
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.base.IPresenterImplement
import com.jalsaren.homelibrary.base.IPresenterImplements
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.ShareData
import com.jalsaren.homelibrary.login.LoginActivity
import com.jalsaren.homelibrary.login.OauthActivity
import com.jalsaren.homelibrary.my.SetMessage
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat
import java.util.Calendar
import kotlin.math.roundToInt
import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig

// kotlin扩展函数
fun <T1, T2, R> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
    // Runs block only when both arguments are non-null, handing them over as non-null types, and
    // returns its result; otherwise returns null, so a null result can also come from block
    // itself.
    return if (p1 != null && p2 != null) block(p1, p2) else null
}

/**
 * Unit variant with a fallback: block runs when both values are non-null, otherwise doSometing
 * runs (a no-op by default), so exactly one of the two lambdas is invoked.
 */
fun <T1, T2> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> Unit, doSometing: () -> Unit = {}) {
    if (p1 != null && p2 != null) block(p1, p2) else doSometing()
}

/** The receiver form `a.safeLet(b) { a, b -> }` of safeLet. */
@JvmName("safeLetOn")
fun <T1, T2, R> T1?.safeLet(p2: T2?, block: (T1, T2) -> R): R? = safeLet(this, p2, block)

/**
 * Counts a SIM as present when TelephonyManager reports a non-empty operator code;
 * TextUtils.isEmpty treats null as empty too. isLogin uses this to choose between the two login
 * screens.
 */
fun hasSim(context: Context): Boolean {
    val systemService = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    return !TextUtils.isEmpty(systemService.getSimOperator())
}

fun AppCompatActivity.px2dp(px: Int): Int {
    // Example: density 2 gives scale 2, and 45px becomes 22.5, which roundToInt turns into 23.
    val scale = this.resources.displayMetrics.density
    return (px / scale).roundToInt()
}

/**
 * Adds 0.5 before truncating so the result rounds half up: density 1.5 and 15dp give 22.5 + 0.5 =
 * 23.0, so 23.
 */
fun AppCompatActivity.dp2px(dp: Int): Int {
    val scale = this.resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

/**
 * The Fragment forms read density through activity!!, so they throw unless the fragment is
 * attached.
 */
fun Fragment.px2dp(px: Int): Int {
    val scale = this.activity!!.resources.displayMetrics.density
    return (px / scale).roundToInt()
}

fun Fragment.dp2px(dp: Int): Int {
    val scale = this.activity!!.resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

@JvmName("dp2pxOf")
fun dp2px(fragment: Fragment, dp: Int): Int = fragment.dp2px(dp)

@JvmName("dp2pxOf")
fun dp2px(activity: AppCompatActivity, dp: Int): Int = activity.dp2px(dp)

/**
 * Passes T's class to onPosts so the model can build the reply type, and adapts the two lambdas to
 * a MyCallBack. The lambdas are crossinline because they run inside the anonymous object rather
 * than in this inline body; the cast to reified T is checked, so a reply of another type throws
 * ClassCastException in onSuccess.
 */
inline fun <reified T : Any> IPresenterImplement.onPostsCallBack(url: String, map: Map<String, Any>, crossinline success: (T) -> Unit, crossinline failed: (String) -> Unit) {
    mIModelImplement.onPosts(url, map, T::class.java, object : MyCallBack {
        override fun onSuccess(data: Any) {
            success(data as T)
        }

        override fun onFailed(error: String) {
            failed(error)
        }
    })
}

/**
 * Same adapter for IPresenterImplements, which the activity forms of doPost use.
 */
inline fun <reified T : Any> IPresenterImplements.onPostsCallBack(url: String, map: Map<String, Any>, crossinline success: (T) -> Unit, crossinline failed: (String) -> Unit) {
    mIModelImplement.onPosts(url, map, T::class.java, object : MyCallBack {
        override fun onSuccess(data: Any) {
            success(data as T)
        }

        override fun onFailed(error: String) {
            failed(error)
        }
    })
}

/**
 * When mIPresenterImplement is null no request is made and neither lambda runs; failed defaults to
 * a no-op.
 */
inline fun <reified T : Any> BaseDBFragment.doPost(url: String, map: Map<String, Any>, crossinline success: (T) -> Unit, crossinline failed: (String) -> Unit = {}) {
    mIPresenterImplement?.onPostsCallBack<T>(url, map, success, failed)
}

/**
 * Same as the BaseDBFragment form, except that an exception thrown while the request is being
 * started here is caught and dropped, and then neither callback runs.
 */
inline fun <reified T : Any> BaseFragment.doPost(url: String, map: Map<String, Any>, crossinline success: (T) -> Unit, crossinline failed: (String) -> Unit = {}) {
    try {
        mIPresenterImplement?.onPostsCallBack<T>(url, map, success, failed)
    } catch (e: Exception) {
    }
}

/**
 * Treats code 0 as success and runs success; any other code, negative ones included, shows message
 * as a short toast instead.
 */
inline fun Fragment.onSuccess(code: Int, message: String, success: () -> Unit) {
    if (code == 0)
        success()
    else
        toast(message)
}

inline fun BaseActivity.onSuccess(code: Int, message: String, success: () -> Unit) {
    if (code == 0)
        success()
    else
        toast(message)
}

@JvmName("onSuccessOf")
inline fun onSuccess(fragment: Fragment, code: Int, message: String, success: () -> Unit) = fragment.onSuccess(code, message, success)

@JvmName("onSuccessOf")
inline fun onSuccess(activity: BaseActivity, code: Int, message: String, success: () -> Unit) = activity.onSuccess(code, message, success)

/**
 * Activity forms go through mIPresenterImplements; when it is null nothing is sent and no callback
 * runs.
 */
inline fun <reified T : Any> BaseActivity.doPost(url: String, map: Map<String, Any>, crossinline success: (T) -> Unit, crossinline failed: (String) -> Unit = {}) {
    mIPresenterImplements?.onPostsCallBack<T>(url, map, success, failed)
}

inline fun <reified T : Any> BaseDBActivity<ViewDataBinding, ViewModel>.doPost(url: String, map: Map<String, Any>, crossinline success: (T) -> Unit, crossinline failed: (String) -> Unit = {}) {
    mIPresenterImplements?.onPostsCallBack<T>(url, map, success, failed)
}

/**
 * The container v is made visible first, and the fragment is added into v's id only on its first
 * showing; adding an already-added fragment throws IllegalStateException, hence the isAdded check.
 * commit is asynchronous, so the fragment appears once the transaction runs.
 */
fun AppCompatActivity.showFragment(v: View, fragment: Fragment) {
    v.visibility = View.VISIBLE
    if (fragment.isAdded) {
        supportFragmentManager
                .beginTransaction()
                .show(fragment)
                .commit()
    } else {
        supportFragmentManager
                .beginTransaction()
                .add(v.id, fragment)
                .show(fragment)
                .commit()
    }
}

/**
 * Hides rather than removes, so the fragment stays added and keeps its state, and a later
 * showFragment takes the show-only branch.
 */
fun AppCompatActivity.hideFragment(v: View, fragment: Fragment) {
    v.visibility = View.GONE
    supportFragmentManager
            .beginTransaction()
            .hide(fragment)
            .commit()
}

/**
 * Expects time laid out as yyyy-MM-dd at fixed offsets: year from chars 0–3, month 5–6, day 8–9.
 * Shorter strings throw StringIndexOutOfBoundsException and non-digits throw
 * NumberFormatException.
 */
fun Fragment.getYear(time: String): Int {
    val s = time.substring(0, 4)
    return s.toInt()
}

fun Fragment.getMonth(time: String): Int {
    var s = time.substring(5, 7)
    // A leading zero is stripped before parsing, so "07" becomes "7" and gives 7; "10" does not
    // start with 0 and is left as is.
    if (s.startsWith("0")) s = s.replace("0", "")
    return s.toInt()
}

fun Fragment.getDay(time: String): Int {
    var s = time.substring(8, 10)
    if (s.startsWith("0")) s = s.replace("0", "")
    return s.toInt()
}

/**
 * Months 1, 3, 5, 7, 8, 10 and 12 give 31; month 2 gives 29 when y is divisible by 4, else 28;
 * every other value, including ones outside 1–12, gives 30.
 */
fun Fragment.getDayInMonth(m: Int, y: Int): Int {
    when (m) {
        1, 3, 5, 10, 12, 7, 8 -> return 31
        2 -> {
            if (y % 4 == 0) return 29
            return 28
        }
        else -> return 30
    }
}

/**
 * Strings that do not start with http are treated as paths and get the fixed image host prefixed;
 * other values such as resource ids or Uris go to Glide unchanged. The placeholder drawable
 * appears only when loading fails.
 */
fun Fragment.loadImg(url: Any, img: ImageView) {
    if (url is String)
        Glide.with(this.activity!!)
                .load(if (url.startsWith("http")) url else "http://img.example" + url)
                .error(R.drawable.img_placeholder)
                .into(img)
    else
        Glide.with(this.activity!!).load(url).error(R.drawable.img_placeholder).into(img)
}

@JvmName("loadImgOf")
fun loadImg(fragment: Fragment, url: Any, img: ImageView) = fragment.loadImg(url, img)

/**
 * Target.SIZE_ORIGINAL makes Glide decode at the image's own size instead of fitting the view, and
 * the placeholder shows both while loading and on error.
 */
fun Fragment.loadOriginalImg(url: String, img: ImageView) {
    Glide.with(this.activity!!)
            .load(if (url.startsWith("http")) url else "http://img.example" + url)
            .apply(RequestOptions().placeholder(R.drawable.img_placeholder).override(Target.SIZE_ORIGINAL))
            .error(R.drawable.img_placeholder)
            .into(img)
}


/**
 * url is a resource id; DiskCacheStrategy.RESOURCE caches the decoded result rather than the
 * source data.
 */
fun AppCompatActivity.loadGif(url: Int, img: ImageView) {
    Glide.with(this).asGif().diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(url).into(img)
}

@JvmName("loadGifOf")
fun loadGif(activity: AppCompatActivity, url: Int, img: ImageView) = activity.loadGif(url, img)

/**
 * An empty BaseFragment.token counts as logged out. The user then goes to OauthActivity when a SIM
 * is present and kv.decodeString("login") is non-empty, otherwise to LoginActivity. The hosting
 * activity is finished either way, so false also means the current screen is closing.
 */
fun BaseFragment.isLogin(): Boolean {
    if (BaseFragment.token == "") {
        if (hasSim(this.activity!!) && kv.decodeString("login", "") != "")
            this@isLogin.activity?.startActivity(Intent(this.activity, OauthActivity::class.java))
        else
            this@isLogin.activity?.startActivity(Intent(this.activity, LoginActivity::class.java))
        this.activity!!.finish()
        return false
    }
    return true
}

/**
 * Same decision for activities; it reads the token kept on BaseFragment, so both forms see one
 * login state.
 */
fun BaseActivity.isLogin(): Boolean {
    if (BaseFragment.token == "") {
        if (hasSim(this) && kv.decodeString("login", "") != "") this.startActivity(Intent(this, OauthActivity::class.java))
        else this.startActivity(Intent(this, LoginActivity::class.java))
        this.finish()
        return false
    }
    return true
}

@JvmName("isLoginOf")
fun isLogin(fragment: BaseFragment): Boolean = fragment.isLogin()

@JvmName("isLoginOf")
fun isLogin(activity: BaseActivity): Boolean = activity.isLogin()

/**
 * Mutates and returns the given map. token and timestamp go in first, then any old sign is
 * removed, and only after that is sign computed from the map. The sign thus covers token and
 * timestamp but never a stale sign left by an earlier call on the same map.
 */
fun BaseFragment.getDataMap(map: HashMap<String, Any>): HashMap<String, Any> {
    map["token"] = kv.decodeString("token", "")
    map["timestamp"] = ParamsUtils.getTimeStamp()
    map.remove("sign")
    map["sign"] = ParamsUtils.getSign(map)
    return map
}

fun BaseDBFragment.getDataMap(map: HashMap<String, Any>): HashMap<String, Any> {
    map["token"] = kv.decodeString("token", "")
    map["timestamp"] = ParamsUtils.getTimeStamp()
    map.remove("sign")
    map["sign"] = ParamsUtils.getSign(map)
    return map
}

/**
 * Later pairs with a repeated key overwrite earlier ones, and pairs named token, timestamp or sign
 * are overwritten by getDataMap.
 */
fun BaseFragment.getDataMap(vararg params: Pair<String, Any>): HashMap<String, Any> {
    val map = HashMap<String, Any>()
    for (param in params) {
        map[param.first] = param.second
    }
    return getDataMap(map)
}

@JvmName("getDataMapOf")
fun getDataMap(fragment: BaseFragment, vararg params: Pair<String, Any>): HashMap<String, Any> = fragment.getDataMap(*params)

@JvmName("getDataMapOf")
fun getDataMap(fragment: BaseFragment, map: HashMap<String, Any>): HashMap<String, Any> = fragment.getDataMap(map)

/**
 * page and limit go in before the caller's pairs, so a pair such as "limit" to 20 replaces the
 * default 10; the map is then signed by getDataMap.
 */
fun BaseFragment.getPageMap(page: Int, vararg params: Pair<String, Any>): HashMap<String, Any> {
    val map = HashMap<String, Any>()
    map["page"] = page
    map["limit"] = 10
    for (param in params) {
        map[param.first] = param.second
    }
    return getDataMap(map)
}

@JvmName("getPageMapOf")
fun getPageMap(fragment: BaseFragment, page: Int, vararg params: Pair<String, Any>): HashMap<String, Any> = fragment.getPageMap(page, *params)

/**
 * Same paging defaults for activities, signed by the getDataMap that takes a BaseActivity
 * receiver.
 */
fun BaseActivity.getPageMap(page: Int, vararg params: Pair<String, Any>): HashMap<String, Any> {
    val map = HashMap<String, Any>()
    map["page"] = page
    map["limit"] = 10
    for (param in params) {
        map[param.first] = param.second
    }
    return getDataMap(map)
}

/**
 * Builds the map from the pairs alone, with no paging keys, before signing.
 */
fun BaseActivity.getDataMapWithParams(vararg params: Pair<String, Any>): HashMap<String, Any> {
    val map = HashMap<String, Any>()
    for (param in params) {
        map[param.first] = param.second
    }
    return getDataMap(map)
}

fun BaseDBFragment.getDataMap(vararg params: Pair<String, Any>): HashMap<String, Any> {
    val map = HashMap<String, Any>()
    for (param in params) {
        map[param.first] = param.second
    }
    return getDataMap(map)
}

/**
 * Needs an attached fragment because of activity!!.
 */
fun Fragment.toast(s: String) {
    Toast.makeText(this.activity!!, s, Toast.LENGTH_SHORT).show()
}

fun Activity.toast(s: String) {
    Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
}

@JvmName("toastOf")
fun toast(fragment: Fragment, s: String) = fragment.toast(s)

@JvmName("toastOf")
fun toast(activity: Activity, s: String) = activity.toast(s)

fun Fragment.loadVideoImg(url: Any, img: ImageView) {
    if (url is String && url.startsWith("http"))
        Glide.with(this.activity!!).load(url).into(img)
    else
        Glide.with(this.activity!!).load(url).into(img)
}

@JvmName("loadVideoImgOf")
fun loadVideoImg(fragment: Fragment, url: Any, img: ImageView) = fragment.loadVideoImg(url, img)

/**
 * Remote http strings ask Glide for the frame at 1000 microseconds, centered inside the view.
 * Other strings are read as local file paths through Uri.fromFile, and non-strings pass straight
 * through. dontAnimate drops the cross-fade so the placeholder is replaced at once.
 */
fun BaseActivity.loadVideoImg(url: Any, img: ImageView) {
    if (url is String && url.startsWith("http"))
        Glide.with(this)
                .load(url)
                .apply(RequestOptions()
                        .frame(1000).centerInside())
                .placeholder(R.drawable.img_placeholder)
                .dontAnimate()
                .into(img)
    else
        Glide.with(this)
                .load(if (url is String) Uri.fromFile(File(url)) else url)
                .placeholder(R.drawable.img_placeholder)
                .dontAnimate()
                .into(img)
}

@JvmName("loadVideoImgOf")
fun loadVideoImg(activity: BaseActivity, url: Any, img: ImageView) = activity.loadVideoImg(url, img)

/**
 * Same prefixing rule as the Fragment form, but it uses the activity as Glide's context, so no
 * attachment is needed.
 */
fun Activity.loadImg(url: Any, img: ImageView) {
    if (url is String)
        Glide.with(this)
                .load(if (url.startsWith("http")) url else "http://img.example" + url)
                .error(R.drawable.img_placeholder)
                .into(img)
    else
        Glide.with(this).load(url).error(R.drawable.img_placeholder).into(img)
}

@JvmName("loadImgOf")
fun loadImg(activity: Activity, url: Any, img: ImageView) = activity.loadImg(url, img)

/**
 * Starts T with no extras; when the fragment is detached, activity is null and the safe call skips
 * both building the Intent and starting it.
 */
inline fun <reified T : Activity> Fragment.goToActivity() {
    this.activity?.startActivity(Intent(this.activity, T::class.java))
}


inline fun <reified T : Activity> AppCompatActivity.goToActivity() {
    startActivity(Intent(this, T::class.java))
}

/**
 * Navigates only when checkLogin returns true; the pairs become extras through the matching
 * goToActivity.
 */
inline fun <reified T : Activity> BaseFragment.goToActivityCheckLogin(vararg params: Pair<String, Any>) {
    if (checkLogin()) this@goToActivityCheckLogin.goToActivity<T>(*params)
}

inline fun <reified T : Activity> BaseDBFragment.goToActivityCheckLogin(vararg params: Pair<String, Any>) {
    if (checkLogin()) this@goToActivityCheckLogin.goToActivity<T>(*params)
}

inline fun <reified T : Activity> BaseActivity.goToActivityCheckLogin(vararg params: Pair<String, Any>) {
    if (checkLogin()) this@goToActivityCheckLogin.goToActivity<T>(*params)
}

/**
 * Same gate, but the Intent gets FLAG_ACTIVITY_NEW_TASK.
 */
inline fun <reified T : Activity> BaseActivity.goToActivityCheckLoginWithNewTask(vararg params: Pair<String, Any>) {
    if (checkLogin()) this@goToActivityCheckLoginWithNewTask.goToActivity<T>(*params, isNeedNewTask = true)
}

fun Fragment.loadGif(url: Int, img: ImageView) {
    Glide.with(this.activity!!).asGif().diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(url).into(img)
}

/**
 * Each value is put with the putExtra overload for its runtime type; values of any other type,
 * such as a HashMap, are skipped without error.
 */
inline fun <reified T : Activity> Fragment.goToActivity(vararg params: Pair<String, Any>) {
    val activity = this.activity
    val intent = Intent(activity, T::class.java)
    for (param in params) {
        when (param.second) {
            is Int -> intent.putExtra(param.first, param.second as Int)
            is Boolean -> intent.putExtra(param.first, param.second as Boolean)
            is String -> intent.putExtra(param.first, param.second as String)
            is Long -> intent.putExtra(param.first, param.second as Long)
            is Float -> intent.putExtra(param.first, param.second as Float)
            is Double -> intent.putExtra(param.first, param.second as Double)
            is Parcelable -> intent.putExtra(param.first, param.second as Parcelable)
            is ArrayList<*> ->
                if (param.first == "data_list" || param.first == "data_parcelable_list")
                    // Only the keys data_list and data_parcelable_list are sent as Parcelable
                    // lists; any other ArrayList goes as a String list, and these casts are
                    // unchecked because element types are erased.
                    intent.putParcelableArrayListExtra(param.first, param.second as ArrayList<Parcelable>)
                else
                    intent.putStringArrayListExtra(param.first, param.second as ArrayList<String>)
        }
    }
    this.activity?.startActivity(intent)
}

/**
 * Unlike the Fragment form, every ArrayList is sent as a String list whatever its key.
 */
inline fun <reified T : Activity> AppCompatActivity.goToActivity(vararg params: Pair<String, Any>, isNeedNewTask: Boolean = false) {
    val intent = Intent(this, T::class.java)
    for (param in params) {
        when (param.second) {
            is Int -> intent.putExtra(param.first, param.second as Int)
            is Boolean -> intent.putExtra(param.first, param.second as Boolean)
            is String -> intent.putExtra(param.first, param.second as String)
            is Long -> intent.putExtra(param.first, param.second as Long)
            is Float -> intent.putExtra(param.first, param.second as Float)
            is Double -> intent.putExtra(param.first, param.second as Double)
            is Parcelable -> intent.putExtra(param.first, param.second as Parcelable)
            is ArrayList<*> -> intent.putStringArrayListExtra(param.first, param.second as ArrayList<String>)
        }
    }
    // Assigning flags replaces any flags already on the intent, leaving only
    // FLAG_ACTIVITY_NEW_TASK.
    if (isNeedNewTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
}

fun addComma(s: String): String {
    val p = DecimalFormat(",###")
    return p.format(s.toDouble())
}

/**
 * Builds a web share card. A body containing cntindex is checked first, then link, and both keep
 * data.title with a fixed description and data.img as thumbnail. Any other body becomes the title
 * unless empty, the thumbnail falls back to the app icon when img is null or empty, and the
 * description is prefixed with data.nickname. The card goes to data.type, with
 * SetMessage().umshare as the result callback.
 */
fun Fragment.shareApp(data: ShareData) {
    val web = UMWeb(data.url)
    if (data.body.indexOf("cntindex") != -1) {
        web.setTitle(data.title)
        web.setDescription("\u4e00\u672c\u503c\u5f97\u548c\u5bb6\u4eba\u5171\u8bfb\u7684\u597d\u4e66")
        web.setThumb(UMImage(activity, data.img))
    } else if (data.body.indexOf("link") != -1) {
        web.setTitle(data.title)
        web.setDescription("\u4e00\u7bc7\u503c\u5f97\u5bb6\u4eba\u5171\u4eab\u7684\u597d\u6587")
        web.setThumb(UMImage(activity, data.img))
    } else {
        if (data.body == "") {
            web.setTitle(data.title)
        } else {
            web.setTitle(data.body)
        }
        if (!data.img.isNullOrEmpty()) {
            web.setThumb(UMImage(activity, ImgUtil.getUrl(data.img)))
        } else {
            web.setThumb(UMImage(activity, R.mipmap.icon))
        }
        web.setDescription(data.nickname + "\uff1a\u6211\u6709\u4e00\u6761\u7cbe\u5f69\u7684\u5bb6\u65f6\u5206\u4eab\u7ed9\u4f60\uff0c\u8fd9\u4e00\u523b\uff0c\u53ea\u613f\u548c\u4f60\u5206\u4eab")
    }
    ShareAction(activity).setPlatform(data.type).withMedia(web)
            .setCallback(SetMessage().umshare(activity)).share()
}

fun BaseActivity.shareApp(data: ShareData) {
    val web = UMWeb(data.url)
    if (data.body.indexOf("cntindex") != -1) {
        web.setTitle(data.title)
        web.setDescription("\u4e00\u672c\u503c\u5f97\u548c\u5bb6\u4eba\u5171\u8bfb\u7684\u597d\u4e66")
        web.setThumb(UMImage(this, data.img))
    } else if (data.body.indexOf("link") != -1) {
        web.setTitle(data.title)
        web.setDescription("\u4e00\u7bc7\u503c\u5f97\u5bb6\u4eba\u5171\u4eab\u7684\u597d\u6587")
        web.setThumb(UMImage(this, data.img))
    } else {
        if (data.body == "") {
            web.setTitle(data.title)
        } else {
            web.setTitle(data.body)
        }
        // This form also treats a one-character img as absent, using the app icon unless the
        // length exceeds 1.
        if (data.img.length > 1) {
            web.setThumb(UMImage(this, ImgUtil.getUrl(data.img)))
        } else {
            web.setThumb(UMImage(this, R.mipmap.icon))
        }
        web.setDescription(data.nickname + "\uff1a\u6211\u6709\u4e00\u6761\u7cbe\u5f69\u7684\u5bb6\u65f6\u5206\u4eab\u7ed9\u4f60\uff0c\u8fd9\u4e00\u523b\uff0c\u53ea\u613f\u548c\u4f60\u5206\u4eab")
    }
    ShareAction(this).setPlatform(data.type).withMedia(web)
            .setCallback(SetMessage().umshare(this)).share()
}

/**
 * Shows a bottom-centered popup. Each share button first checks that the target client app is
 * installed, then stores the platform in data.type and calls shareApp, so the passed ShareData
 * keeps the last chosen platform. When the client is missing, a long toast appears instead.
 */
fun Fragment.showShareView(data: ShareData) {
    QuickPopupBuilder.with(activity)
            .contentView(R.layout.popup3)
            .config(QuickPopupConfig()
                    .gravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                    .withClick(R.id.wechat, View.OnClickListener {
                        if (JudgeAppIsExistUtils.isWeixinAvilible(activity)) {
                            data.type = SHARE_MEDIA.WEIXIN
                            shareApp(data)
                        } else {
                            ToastUtil.showToast_long(activity, "\u60a8\u672a\u5b89\u88c5\u5fae\u4fe1")
                        }
                    }, true)
                    .withClick(R.id.sharejiashi, View.OnClickListener {
                        // Calendar.MONTH is zero-based, hence the +1; year, month and day open the
                        // message in brackets.
                        val calendar = Calendar.getInstance()
                        val year = calendar.get(Calendar.YEAR)
                        val month = calendar.get(Calendar.MONTH) + 1
                        val day = calendar.get(Calendar.DAY_OF_MONTH)
                        // ACTION_SENDTO with a bare smsto: URI opens an SMS composer with no
                        // recipient, prefilled through the sms_body extra; the title is included
                        // only when non-null, and article_id is appended to the share link in both
                        // texts.
                        val uri = Uri.parse("smsto:")
                        val intent = Intent(Intent.ACTION_SENDTO, uri)
                        if (data.title != null) {
                            intent.putExtra("sms_body",
                                    "[" + year + "\u5e74" + month + "\u6708" + day +
                                            "\u65e5]\u60f3\u4f60\u4e86\uff0c\u6211\u6709\u4e00\u6761\u5bb6\u65f6\u201c" +
                                            data.title +
                                            "\u201d\u79c1\u4fe1\u7ed9\u4f60\uff0c\u8fd9\u4e00\u523b\uff0c\u53ea\u613f\u548c\u4f60\u5206\u4eab\uff0c\u70b9\u51fbhttp://share.example/share.html?article_id=" +
                                            data.article_id + " \u5230\u3010\u5bb6\u65f6APP\u3011\u67e5\u770b\u8be6\u60c5")
                        } else {
                            intent.putExtra("sms_body",
                                    "[" + year + "\u5e74" + month + "\u6708" + day +
                                            "\u65e5]\u60f3\u4f60\u4e86\uff0c\u6211\u6709\u4e00\u6761\u5bb6\u65f6\u79c1\u4fe1\u7ed9\u4f60\uff0c\u8fd9\u4e00\u523b\uff0c\u53ea\u613f\u548c\u4f60\u5206\u4eab\uff0c\u70b9\u51fbhttp://share.example/share.html?article_id=" +
                                            data.article_id + " \u5230\u3010\u5bb6\u65f6APP\u3011\u67e5\u770b\u8be6\u60c5")
                        }
                        startActivity(intent)
                    }, true)
                    .withClick(R.id.circle_of_friends, View.OnClickListener {
                        if (JudgeAppIsExistUtils.isWeixinAvilible(activity)) {
                            data.type = SHARE_MEDIA.WEIXIN_CIRCLE
                            shareApp(data)
                        } else {
                            ToastUtil.showToast_long(activity, "\u60a8\u672a\u5b89\u88c5\u5fae\u4fe1")
                        }
                    }, true)
                    .withClick(R.id.qq, View.OnClickListener {
                        if (JudgeAppIsExistUtils.isQQClientAvailable(activity)) {
                            data.type = SHARE_MEDIA.QQ
                            shareApp(data)
                        } else {
                            ToastUtil.showToast_long(activity, "\u60a8\u672a\u5b89\u88c5QQ")
                        }
                    }, true)
                    .withClick(R.id.sina, View.OnClickListener {
                        if (JudgeAppIsExistUtils.isWeiboIAvilible(activity)) {
                            data.type = SHARE_MEDIA.SINA
                            shareApp(data)
                        } else {
                            ToastUtil.showToast_long(activity, "\u60a8\u672a\u5b89\u88c5\u5fae\u535a")
                        }
                    }, true))
            .show()
}

/**
 * Same prefixing rule as loadImg, returned as a string.
 */
fun getUrl(s: String): String {
    return if (s.startsWith("http")) s else "http://img.example" + s
}

/**
 * Renamed because this extension compiles to the same static getUrl(String) as the function above.
 */
@JvmName("getUrlOf")
fun String.getUrl(): String = getUrl(this)

/**
 * Writes the view's drawing cache as a quality-100 JPEG into a Screenshot folder under the
 * external cache dir, named with the current millisecond time, and returns its absolute path. Any
 * exception, including one from a null drawing cache when the view has not been laid out, is
 * logged and gives null.
 */
fun Fragment.getViewBitmapPath(view: View): String? {
    view.buildDrawingCache()
    val filePic: File
    val screenshotPath: String
    val screenDir = File(activity!!.externalCacheDir, "Screenshot")
    //判定目录是否存在，不存在则创建
    if (!screenDir.exists()) {
        // The result of mkdir is ignored; if the folder cannot be made, opening the file throws
        // and the function returns null.
        screenDir.mkdir()
    }
    try {
        // 新建图片文件
        filePic = File(screenDir, "jiashi" + System.currentTimeMillis() + ".jpg")
        // use closes the stream even when compress throws.
        FileOutputStream(filePic).use { fos ->
            view.drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
        }
        screenshotPath = filePic.absolutePath
        return screenshotPath
    } catch (e: Exception) {
        Log.e("111", e.message.toString())
        e.printStackTrace()
        return null
    }

}
