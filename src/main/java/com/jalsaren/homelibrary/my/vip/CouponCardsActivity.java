/*
 * Shows a coupon and card page from a fixed portal in a WebView, sending the stored login token as
 * a cookie and sending some link schemes out of the page. initView binds the views and reads the
 * token from the "user" preferences. initData then writes that token into the cookie store and
 * loads the page, so initView must run before initData or the cookie carries no token. A
 * library-scheme link opens OpenVipActivity and passes along the expirationTime extra this
 * activity received. The hardware back key walks the page history before leaving.
 */
package com.jalsaren.homelibrary.my.vip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils;
import com.shuyu.gsyvideoplayer.lib.R;

public class CouponCardsActivity extends BaseActivity{
    private static final String TAG = "CouponCardsActivity";
    @BindView(R.id.back)
    ImageView back;
    @BindView(com.jalsaren.homelibrary.R.id.toobar)
    Toolbar toobar;
    @BindView(com.jalsaren.homelibrary.R.id.webview)
    WebView webview;

    private String token;
    /**
     * Never assigned here, so the log in onKeyDown prints its default value.
     */
    private int mKeyCode;

    @Override
    protected void netSuccess(Object o) {

    }
    @Override
    protected void netFailed(Object o) {

    }
    @Override
    protected int getLayoutId() {
        return com.jalsaren.homelibrary.R.layout.activity_coupon_cards;
    }
    /**
     * Read from the launching intent in initData and forwarded unchanged to OpenVipActivity, so it
     * is null when the caller did not supply it.
     */
    private String expirationTime;
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The light status bar flag needs API 23, so older devices keep the default status bar
        // style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.FlymeSetStatusBarLightMode(this, true);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
    }

    @Override
    protected void initData() {
        // Read before any link can be clicked, so the click handler below always sees the final
        // value.
        expirationTime = getIntent().getStringExtra("expirationTime");
        // The cookie has to be in the store before loadUrl, so it goes with the very first request
        // for the page.
        setCookie();
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);//设置右下角有缩放按钮
        webview.setWebViewClient(new WebViewClient());
        webview.addJavascriptInterface(null, "game");
        webview.clearCache(true);//清除缓存
        String url = "http://portal.example/my_card_ticket.html";
        Log.d(TAG, "netSuccess: "+url);
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url);
        // This client replaces the plain ones set above, and every later in-page navigation is
        // decided by its shouldOverrideUrlLoading.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "807 shouldOverrideUrlLoading: "+url);
                // Library-scheme links are never loaded in the WebView; they open the VIP screen
                // instead, carrying expirationTime only when it is non-null.
                if(url.startsWith("jalsaren://library")){
                    Intent intent = new Intent(CouponCardsActivity.this, OpenVipActivity.class);
                    if(expirationTime!=null) {
                        intent.putExtra("expirationTime", expirationTime);
                        Log.e(TAG, "expirationTime: "+ expirationTime);
                    }
                    startActivity(intent);
                    return true;
                }else
                if(url.startsWith("alipays") || url.startsWith("tbopen")){ //tbopen 淘宝
                    // Links with these two prefixes are swallowed: returning true stops the
                    // WebView from trying to load a scheme it cannot open, and nothing else is
                    // launched.
                    return true; //返回true：意味着由本类拦截这次url的请求，并将用户引导到其他类处理并响应
                    //重要：返回false： 意味着由当前WebView处理这次URL请求
                }
                // Every other link is loaded again in the same WebView, so navigation stays inside
                // this screen.
                view.loadUrl(url);
                return true;
            }
        });
        /***返回***/
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(webview.canGoBack()){
                    webview.goBack();
                }else {
                    finish();
                }
            }
        });
        // Replaces the history-aware listener set just above, so tapping the icon always finishes
        // the activity; only the hardware back key goes back through the page history.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponCardsActivity.this.finish();
            }
        });
    }

    // 同步Cookie
    private void setCookie() {
        // 拼接需要同步的cookie,格式为“string = string1;string2 =string2 ;”
        String COOKIE = "token=" + token;

        CookieManager cookieManager = CookieManager.getInstance();
        // API 21 and later remove session cookies and flush through CookieManager itself, while
        // older versions need CookieSyncManager to sync the change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        }
        cookieManager.setAcceptCookie(true);
        // The cookie is set only for the portal's host, which is also the host of the page loaded
        // in initData.
        cookieManager.setCookie("http://portal.example", COOKIE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only consumes the back key while the WebView has history; otherwise the default handling
        // closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {// 是否触发按键为back键
            Log.d(TAG, "onKeyDown: " + mKeyCode);
            webview.goBack();// 返回前一个页面
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
