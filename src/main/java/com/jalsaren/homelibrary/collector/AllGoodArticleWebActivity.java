/*
 * Shows an article web page in an embedded AgentWeb view and lets the user share it. On open,
 * initView reads the link, image and title from the intent, loads the page and posts a footstep
 * record for the link. The share popup either shares the link straight to a social platform, or
 * first posts it as a public article to the server. That server reply reaches netSuccess, and the
 * pendingShareType field decides what happens next.
 */
package com.jalsaren.homelibrary.collector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.AddFootBean;
import com.jalsaren.homelibrary.bean.CreatedymicsBean;
import com.jalsaren.homelibrary.my.SetMessage;
import com.jalsaren.homelibrary.util.JudgeAppIsExistUtils;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.just.agentweb.AgentWeb;
import com.shuyu.gsyvideoplayer.lib.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Calendar;
import java.util.HashMap;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

public class AllGoodArticleWebActivity extends BaseActivity {
    /**
     * Log tag for the title and article-id debug output in share and netSuccess.
     */
    private static final String TAG="AllGoodArticleWebActivi";
    @BindView(R.id.back)
    ImageView back;
    @BindView(com.jalsaren.homelibrary.R.id.titles)
    TextView titles;
    @BindView(com.jalsaren.homelibrary.R.id.share)
    ImageView share;
    @BindView(com.jalsaren.homelibrary.R.id.linear)
    LinearLayout linear;
private String link;
private String title;
private String token;
private String linkimage;
    /**
     * Action to run once the create_jiashi_article reply arrives: 1 WEIXIN, 2 WEIXIN_CIRCLE, 3 QQ,
     * 4 SINA, 5 SMS dialog; at its initial 0, netSuccess only logs the id.
     */
    private int pendingShareType;
    private String pasteString;
    private String copy;
    @Override
    protected void initView() {
        // Binding must run before any of the view fields below are touched, or they are still
        // null.
        ButterKnife.bind(this);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so the dark status bar icons
        // are requested only there.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.StatusBarLightMode(this);
        }
        Intent intent = getIntent();
         link = intent.getStringExtra("link");
         linkimage = intent.getStringExtra("linkimage");
         // title may be absent from the intent; createjiashi and share then fall back to the text
         // in the titles view.
         title = intent.getStringExtra("title");
        SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
         token = user.getString("token", "");

          // The web view fills linear, MATCH_PARENT in both width and height.
          AgentWeb.with(AllGoodArticleWebActivity.this)
                .setAgentWebParent(linear, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .go(link);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Records a footstep for the opened page; only the link identifies it, so article_id and
        // cntindex are sent empty.
        HashMap<String, Object> params = new HashMap<>();
        params.put("article_id","");
        params.put("link",link);
        params.put("step_from",0);
        params.put("cntindex","");
        params.put("token",token);
        params.put("timestamp", ParamsUtils.getTimeStamp());
        // The signature is computed from the map as it is now, so any key added after this line is
        // not covered by sign.
        params.put("sign",ParamsUtils.getSign(params));
        // The AddFootBean reply also reaches netSuccess, which acts only on CreatedymicsBean, so
        // it is ignored there.
        doPostDatas("user/create_footsteps",params,AddFootBean.class);


        
    }

    private static final void removeJavascriptInterfaces(WebView webView) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
    @Override
    protected int getLayoutId() {
        return com.jalsaren.homelibrary.R.layout.activity_all_good_article_web;
    }
    
    @Override
    protected void netFailed(Object obj) {
        
    }
    
    @Override
    protected void initData() {
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bottom popup with one handler per share target; the installed-client checks show
                // a toast and leave pendingShareType unchanged when the app is missing.
                QuickPopupBuilder.with(AllGoodArticleWebActivity.this)
                        .contentView(com.jalsaren.homelibrary.R.layout.popup3)
                        .config(new QuickPopupConfig()
                                .gravity(Gravity.BOTTOM)
                                .withClick(com.jalsaren.homelibrary.R.id.wechat, new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        if(!JudgeAppIsExistUtils.isWeixinAvilible(AllGoodArticleWebActivity.this)){
                                            ToastUtil.showToast_long(AllGoodArticleWebActivity.this,"您未安装微信");
                                        }else {
                                            // WeChat and WeChat Moments share the link directly,
                                            // without first posting it to the server.
                                            share(SHARE_MEDIA.WEIXIN);
                                            pendingShareType=1;
                                        }
                                    }
                                }, true)
                                .withClick(com.jalsaren.homelibrary.R.id.sharejiashi, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Posts the article first; netSuccess then confirms it and
                                        // offers the SMS with the new article's link.
                                        createjiashi();
                                        // Type 5 makes netSuccess show the confirmation toast and
                                        // offer the SMS dialog.
                                        pendingShareType=5;
                                    }
                                },true)
                                .withClick(com.jalsaren.homelibrary.R.id.circle_of_friends, new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        if(!JudgeAppIsExistUtils.isWeixinAvilible(AllGoodArticleWebActivity.this)){
                                            ToastUtil.showToast_long(AllGoodArticleWebActivity.this,"您未安装微信");
                                        }else {
                                            share(SHARE_MEDIA.WEIXIN_CIRCLE);
                                            pendingShareType=2;
                                        }
                                    }
                                }, true)
                                .withClick(com.jalsaren.homelibrary.R.id.qq, new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        if(!JudgeAppIsExistUtils.isQQClientAvailable(AllGoodArticleWebActivity.this)){
                                            ToastUtil.showToast_long(AllGoodArticleWebActivity.this,"您未安装QQ");
                                        }else {
                                            share(SHARE_MEDIA.QQ);
                                            pendingShareType=3;
                                        }
                                    }
                                }, true)
                                .withClick(com.jalsaren.homelibrary.R.id.sina, new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        if(!JudgeAppIsExistUtils.isWeiboIAvilible(AllGoodArticleWebActivity.this)){
                                            ToastUtil.showToast_long(AllGoodArticleWebActivity.this,"您未安装微博");
                                        }else {
                                            // Posts the article to the server first; its reply is
                                            // handled in netSuccess, which shares it.
                                            createjiashi();
                                            // Type 4 makes netSuccess call share(SHARE_MEDIA.SINA)
                                            // once the article has been created.
                                            pendingShareType=4;
                                        }
                                    }
                                }, true))
                        .show();

            }
        });
 
    }

    /**
     * Posts the current link as a public article. The body is a fixed phrase followed by "link"
     * and the URL. The title falls back to the titles view only when title is null; share also
     * falls back when it is empty. The reply arrives in netSuccess as a CreatedymicsBean.
     */
    private void createjiashi() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("article_body","一篇值得家人共享的好文~"+"link"+link);
        if(title==null){
            params.put("article_title",titles.getText());
        }else {
            params.put("article_title",title);
        }

        params.put("article_img",linkimage);
        params.put("is_public",1);
        params.put("timestamp", ParamsUtils.getTimeStamp());
        params.put("token",token);
        // Signed last so that every field above is included in the signature.
        params.put("sign",ParamsUtils.getSign(params));
        doPostDatas("user/create_jiashi_article",params,CreatedymicsBean.class);


    }

    @Override
    protected void netSuccess(Object obj) {
        
        // Only replies from createjiashi are handled here.
        if (obj instanceof CreatedymicsBean){
            CreatedymicsBean createdymicsBean= (CreatedymicsBean) obj;
            // The new article's id is logged and later put into the SMS text as the article_id
            // query value.
            CreatedymicsBean.ResponseBean response = createdymicsBean.getResponse();
            Log.d(TAG, "share: "+response.getId());
            if (pendingShareType==1){
                share(SHARE_MEDIA.WEIXIN);
            }else if (pendingShareType==2){
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }else if (pendingShareType==3){
                share(SHARE_MEDIA.QQ);
            }else if (pendingShareType==4){
                share(SHARE_MEDIA.SINA);
            }else if (pendingShareType==5){
                ToastUtil.showToast(AllGoodArticleWebActivity.this,"分享到家时成功");
                // The date is taken when the reply arrives, not when the user confirms.
                // Calendar.MONTH is zero-based, so March reads 2 and is shown as 3.
                Calendar calendar=Calendar.getInstance();
                int year=calendar.get(Calendar.YEAR);
                int month=calendar.get(Calendar.MONTH)+1;
                int date=calendar.get(Calendar.DATE);
                new AlertDialog.Builder(AllGoodArticleWebActivity.this).setTitle("提示")
                        .setMessage("是否通过短信将这本好文分享给家人")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // An "smsto:" URI with no number opens the SMS app with an empty
                                // recipient; sms_body pre-fills the message.
                                Uri uri = Uri.parse("smsto:");
                                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                                // The message uses the title shown in the titles view, not the
                                // title intent extra.
                                intent.putExtra("sms_body", "["+year+"年"+month+"月"+date+"日]"+"想你了，一篇值得家人分享的好文《"+ titles.getText().toString()+"》推荐给你，点击http://www.share.example/share.html?article_id="+response.getId()+"到【家时APP】查看全文");
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消",null)
                        .create()
                        .show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a UMWeb card for the link. Its title is the title extra, or the titles view text when
     * that extra is null or empty. The description is fixed, and a thumbnail is added only when
     * linkimage is non-empty. The card is then sent to the given platform, and SetMessage supplies
     * the share-result callback.
     */
    public void   share(SHARE_MEDIA platform){
        UMWeb  web = new UMWeb(link);
        Log.d(TAG, "share:title "+title);
        Log.d(TAG, "share: "+titles.getText().toString());
        if (title == null || title.equals("")){
            web.setTitle(titles.getText().toString());//标题
        }else {
            web.setTitle(title);
        }
        web.setDescription("一篇值得家人共享的好文");  //描述
        if (!linkimage.isEmpty()){
            web.setThumb(new UMImage(this, linkimage));
        }

        new ShareAction(AllGoodArticleWebActivity.this).setPlatform(platform)
                .withMedia(web)
                .setCallback(new SetMessage().umshare(AllGoodArticleWebActivity.this)).share();
    }

}
