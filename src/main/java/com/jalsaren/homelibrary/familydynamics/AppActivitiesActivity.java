/*
 * Shows one app activity page from the server in a WebView and lets the user share it. Each
 * onResume sends a signed request with the token read in initView; netSuccess takes the first
 * entry of an App_ActvivitiesBean, keeps its name, loads its activity_link, and wires the share
 * icon to a bottom popup. Most popup choices pass that entry to share(), which builds a
 * ShareAction, while one prefills an SMS. A CreatedymicsBean result opens the SMS prompt directly
 * with its id. The name field links the two paths.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.App_ActvivitiesBean;
import com.jalsaren.homelibrary.bean.CreatedymicsBean;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.JudgeAppIsExistUtils;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.shuyu.gsyvideoplayer.lib.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

public class AppActivitiesActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(com.jalsaren.homelibrary.R.id.titles)
    TextView titles;
    @BindView(com.jalsaren.homelibrary.R.id.tl)
    Toolbar tl;
    @BindView(com.jalsaren.homelibrary.R.id.webview)
    WebView webview;
    @BindView(com.jalsaren.homelibrary.R.id.share)
    ImageView share;
    private static final String TAG = "AppActivitiesActivity";
    /**
     * nikename comes from the launching intent, token from the user preferences, and name is
     * filled from the first response entry in netSuccess.
     */
    private String nikename, token, name;
    /**
     * Only failures give feedback: onError shows a long toast with the throwable's message, and
     * start, result and cancel do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(AppActivitiesActivity.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected int getLayoutId() {
        return com.jalsaren.homelibrary.R.layout.activity_app_activities;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Binding comes first, so the view fields below and in netSuccess are non-null.
        ButterKnife.bind(this);
        //设置黑色沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The layout is drawn under the status bar and dark status icons are requested; on
            // devices below M this is skipped.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.StatusBarLightMode(this);
        }
        // Null if the launching intent has no such extra, and then it shows as "null" in the share
        // title.
        nikename = getIntent().getStringExtra("nikename");

        // A missing token reads as an empty string and is still sent in the request.
        token = getSharedPreferences("user", MODE_PRIVATE).getString("token", "");
        Log.d(TAG, "initView: " + nikename);
    }


    @Override
    protected void onResume() {
        // The request runs on every resume, so returning to the screen refetches the activity and
        // reloads the page.
        super.onResume();
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("timestamp", ParamsUtils.getTimeStamp());
        // The sign is computed from the map while it holds only token and timestamp, and is then
        // added to the same map, so it covers those two fields.
        maps.put("sign", ParamsUtils.getSign(maps));
        // Results come back as bean objects, and netSuccess tells them apart by type.
        doPostDatas("user/get_app_activities", maps, App_ActvivitiesBean.class);
    }

    @Override
    protected void netSuccess(Object s) {
        // Each instanceof branch handles one result type; other types fall through both and are
        // ignored.
        if (s instanceof App_ActvivitiesBean) {
            // Only the first entry is used. An empty response list leaves the screen as it is.
            final List<App_ActvivitiesBean.ResponseBean> response = ((App_ActvivitiesBean) s).getResponse();
            if (response.isEmpty()) {
                return;
            }

            // Kept in a field so the SMS text, including the one in the CreatedymicsBean branch,
            // can use it later.
            name = response.get(0).getName();

            // The same link is loaded in the WebView below and used in every share path.
            String activity_link = response.get(0).getActivity_link();//获取分享链接

            // The listener captures the response list, so every popup choice shares the first
            // entry from this fetch, even after a later resume fetches again.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享图标
                    QuickPopupBuilder.with(AppActivitiesActivity.this)
                            .contentView(com.jalsaren.homelibrary.R.layout.popup3)
                            .config(new QuickPopupConfig().gravity(Gravity.BOTTOM)
                                    .withClick(com.jalsaren.homelibrary.R.id.wechat, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Each share target checks that its client app is
                                            // installed first; if it is not, a toast is shown and
                                            // share is not called.
                                            if (JudgeAppIsExistUtils.isWeixinAvilible(AppActivitiesActivity.this)) {
                                                share(SHARE_MEDIA.WEIXIN, response);
                                            } else {
                                                ToastUtil.showToast_long(AppActivitiesActivity.this, "您未安装微信");
                                            }
                                        }
                                    }).withClick(com.jalsaren.homelibrary.R.id.sharejiashi, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The date is taken when the popup choice is tapped.
                                            // Calendar.MONTH counts from zero, so in March it
                                            // gives 2 and month becomes 3.
                                            Calendar calendar = Calendar.getInstance();
                                            int year = calendar.get(Calendar.YEAR);
                                            int month = calendar.get(Calendar.MONTH) + 1;
                                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                                            new AlertDialog.Builder(AppActivitiesActivity.this)
                                                    .setTitle("提示")
                                                    .setMessage("是否通过短信将这本好文分享给家人")
                                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // smsto with no address opens a messaging app with
                                                            // the recipient left for the user to pick, and the
                                                            // body prefilled from the sms_body extra.
                                                            Uri uri = Uri.parse("smsto:");
                                                            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                                                            // The body puts together the date, the activity name
                                                            // and the first entry's link.
                                                            intent.putExtra("sms_body", "[" + year + "年" + month + "月" + day + "日" + "]想你了，一个家时热门活动《" + name + "》分享给你，点击" + response.get(0).getActivity_link() + "到【家时APP】赶快关注");
                                                            startActivity(intent);
                                                        }
                                                    }).setNegativeButton("取消", null)
                                                    .create().show();
                                        }
                                    }).withClick(com.jalsaren.homelibrary.R.id.circle_of_friends, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (JudgeAppIsExistUtils.isWeixinAvilible(AppActivitiesActivity.this)) {
                                                share(SHARE_MEDIA.WEIXIN_CIRCLE, response);
                                            } else {
                                                ToastUtil.showToast_long(AppActivitiesActivity.this, "您未安装微信");
                                            }
                                        }
                                    }).withClick(com.jalsaren.homelibrary.R.id.qq, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (JudgeAppIsExistUtils.isQQClientAvailable(AppActivitiesActivity.this)) {
                                                share(SHARE_MEDIA.QQ, response);
                                            } else {
                                                ToastUtil.showToast_long(AppActivitiesActivity.this, "您未安装QQ");
                                            }
                                        }
                                    }).withClick(com.jalsaren.homelibrary.R.id.sina, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (JudgeAppIsExistUtils.isWeiboIAvilible(AppActivitiesActivity.this)) {
                                                share(SHARE_MEDIA.SINA, response);
                                            } else {
                                                ToastUtil.showToast_long(AppActivitiesActivity.this, "您未安装微博");
                                            }
                                        }
                                    })
                            ).show();
                }
            });

            // 支持javascript
            webview.getSettings().setJavaScriptEnabled(true);
            webview.setWebChromeClient(new WebChromeClient());
            webview.setWebViewClient(new WebViewClient());
            WebSettings mWebSettings = webview.getSettings();
            mWebSettings.setAllowContentAccess(true);  //允许访问内容提供者数据
            mWebSettings.setAppCacheEnabled(false);//禁用缓存
            mWebSettings.setBuiltInZoomControls(false); // 不启用内置缩放
            mWebSettings.setUseWideViewPort(true);// 支持viewport
            mWebSettings.setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.supportMultipleWindows();
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
            mWebSettings.setSavePassword(true);
            mWebSettings.setSaveFormData(true);// 保存表单数据
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JS自动打开窗口
            mWebSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
            webview.requestFocus();// 获取焦点

            // The page loads from the first entry's link; an empty list returns earlier, so this
            // never runs without a link.
            webview.loadUrl(activity_link);
            // This client replaces the plain WebViewClient set above and decides where each
            // navigation goes.
            webview.setWebViewClient(new WebViewClient() {  //http(s)链接在WebView内打开，其他协议交给系统处理
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // For http and https links, returning true after loadUrl keeps the navigation
                    // inside this WebView rather than handing it to a browser.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing component and selector leaves an implicit intent, so the system
                        // picks the app through its intent filters for the scheme.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // Nothing happens when no installed app handles the scheme.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.w(TAG, "shouldOverrideUrlLoading: " + e.getMessage());
                        }
                    }
                    // True for both branches, so the WebView never loads a non-http URL itself.
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });

            webview.canGoForward();
            webview.goForward();
            // The back icon closes the screen rather than stepping back through the WebView
            // history.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }


        // This prompt needs no tap on the popup; it opens as soon as such a result arrives.
        if (s instanceof CreatedymicsBean) {
            // The id is put into the shared link in place of the activity link. name is whatever
            // the last App_ActvivitiesBean result set, or null if none has arrived.
            int id = ((CreatedymicsBean) s).getResponse().getId();
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            new AlertDialog.Builder(AppActivitiesActivity.this)
                    .setTitle("提示")
                    .setMessage("是否通过短信将这本好文分享给家人")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse("smsto:");
                            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                            intent.putExtra("sms_body", "[" + year + "年" + month + "月" + day + "日" + "]想你了，一个家时热门活动《" + name + "》分享给你，点击http://tui.example/share.html?article_id=" + id + "到【家时APP】赶快关注");
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", null)
                    .create().show();
        }
    }


    /**
     * Failed requests are ignored, so the screen keeps whatever was shown before.
     */
    @Override
    protected void netFailed(Object s) {

    }

    /**
     * Uses only the first entry; callers pass the list from netSuccess, which is known to be
     * non-empty. The web card carries the activity link, a title with nikename and the activity
     * name, the name as description, and a thumbnail; the fixed text goes along, and
     * umShareListener receives the outcome.
     */
    public void share(SHARE_MEDIA share_media, List<App_ActvivitiesBean.ResponseBean> response) {
        UMWeb web = new UMWeb(response.get(0).getActivity_link());
        web.setTitle(nikename + " 分享给你的热门家时活动《" + response.get(0).getName() + "》，赶快关注！");
        web.setDescription("" + response.get(0).getName());
        // The thumbnail is built from the URL ImgUtil.getUrl gives for the entry's img_link.
        web.setThumb(new UMImage(AppActivitiesActivity.this, ImgUtil.getUrl(response.get(0).getImg_link())));
        new ShareAction(AppActivitiesActivity.this).setPlatform(share_media)
                .withText("我正在用家时，等你来！").withMedia(web)
                .setCallback(umShareListener).share();
    }

}
