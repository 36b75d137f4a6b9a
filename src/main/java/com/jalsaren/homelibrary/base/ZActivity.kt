/*
 * Base activity that, on create, applies a custom density, sets the layout from getLayoutId and
 * then calls initView before initData. It reports resume and pause to MobclickAgent. On destroy it
 * detaches two lazily built presenters. It also builds signed request maps from a token stored in
 * the default MMKV.
 */
package com.jalsaren.homelibrary.base

import android.app.Dialog
import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import com.jalsaren.homelibrary.util.Density
import com.jalsaren.homelibrary.util.ParamsUtils
import com.jalsaren.homelibrary.util.ToastUtil
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

abstract class ZActivity : AppCompatActivity(), IView, IViews {
    var loading: LoadingDialog? = null
    private var loadDialog: Dialog? = null
    var kv = MMKV.defaultMMKV()

    protected fun getDataMap() = getDataMap(HashMap())

    // adds token and timestamp, then signs the whole map
    protected fun getDataMap(map: HashMap<String, Any>): HashMap<String, Any> {
        map["token"] = kv.decodeString("token", "")
        val timestamp = ParamsUtils.getTimeStamp()
        map["timestamp"] = timestamp
        map.remove("sign")
        val sign = ParamsUtils.getSign(map)
        map["sign"] = sign
        return map
    }

    /**
     * With no network a toast is shown and nothing is forwarded. Otherwise data must be non-null,
     * because the !! throws on null.
     */
    override fun onISuccess(data: Any?) {
        if (!NetWorkUtils.hasNetwork(this)) ToastUtil.showToast(
            this,
            "无可用网络，请检查网络是否连接"
        ) else netSuccess(data!!)
    }

    protected fun netSuccess(data: Any) {}

    override fun onIFailed(error: String?) {
        netFailed(error!!)
    }

    protected fun netFailed(error: Any) {}
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    /**
     * Density is applied before setContentView, so the inflated views use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Density.setCustomDensity(this)
        setContentView(getLayoutId())
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * Both presenter properties are lazy, so this reads them and creates any presenter that was
     * never used before detaching it.
     */
    override fun onDestroy() {
        super.onDestroy()
        mIPresenterImplement.onDetached()
        mIPresenterImplements.onDetached()
    }

    protected abstract fun getLayoutId(): Int

    protected abstract fun initData()

    protected abstract fun initView()

    /**
     * Each presenter is built on first access with this activity as its view.
     */
    private val mIPresenterImplement by lazy { IPresenterImplement(this) }
    val mIPresenterImplements by lazy { IPresenterImplements(this) }

}
