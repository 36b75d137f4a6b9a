/*
 * Shows a WebView for community charging and door-access pages, with a title bar, a back button
 * and a share button above it. onCreate reads the "charger_url" extra, picks a title from its page
 * path and passes the URL to initView. initView sets the login cookie, configures the WebView and
 * installs a client that handles every navigation itself. That client sets the title, the share
 * button and three flags (isPaidSuccess, isReadyQuit, isBinging), which the hardware back key and
 * the back button read to choose between going back in web history and finishing with RESULT_OK.
 * The share button captures the visible page as a bitmap and offers it to two share platforms in a
 * bottom popup.
 */
package com.jalsaren.homelibrary

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig

import java.util.HashMap

/**
 * 小区充电桩
 */
private const val TAG = "ChargeStationActivity"

class ChargeStationActivity : AppCompatActivity() {
    lateinit var webView:WebView
    lateinit var title:TextView
    lateinit var back:ImageView
    lateinit var shareTv:TextView
    /**
     * Set when a navigation to a "charge_result" page is seen. While it is set, back navigation
     * shows the charging title, and the next app-scheme payment link loads deviceUrl instead of
     * opening an external app.
     */
    private var isPaidSuccess = false
    /**
     * Holds the first "choose_port?device_serial" URL seen; the null check keeps later ones from
     * replacing it, so payments always return to that port page.
     */
    private var deviceUrl:String? =null
    /**
     * When true, back finishes the activity even if the WebView has history. It is set after
     * returning to deviceUrl from a payment and cleared when a payment web page loads.
     */
    private var isReadyQuit = false
    /**
     * True only when the start page is not the community page, not the menu home page and not a
     * qr_charge device page. It lets back navigation restore the binding title.
     */
    private var isBinging = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_station)
        webView = findViewById<WebView>(R.id.charge_webview)!!
        title = findViewById<TextView>(R.id.titles)!!
        back =  findViewById<ImageView>(com.shuyu.gsyvideoplayer.lib.R.id.back)!!
        shareTv= findViewById<TextView>(R.id.share)!!
        val bundle = intent
        // Both the extras and the "charger_url" value are asserted non-null, so a launch without
        // them throws.
        val url = bundle.extras!!.getString("charger_url")!!
        // Callers send the page on their own hosts (service.example, scan.example): compare the page only.
        when (page(url)) {
            "my_home_mj" -> {
                title.text = "我的小区"
                shareTv.visibility = View.VISIBLE
            }
            "home?isreload=1&channel=caidanlan" -> {
                title.text = ""
            }
            else -> {
                // For example, a start page of "qr_charge?device_serial=…" keeps the layout's
                // default title and leaves isBinging false.
                if (!page(url).startsWith("qr_charge?device_serial")){
                    title.text = "绑定小区"
                    isBinging = true
                }
            }
        }
        initView(url)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack() && !isReadyQuit) {
                webView.goBack()
                // goBack only requests navigation, so the title still belongs to the page being
                // left. Leaving the community page reached from binding restores the binding title
                // and hides share, and the isPaidSuccess check below then overrides the title.
                if (title.text == "我的小区"&&isBinging) {
                    title.text = "绑定小区"
                    shareTv.visibility = View.GONE
                }
                if (isPaidSuccess){
                    title.text = "家时充电桩"
                }
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Draws the webView field at its measured size into a new ARGB_8888 bitmap. It returns null
     * before layout, when width or height is 0, and the share click turns that into a failure
     * toast.
     */
    internal fun getBitmap(web: WebView): Bitmap? {
        val mWeb = webView
        val measuredWidth = mWeb.measuredWidth
        val measuredHeight = mWeb.measuredHeight
        var bitmap: Bitmap? = null
        if (measuredWidth > 0 && measuredHeight > 0) {
            bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap!!)
            mWeb.draw(canvas)
        }
        return bitmap
    }

    /**
     * 缩放到原图的1/3
     * @param src source bmp
     * @return scaled bmp
     */
    private fun scaleBitmap(src: Bitmap): Bitmap {
        // Integer division: a 1080x1920 capture becomes 360x640. A source under 3 pixels wide or
        // high gives 0, which createScaledBitmap rejects.
        val toX = src.width / 3
        val toY = src.height / 3
        val bitmap = Bitmap.createScaledBitmap(src, toX, toY, false)
        return bitmap
    }

    internal fun share(bmp: Bitmap, platformType: SHARE_MEDIA) {
        var dstBmp = bmp
        // Only QQ gets the reduced copy; WeChat shares the full capture.
        if (platformType == SHARE_MEDIA.QQ) {
            //  将获取的bitmap压缩到原来的1/3 qq支持的话
            dstBmp = scaleBitmap(bmp)
        }

        Log.e(TAG, " src bmp width " + bmp.width + " height " + bmp.height + " dst bmp width " + dstBmp.width + " height " + dstBmp.height + " ")
        val image = UMImage(this, dstBmp)
        // The outcome arrives in umShareListener, which shows a toast only on success or error.
        ShareAction(this).setPlatform(platformType)
                .withText("小区门禁的二维码")
                .withMedia(image)
                .setCallback(umShareListener)
                .share()
    }
    private fun initView(url:String) {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        shareTv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The page is captured when share is clicked, so the popup sends the page as it
                // looked then, even if it changes while the popup is open.
                val bitmap = getBitmap(webView)
                if (null != bitmap){
                    QuickPopupBuilder.with(this@ChargeStationActivity)
                            .contentView(R.layout.share_pop_up)
                            .config(QuickPopupConfig()
                                    .gravity(Gravity.BOTTOM)
                                    .withClick(R.id.we_chat,object : View.OnClickListener{
                                        override fun onClick(v: View?) {
                                            share(bitmap, SHARE_MEDIA.WEIXIN)
                                        }
                                    })
                                    .withClick(R.id.qq,object : View.OnClickListener{
                                        override fun onClick(v: View?) {
                                            share(bitmap, SHARE_MEDIA.QQ)
                                        }
                                    })
                            )
                            .show()
                }else{
                    Toast.makeText(this@ChargeStationActivity,"二维码分享失败",Toast.LENGTH_LONG).show()
                }
            }
        })
        back.setOnClickListener(object :View.OnClickListener{
            // Same rule as onKeyDown, but the paid check runs first: after a payment the charging
            // title is set, so the community-title check no longer matches.
            override fun onClick(v: View?) {
                if (webView.canGoBack() && !isReadyQuit) {
                    webView.goBack()
                    if (isPaidSuccess){
                        title.text = "家时充电桩"
                    }
                    if (title.text == "我的小区"&&isBinging) {
                        title.text = "绑定小区"
                        shareTv.visibility = View.GONE
                    }
                } else {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

        })
        // The cookie is set before loadUrl so the first request carries the token. With no stored
        // token nothing is set, and the page loads without it.
        setCookie(url)
        val additionalHeaders = HashMap<String, String>()
        additionalHeaders["Referer"] = "http://charge.portal.example"
        val webSettings = webView.getSettings()
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.builtInZoomControls = true
        val ua = webView.getSettings().getUserAgentString()
        // Appends the app marker to the default user agent with no separator.
        webView.getSettings().setUserAgentString(ua + "jiashiapp")
        // The true argument also clears disk files, so each opening fetches the pages again.
        webView.clearCache(true)
        webView.loadUrl(url, additionalHeaders)
        // shouldOverrideUrlLoading always returns true and loads each URL itself. Every navigation
        // after the first load therefore passes through the checks below.
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (page(url).startsWith("choose_port?device_serial")&&deviceUrl == null){
                    deviceUrl = url
                }
                if (page(url) == "my_home_mj") {
                    title.text = "我的小区"
                    shareTv.visibility = View.VISIBLE
                }
                val headers = HashMap<String, String>()
                // Payment web pages are loaded with the same Referer header as the first request.
                if (url.contains("wx.tenpay.com") || url.contains("alipay.com")) {
                    headers["Referer"] = "http://charge.portal.example"
                    view.loadUrl(url, headers)
                    isReadyQuit = false
                } else if (url.contains("alipays://platformapi") || url.contains("weixin://wap/pay")) {
                    if (isPaidSuccess) {
                      view.loadUrl(deviceUrl)
                      isPaidSuccess = false
                      isReadyQuit = true
                    } else {
                        try {
                            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Log.e(TAG, " ActivityNotFoundException  " + e.stackTrace)

                        }

                    }
                } else {
                    // A "charge_result" page only sets the flag here; the title changes at the
                    // next back step.
                    if (page(url).startsWith("charge_result")){
                        isPaidSuccess = true
                    }else if (page(url).startsWith("my_charge_log")){
                        title.text = "充电记录"
                    }

                    view.loadUrl(url)
                }
                return true

            }
        })

    }
    /** The page of a URL: what follows its host. */
    private fun page(url: String) = url.substringAfter("://").substringAfter('/')

    /**
     * Clears session cookies, then stores "token=<value>" from the "user" preferences for url. It
     * returns whether a token was found, but initView does not read the result.
     */
    private fun setCookie(url: String): Boolean {
        val sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE)
        val token = sharedPreferences.getString("token", "")!!
        if (token.length > 0) {
            val jiaShi = "token=$token"
            val cookieManager = CookieManager.getInstance()
            // API 21 and later clear and flush through CookieManager; older versions use the
            // removeSessionCookie and CookieSyncManager calls.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeSessionCookies(null)
                cookieManager.flush()
            } else {
                cookieManager.removeSessionCookie()
                CookieSyncManager.getInstance().sync()
            }
            cookieManager.setAcceptCookie(true)
            cookieManager.setCookie(url, jiaShi)
            return true
        }
        Log.e(TAG, " token is empty setCookie fail")
        return false
    }

    /**
     * Only success and error show a toast; start and cancel do nothing.
     */
    private val umShareListener = object : UMShareListener {
        /**
         * @descrption 分享开始的回调
         */
        override fun onStart(platform: SHARE_MEDIA) {
        }

        /**
         * @descrption 分享成功的回调
         */
        override fun onResult(platform: SHARE_MEDIA) {
            Toast.makeText(this@ChargeStationActivity, "分享成功", Toast.LENGTH_LONG).show()
        }

        /**
         * @descrption 分享失败的回调
         */
        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            Toast.makeText(this@ChargeStationActivity, "分享失败", Toast.LENGTH_LONG).show()
        }


        /**
         * @descrption 分享取消的回调
         */
        override fun onCancel(platform: SHARE_MEDIA) {
        }
    }
}
