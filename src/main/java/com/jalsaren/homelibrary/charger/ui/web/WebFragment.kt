/*
 * Shows a charger web page inside a WebView whose title and URL depend on the fragment's
 * arguments. onCreateView picks the title from the type argument, and initWebView then loads the
 * URL. setCookie runs first so the stored login token is already in the cookie store when the
 * first request goes out. A custom WebViewClient takes every later navigation: payment pages get a
 * Referer header, payment app schemes go to an external app, and everything else stays in the
 * WebView. The back icon walks back through the page history before it closes the activity.
 */
package com.jalsaren.homelibrary.charger.ui.web

import com.jalsaren.homelibrary.common.CommonConfig
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils

private val TAG = "WebFragment"

// 充电卡
class WebFragment : Fragment() {
    private lateinit var titleText: TextView
    private lateinit var backImg: ImageView
    /**
     * Not private and lateinit; it only holds a view after onCreateView has run.
     */
    lateinit var webView: WebView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        StatusBarUtils.setStatusBarColor(requireActivity(), R.color.white)
        val root = inflater.inflate(R.layout.charger_webview_fragment, container, false)
        backImg = root.findViewById(com.shuyu.gsyvideoplayer.lib.R.id.back)
        titleText = root.findViewById(R.id.charger_web_title)
        webView = root.findViewById(R.id.webview)
        backImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Goes back through in-page history first, so the activity closes only once the
                // WebView has no earlier page.
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    requireActivity().finish()
                }
            }
        })
        // With no arguments the comparison meets null and fails, so the card title is the default;
        // only the order type shows the records title.
        titleText.setText(if (arguments?.getInt(CommonConfig.CHARGER_URL_TYPE_KEY) == CommonConfig.CHARGER_ORDER) "充电记录" else "充电卡")
        // Missing arguments or a missing URL fall back to the charge card page.
        initWebView(arguments?.getString(CommonConfig.CHARGER_URL_KEY) ?: CHARGE_URL)
        return root
    }

    private fun initWebView(url: String) {
        setCookie()
        val extraHeaders = HashMap<String, String>()
        extraHeaders["Referer"] = "http://charge.example"
        val webSettings: WebSettings = webView.getSettings()
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.builtInZoomControls = true
        // The suffix is appended with no separator, so the page sees it joined to the end of the
        // default agent string.
        val userAgent = webSettings.userAgentString + "jiashiapp"
        webSettings.setUserAgentString(userAgent)
        // Passing true also removes cached disk files, so every page is fetched again from the
        // network.
        webView.clearCache(true)
        webView.loadUrl(url, extraHeaders)
        webView.setWebViewClient(object : WebViewClient() {
            // Always returns true, so the WebView never handles a link on its own; each branch has
            // to load or dispatch the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // For example, a URL containing alipay.com is reloaded here with the Referer
                // header, which plain link clicks would not send.
                if (url.contains("wx.tenpay.com") || url.contains("alipay.com")) {
                    val head = HashMap<String, String>()
                    head["Referer"] = "http://charge.example"
                    view.loadUrl(url, head)
                } else if (url.contains("alipays://platformapi") || url.contains("weixin://wap/pay")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Log.e(TAG, "no activity to handle payment url", e)
                    }
                } else {
                    // Other links load without the extra headers.
                    view.loadUrl(url)
                }
                return true
            }
        })
    }

    /**
     * Returns true only when a token was found and written as a cookie; the caller ignores the
     * result.
     */
    private fun setCookie(): Boolean {
        val sp: SharedPreferences = requireActivity().getSharedPreferences("user", Context.MODE_PRIVATE)
        // The empty default means a missing token goes down the failure path rather than producing
        // null.
        val token: String = sp.getString("token", "")!!
        var cookie = ""
        if (token.length > 0) {
            cookie = "token=" + token
            val cookieManager: CookieManager = CookieManager.getInstance()
            // Session cookies are cleared before the token is set, using the API that matches the
            // device's SDK level; on older devices the sync manager commits the removal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeSessionCookies(null)
                cookieManager.flush()
            } else {
                cookieManager.removeSessionCookie()
                CookieSyncManager.getInstance().sync()
            }
            cookieManager.setAcceptCookie(true)
            // Sets the cookie for the charge.example host as token=<value>; with an empty token
            // the existing cookies are left unchanged.
            cookieManager.setCookie("http://charge.example", cookie)
            return true
        }
        Log.e(TAG, " token is empty setCookie fail")
        return false
    }

    companion object {
        /**
         * Default page, used when the arguments carry no URL.
         */
        const val CHARGE_URL = "http://charge.example/my_charge_cards"
    }
}
