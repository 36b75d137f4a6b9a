/*
 * Shows a web page inside an AgentWeb view, using the address from the launching intent's "link"
 * extra, with a back image that closes the screen. On API 23+ initView first lays content under a
 * light status bar, then builds the web view inside the layout's linear container. Any exception
 * during that setup is printed and the activity finishes. The pause, resume and destroy overrides
 * forward to AgentWeb's web lifecycle only after mAgentWeb has been assigned.
 */
package com.jalsaren.homelibrary.pay

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.util.StatusBarUtils2
import com.just.agentweb.AgentWeb

class PayWebActivity : BaseActivity() {
    /**
     * Assigned only when initView's setup succeeds, so every lifecycle override checks
     * isInitialized before touching it.
     */
    private lateinit var mAgentWeb : AgentWeb
    private lateinit var link : String
    override fun getLayoutId(): Int {
        return R.layout.activity_pay_web
    }

    override fun initView() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            val view = window.decorView
            view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            StatusBarUtils2.StatusBarLightMode(this)
        }
        try {
            link = intent.getStringExtra("link")
            findViewById<ImageView>(R.id.back).setOnClickListener {
                finish()
            }
            // The view fills the linear container, shows the default progress indicator, and loads
            // link at once.
            mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(
                    findViewById(R.id.linear),
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                )
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(link)
        }catch (e : Exception){
            e.printStackTrace()
            finish()
        }
    }

    override fun initData() {

    }

    override fun netSuccess(data: Any) {

    }

    override fun netFailed(data: Any?) {
    }

    override fun onDestroy() {
        // The web side is torn down before super.onDestroy.
        if (::mAgentWeb.isInitialized) mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        if (::mAgentWeb.isInitialized) mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        if (::mAgentWeb.isInitialized) mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }
}
