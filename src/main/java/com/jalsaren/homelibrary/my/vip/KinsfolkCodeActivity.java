/*
 * Shows a fixed portal page in a WebView and keeps link navigation inside it. initView binds the
 * views and sets a light status bar on API 23 and later. initData configures and loads the
 * WebView, then installs a client that reloads each clicked link in place, except links with one
 * listed prefix, which are dropped. Both the back icon and the hardware back key step back through
 * the page history before the activity closes.
 */
package com.jalsaren.homelibrary.my.vip;

import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils;
import com.shuyu.gsyvideoplayer.lib.R;

public class KinsfolkCodeActivity extends BaseActivity{
    private static final String TAG = "KinsfolkCodeActivity";
    @BindView(R.id.back)
    ImageView back;
    @BindView(com.jalsaren.homelibrary.R.id.webview)
    WebView webview;

    /**
     * Never assigned here, so onKeyDown logs its default value.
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
        return com.jalsaren.homelibrary.R.layout.activity_kinsfolk_code;
    }
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.FlymeSetStatusBarLightMode(this, true);
        }
    }

    @Override
    protected void initData() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);//设置右下角有缩放按钮
        webview.setWebViewClient(new WebViewClient());
        webview.addJavascriptInterface(null, "game");
        webview.clearCache(true);//清除缓存
        String url = "http://portal.example/choose_sim";
        Log.d(TAG, "netSuccess: "+url);
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url);
        // Replaces the plain clients set above, so it handles every navigation the loaded page
        // starts.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link with this prefix is neither loaded nor handed to another app; returning
                // true below still stops the WebView from trying to open it.
                if(url.startsWith("bytedance")){
                }else{
                    view.loadUrl(url);
                }
                // True for every link: the WebView never navigates on its own, and only the
                // explicit loadUrl above moves it.
                return true;
            }
        });
        /***返回***/
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no page history the icon closes the activity, the same as the hardware back
                // key in onKeyDown.
                if(webview.canGoBack()){
                    webview.goBack();
                }else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while there is page history; otherwise the default handling
        // finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {// 是否触发按键为back键
            Log.d(TAG, "onKeyDown: " + mKeyCode);
            webview.goBack();// 返回前一个页面
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
