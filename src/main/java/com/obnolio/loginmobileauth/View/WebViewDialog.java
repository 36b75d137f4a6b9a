/*
 * Shows a full-screen dialog with a navigation bar and back button above a WebView that loads one
 * given URL. The constructor stores the URL and context and runs init. init builds the layout,
 * configures and tightens the WebView, and keeps link clicks inside it. The page is fetched only
 * when loadPage is called. Nav bar colors, text size and back image come from the UI config held
 * by MergeAuthHelper, and both the back button and dismiss stop any load in progress.
 */
package com.obnolio.loginmobileauth.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnolio.loginmobileauth.MergeAuthHelper;
import com.obnolio.loginmobileauth.Utils.AspLog;
import com.obnolio.loginmobileauth.Utils.ResourceUtils;
import com.obnolio.loginmobileauth.Utils.UiUtils;

public class WebViewDialog extends Dialog {
    /**
     * The starting address; only loadPage reads it, since link clicks load their own URLs.
     */
    private String url;
    private WebView webView;
    /**
     * Kept for building views and converting dp to px after construction.
     */
    private Context context;


    public WebViewDialog(Context context, int themeResId,String url) {
        super(context, themeResId);
        this.url = url;
        this.context = context;
        this.init();
    }

    protected void init() {
        // Must run before setContentView, which is called further down in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // If the window is missing, setup stops here and webView is never created; loadPage and
        // dismiss expect it to exist.
        if (window == null) {
            AspLog.e("ClauseDialog", "get window null");
            return;
        }
        window.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        // createContentView assigns webView, so this call has to come before the settings and
        // client calls below.
        setContentView(createContentView());
        configureWebSettings(webView.getSettings());
        hardenWebView(webView);
        webView.setWebChromeClient(new WebChromeClient());
        //链接在当前页面内打开，不调起外部应用
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
        });

    }

    public void loadPage(){
        // Can be called again to reload the URL given at construction.
        this.webView.loadUrl(url);
    }
    //这里涉及到JS与 Android的交互问题和缓存问题
    public void configureWebSettings(WebSettings ws) {
        // Wide viewport together with overview mode lays pages out at their own width and zooms
        // out to fit the screen.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);
        ws.setJavaScriptEnabled(true);
        ws.setDefaultTextEncodingName("utf-8");

        ws.setSupportZoom(true);  //支持缩放
        ws.setBuiltInZoomControls(true); // 设置内置的缩放控件,需要同时设置setSupportZoom(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Built-in zoom stays active for pinch gestures while the on-screen zoom buttons are
            // hidden.
            ws.setDisplayZoomControls(false); // 不显示缩放控件
        }
        // Every load goes to the network rather than the cache, and form data and passwords are
        // not stored.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setSaveFormData(false);
        ws.setSavePassword(false);
    }


    /**
     * webView安全加固
     * @param webView
     */
    public void hardenWebView(WebView webView) {
        // Any exception or error in this block is swallowed, so dialog setup goes on with whatever
        // steps succeeded.
        try {
            // 移除系统注入的JS接口
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets a secure page load some insecure subresources while the
                // WebView blocks others.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Throwable e) {

        }
    }

    private ViewGroup createContentView(){
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);

        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Both ids are newly generated at runtime so they do not clash with ids already in use.
        RelativeLayout navBar = createNavBar(context, UiUtils.generateViewId(), UiUtils.generateViewId(), "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the page before cancel so that no load keeps running once the dialog goes
                // away.
                webView.stopLoading();
                cancel();
            }
        });

        // These 50dp params replace the 49dp RelativeLayout params set inside createNavBar when
        // the bar is added.
        LinearLayout.LayoutParams navBarLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dp2px(context, 50));
        rootView.addView(navBar,navBarLp);
        if (getUiConfig().getAuthNavTransparent()) {
            // The background is the ColorDrawable made by setBackgroundColor in createNavBar, so a
            // transparent nav setting clears only the bar color, not the back button or the title.
            navBar.getBackground().setAlpha(0);
        }
        webView = new WebView(context);

        // A MATCH_PARENT height here fills the space left below the 50dp bar.
        LinearLayout.LayoutParams webviewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.addView(webView,webviewLp);
        return rootView;

    }

    /**
     * Builds a bar with a back button on the left and a centered title, sized and colored from a
     * UI config read once at the start.
     */
    public RelativeLayout createNavBar(Context mContext, int navLayoutId, int navReturnImageViewId, String titleString, View.OnClickListener returnButtonListener) {
        UIConfig config = getUiConfig();
        // Navigation Layout
        RelativeLayout navLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dp2px(context, 49));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        navLayout.setLayoutParams(layoutParams);
        navLayout.setId(navLayoutId);

        // 返回按钮
        ImageButton navReturnImageButton = new ImageButton(mContext);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                UiUtils.dp2px(context, config.getNavReturnImgWidth()),
                UiUtils.dp2px(context, config.getNavReturnImgHeight()));
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // The back image size comes from config in dp, with a fixed 12dp left margin.
        layoutParams2.setMargins(UiUtils.dp2px(context, 12), 0, 0, 0);
        navReturnImageButton.setLayoutParams(layoutParams2);
        navReturnImageButton.setId(navReturnImageViewId);
        navReturnImageButton.setOnClickListener(returnButtonListener);
        navReturnImageButton.setBackgroundColor(Color.TRANSPARENT);

        // 标题
        TextView navTitleTextView = new TextView(mContext);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        navTitleTextView.setLayoutParams(layoutParams4);
        navTitleTextView.setTextColor(config.getNavTextColor());
        navTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getNavTextSize());

        navLayout.addView(navReturnImageButton);
        navLayout.addView(navTitleTextView);

        // If reading the nav color from config throws, a fixed fallback color is used instead.
        try {
            navLayout.setBackgroundColor(config.getNavColor());
        } catch (Exception e) {
            navLayout.setBackgroundColor(0xffffff);
        }
        navTitleTextView.setText(titleString);
        navTitleTextView.setTextColor(config.getNavTextColor());
        // Image, padding and scale type are set together; if any step throws, the remaining steps
        // are skipped and the fallback image lookup runs.
        try {
            navReturnImageButton.setImageResource(ResourceUtils.getDrawableId(mContext, config.getNavReturnImgPath()));
            navReturnImageButton.setPadding(0, 0, 0, 0);
            navReturnImageButton.setScaleType(config.getNavReturnImgScaleType());
        } catch (Exception e) {
            navReturnImageButton.setImageResource(ResourceUtils.getDrawableId(mContext, ""));
        }
        return navLayout;
    }


    @Override
    public void dismiss() {
        // The WebView is stopped after the dialog is removed. This also covers cancel and the back
        // button path, since both end in dismiss.
        super.dismiss();
        webView.stopLoading();
    }

    private UIConfig getUiConfig() {
        // Fetched from the MergeAuthHelper singleton on every call rather than stored in a field.
        return MergeAuthHelper.getInstance().getAuthUIConfig();
    }
}
