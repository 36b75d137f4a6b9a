/*
 * Screen showing a member's growth level, filled from the nickname, avatar, sex and score passed
 * in the starting Intent. The level cards from ItemAdapter sit in a horizontal RecyclerView, and
 * an ItemScroller reports which card is selected. Its listener then rewrites the need text with
 * how much score is still missing to reach that card's threshold. An initial scroll target is
 * picked from the score band, and tapping the avatar or nickname opens the personal data settings
 * screen.
 */
package com.jalsaren.homelibrary.my.vip;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.my.ItemAdapter;
import com.jalsaren.homelibrary.my.SetMessage;
import com.jalsaren.homelibrary.my.personaldata.PersonalDataSettingsActivity;
import com.jalsaren.homelibrary.util.ItemScroller;
import com.jalsaren.homelibrary.util.RoundImageView;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.shuyu.gsyvideoplayer.lib.R;

public class VipGrowUpActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(com.jalsaren.homelibrary.R.id.iv_headimage)
    RoundImageView ivHeadimage;
    @BindView(com.jalsaren.homelibrary.R.id.need)
    TextView need;
    @BindView(com.jalsaren.homelibrary.R.id.tv_nickname)
    TextView tvNickname;
    @BindView(com.jalsaren.homelibrary.R.id.iv_sex)
    ImageView ivSex;
    @BindView(com.jalsaren.homelibrary.R.id.tv_value)
    TextView tvValue;
    @BindView(com.jalsaren.homelibrary.R.id.rv)
    RecyclerView rv;
    private LinearLayoutManager centerLayoutManager;
    /**
     * Read from the Intent in initData before the scroll listener is registered; the listener
     * reads it on every selection.
     */
    private int mUser_score;

    /**
     * Both network callbacks are empty, so this screen does nothing with request results.
     */
    @Override
    protected void netFailed(Object error) {

    }

    @Override
    protected void netSuccess(Object response) {

    }

    @Override
    protected int getLayoutId() {
        return com.jalsaren.homelibrary.R.layout.activity_vip_grow_up;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        //设置状态栏颜色大于等于android6.0时
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //全屏布局，状态栏字体变黑
            View decorView = getWindow().getDecorView();
            // On API 23 and up, content is laid out behind the status bar and the bar's icons turn
            // dark; older versions keep the default bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.transparencyBar(this);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String nickname = intent.getStringExtra("nickname");
        String avatar_img = intent.getStringExtra("avatar_img");
        String sex = intent.getStringExtra("sex");
        // A missing extra counts as a score of 0.
        mUser_score = intent.getIntExtra("User_score", 0);


        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);//布局模式（横向滑动）
        rv.setLayoutManager(layoutManager);
        // The listener maps card positions 0 to 4 to thresholds 0, 200, 2500, 6000 and 16000 and
        // shows the threshold minus the score, clamped at 0. For example, a score of 1200 on
        // position 2 shows 1300. Any other position leaves the text unchanged.
        rv.addOnScrollListener(new ItemScroller(new ItemAdapter.OnItemSelectedListener() {
            @Override
            public void onSelected(int position) {
                if (position == 0) {
                    need.setText("还需0成长值");
                } else if (position == 1) {
                    int i = 200 - mUser_score;
                    if (i < 0) {
                        need.setText("还需0成长值");
                    } else {
                        need.setText("还需" + i + "成长值");
                    }
                } else if (position == 2) {
                    int i = 2500 - mUser_score;
                    if (i < 0) {
                        need.setText("还需0成长值");
                    } else {
                        need.setText("还需" + i + "成长值");
                    }
                } else if (position == 3) {
                    int i = 6000 - mUser_score;
                    if (i < 0) {
                        need.setText("还需0成长值");
                    } else {
                        need.setText("还需" + i + "成长值");
                    }
                } else if (position == 4) {
                    int i = 16000 - mUser_score;
                    if (i < 0) {
                        need.setText("还需0成长值");
                    } else {
                        need.setText("还需" + i + "成长值");
                    }
                }
            }
        }, ItemAdapter.getScreenWidth(this) / 2));

        // Each score band picks a scroll target, from position 3 for 0–199 up to position 7 for
        // 16000 and above, and sets the initial need text. A negative score matches no band and
        // leaves both the scroll and the text untouched.
        if (mUser_score >= 0 && mUser_score < 200) {
            rv.smoothScrollToPosition(3);
            need.setText("还需0成长值");
        } else if (mUser_score >= 200 && mUser_score < 2500) {
            rv.smoothScrollToPosition(4);
            // In these branches the score is at or above the subtracted threshold, so the text set
            // here is always 还需0成长值 until the scroll callback updates it.
            int i = 200 - mUser_score;
            if (i < 0) {
                need.setText("还需0成长值");
            } else {
                need.setText("还需" + i + "成长值");
            }
        } else if (mUser_score >= 2500 && mUser_score < 6000) {
            rv.smoothScrollToPosition(5);
            int i = 2500 - mUser_score;
            if (i < 0) {
                need.setText("还需0成长值");
            } else {
                need.setText("还需" + i + "成长值");
            }
        } else if (mUser_score >= 6000 && mUser_score < 16000) {
            rv.smoothScrollToPosition(6);
            int i = 6000 - mUser_score;
            if (i < 0) {
                need.setText("还需0成长值");
            } else {
                need.setText("还需" + i + "成长值");
            }
        } else if (mUser_score >= 16000) {
            rv.smoothScrollToPosition(7);
            int i = 16000 - mUser_score;
            if (i < 0) {
                need.setText("还需0成长值");
            } else {
                need.setText("还需" + i + "成长值");
            }
        }
        // ItemAdapter is built from this context only; the score does not reach it.
        ItemAdapter adapter = new ItemAdapter(this);
        rv.setAdapter(adapter);

        new SetMessage().setsex(sex, ivSex);
        new SetMessage().setavatar_img(avatar_img, ivHeadimage, VipGrowUpActivity.this);
        new SetMessage().setnickname(nickname, tvNickname, "");
        tvValue.setText(mUser_score + "");
    }

    /**
     * Back finishes the screen; the avatar and the nickname both open PersonalDataSettingsActivity
     * without passing any extras.
     */
    @OnClick({R.id.back, com.jalsaren.homelibrary.R.id.iv_headimage, com.jalsaren.homelibrary.R.id.tv_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case com.jalsaren.homelibrary.R.id.iv_headimage:
                startActivity(new Intent(this, PersonalDataSettingsActivity.class));
                break;
            case com.jalsaren.homelibrary.R.id.tv_nickname:
                startActivity(new Intent(this, PersonalDataSettingsActivity.class));
                break;
        }
    }
}
