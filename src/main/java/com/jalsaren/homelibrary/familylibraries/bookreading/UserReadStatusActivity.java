/*
 * Displays the signed-in user's reading stats (nickname, rank, read count and avatar) from one
 * signed server request, and lets the user share those stats to one of four platforms. initView
 * binds the views and reads the token and id from the "user" preferences. initData sends both
 * values, so it relies on initView having run first. netSuccess stores the response for display
 * and for later shares. A share made before the stats arrive goes out without title, description
 * or thumbnail.
 */
package com.jalsaren.homelibrary.familylibraries.bookreading;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.GetUserReadStatusBean;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.JudgeAppIsExistUtils;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.RoundImageView;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.shuyu.gsyvideoplayer.lib.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

/**
 * 用户阅读情况页
 */
public class UserReadStatusActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(com.jalsaren.homelibrary.R.id.iv_headimage)
    RoundImageView ivHeadimage;
    @BindView(com.jalsaren.homelibrary.R.id.nikename)
    TextView nikename;
    @BindView(com.jalsaren.homelibrary.R.id.book_read_count)
    TextView bookReadCount;
    @BindView(com.jalsaren.homelibrary.R.id.wechat)
    RadioButton wechat;
    @BindView(com.jalsaren.homelibrary.R.id.circle_of_friends)
    RadioButton circleOfFriends;
    @BindView(com.jalsaren.homelibrary.R.id.qq)
    RadioButton qq;
    @BindView(com.jalsaren.homelibrary.R.id.sina)
    RadioButton sina;
    @BindView(com.jalsaren.homelibrary.R.id.rank)
    TextView rank;
    /**
     * token and id come from preferences in initView. response stays null until a
     * GetUserReadStatusBean arrives, and share checks for that.
     */
    private String token;
    private String id;
    private GetUserReadStatusBean.ResponseBean response;


    @Override
    protected int getLayoutId() {
        return com.jalsaren.homelibrary.R.layout.activity_user_read_status;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // This applies only from API 23, the first level that supports the light status bar flag.
        // The layout extends under the status bar, and the status bar icons are drawn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.transparencyBar(this);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        id = sharedPreferences.getString("id", "");
    }

    @Override
    protected void initData() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("user_id", id);
        // The sign is computed over the map as it stands at this point (token, user_id,
        // timestamp). Any new parameter must be put before this line, or it will not be covered by
        // the signature.
        paramsMap.put("timestamp", ParamsUtils.getTimeStamp());
        paramsMap.put("sign", ParamsUtils.getSign(paramsMap));
        // The class passed here is the one netSuccess tests for, so both must change together.
        doPostDatas("user/get_user_read_status", paramsMap, GetUserReadStatusBean.class);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void netSuccess(Object response) {
        // Any other response type is ignored, leaving the views and the stored response unchanged.
        if(response instanceof GetUserReadStatusBean) {
            this.response = ((GetUserReadStatusBean) response).getResponse();
            nikename.setText(this.response.getNickname());
            // The rank is wrapped in a label, e.g. a rank of 5 shows as "第5名".
            rank.setText("第"+this.response.getRank()+"名");
            bookReadCount.setText("" + this.response.getRead_count());
            ImgUtil.loadAvatarCircleCrop(this, this.response.getAvatar_img(),ivHeadimage);
        }
    }

    /**
     * A failed request is ignored, so response stays null and later shares carry only the link and
     * text.
     */
    @Override
    protected void netFailed(Object response) {

    }


    /**
     * Clicks arrive here through the binding class's debounced listeners. Each platform first
     * checks that its client app is installed and shows a long toast if it is not. The two WeChat
     * options share one check.
     */
    @OnClick({com.jalsaren.homelibrary.R.id.wechat, com.jalsaren.homelibrary.R.id.circle_of_friends, com.jalsaren.homelibrary.R.id.qq, com.jalsaren.homelibrary.R.id.sina})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.jalsaren.homelibrary.R.id.wechat:
                //微信
                if (JudgeAppIsExistUtils.isWeixinAvilible(this)) {
                    share(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtil.showToast_long(this,"您未安装微信");
                }
                break;
            case com.jalsaren.homelibrary.R.id.circle_of_friends:
                //朋友圈
                if (JudgeAppIsExistUtils.isWeixinAvilible(this)) {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtil.showToast_long(this,"您未安装微信");
                }
                break;
            case com.jalsaren.homelibrary.R.id.qq:
                //QQ
                if (JudgeAppIsExistUtils.isQQClientAvailable(this)) {
                    share(SHARE_MEDIA.QQ);
                } else {
                    ToastUtil.showToast_long(this,"您未安装QQ");
                }
                break;
            case com.jalsaren.homelibrary.R.id.sina:
                //微博
                if (JudgeAppIsExistUtils.isWeiboIAvilible(this)) {
                    share(SHARE_MEDIA.SINA);
                } else {
                    ToastUtil.showToast_long(this,"您未安装微博");
                }
                break;
        }
    }
    /**
     * The link always carries the user id. The title uses the loaded stats; e.g. a read count of
     * 12 and rank 5 give "我在家时读书12章，总榜排行第5名".
     */
    public void share(SHARE_MEDIA share_media) {

        UMWeb web = new UMWeb("http://share.example/sharebook.html?user_id="+id);
        if (response != null) {
            web.setTitle("我在家时读书" + response.getRead_count() + "章，总榜排行第"+response.getRank()+"名");
            web.setDescription("快来挑战我~");
            web.setThumb(new UMImage(this, com.jalsaren.homelibrary.R.mipmap.icon));
        }

        // The same challenge text is sent with the link on every platform, whether or not the
        // stats have loaded.
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(web)
                .withText("快来挑战我~")
                .setCallback(umShareListener)
                .share();
    }
    /**
     * Only onError reacts: it shows a long toast with the error message appended to the failure
     * text. Start, result and cancel events are ignored.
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
            Toast.makeText(UserReadStatusActivity.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
}
