/*
 * Profile screen, built as an activity despite its name. It reads the token and user id from the
 * "user" preferences and fetches personal info on every resume. It then fills the header with
 * nickname, description, sex, avatar, a blurred avatar background, VIP rank and four counters.
 * Below the header, a TabLayout drives a NoScrollViewPager over seven fragments whose order must
 * match the title array in the pager adapter. Header taps open the settings, family, follow or
 * fans screens, either back icon finishes the activity, and the collapsing app bar recolors the
 * second back icon.
 */
package com.jalsaren.homelibrary.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.PersonalDataBean;
import com.jalsaren.homelibrary.familydynamics.MyFamilyActivity;
import com.jalsaren.homelibrary.my.personaldata.PersonalDataSettingsActivity;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.NoScrollViewPager;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.RoundImageView;
import com.jalsaren.homelibrary.util.VerticalScrollView;
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFragment extends BaseActivity {
    private static final String TAG = "MyFragment";
    @BindView(R.id.iv_headimage)
    RoundImageView ivHeadimage;
    @BindView(R.id.kinsfolk_code)
    ImageView kinsfolkCode;
    @BindView(R.id.phonenumber)
    TextView phonenumber;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.sview)
    VerticalScrollView sview;
    @BindView(R.id.tab)
    TabLayout myTab;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    @BindView(R.id.nickname)
    LinearLayout nickname;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.vip_rank)
    ImageView vipRank;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.zan_count)
    TextView tvZanCount;
    @BindView(R.id.family_count)
    TextView tvFamilyCount;
    @BindView(R.id.fans_count)
    TextView tvFansCount;
    @BindView(R.id.follow_count)
    TextView tvFollowCount;
    @BindView(R.id.back2)
    ImageView back2;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.applay)
    AppBarLayout applay;
    @BindView(R.id.blurImageView)
    ImageView blurImageView;
    /**
     * Pages in tab order. The adapter reads only this list, so adding a page here also needs a
     * title in mtablist.
     */
    private ArrayList<Fragment> fragments;
    private SharedPreferences.Editor edit;
    private PersonalDataBean.ResponseBean mResponse;

    private String token, user_id;
    Unbinder unbinder;

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        // The light status bar flag needs API 23, so these flags and the Flyme call apply only
        // from there. The layout-fullscreen flag lets content draw behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // 改为黑色的status
            StatusBarUtils.FlymeSetStatusBarLightMode(this, true);
        }

        SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
        token = user.getString("token", "");
        // user_id comes from the "id" key and goes to two pages and to the follow and fans
        // screens. Both values default to empty strings.
        user_id = user.getString("id", "");

        // The fragment order must match mtablist below: index 0 "院子动态", 1 "书房笔记", 2 "我的家时",
        // then my comments, likes, collections and notes.
        MyJiaShiFragment myJiaShiFragment = new MyJiaShiFragment();

        OtherNotesFragment otherNotesFragment = new OtherNotesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        otherNotesFragment.setArguments(bundle);

        fragments = new ArrayList<>();
        fragments.add(myJiaShiFragment);
        fragments.add(otherNotesFragment);
        // OtherMyFragment is built through its companion factory with user_id, unlike the other
        // pages.
        OtherMyFragment myFragment = OtherMyFragment.Companion.newInstance(user_id);
        fragments.add(myFragment);
        fragments.add(new CommentFragment());
        fragments.add(new MyLikeFragment());
        fragments.add(new MyCollectFragment());
        fragments.add(new NoteFragment());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, so the header reloads whenever the activity returns to
        // the foreground, for example after the settings screen closes.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", token);
        hashMap.put("timestamp", ParamsUtils.getTimeStamp());
        String sign = ParamsUtils.getSign(hashMap);
        hashMap.put("sign", sign);
        doPostDatas("user/get_personal_info", hashMap, PersonalDataBean.class);
    }

    @Override
    public void initData() {
        myTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reaches the tab's label by walking TabLayout's own view tree. Child 0 is the
                // strip of tab views, the child at the tab's position is the tab, and its child 1
                // is the label. A different internal layout would make these casts fail. Selected
                // labels get size 18 and TabLayoutStyle.
                TextView textView = (TextView) ((LinearLayout)((LinearLayout) myTab.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                textView.setTextSize(18);
                textView.setTextAppearance(MyFragment.this, R.style.TabLayoutStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) ((LinearLayout)((LinearLayout) myTab.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);

                // Unselected labels go back to size 16 and TabLayoutStyle4.
                textView.setTextSize(16);
                textView.setTextAppearance(MyFragment.this, R.style.TabLayoutStyle4);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        applay.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                Log.d(TAG, "onOffsetChanged: "+i);
                // The offset is 0 when the bar is fully expanded and reaches minus the total
                // scroll range when fully collapsed. With a range of 300, an offset of -300 gives
                // the dark tint. Offsets between 0 and -300 keep whichever tint was set last.
                if (i == 0) {
                    back2.setImageTintList(ColorStateList.valueOf(0xFFFFFFFF));
                } else if (Math.abs(i) >= applay.getTotalScrollRange()) {
                    back2.setImageTintList(ColorStateList.valueOf(0xFF333333));
                }
            }
        });

        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            // Titles are matched to fragments by index. With more fragments than titles,
            // getPageTitle would index past the array.
            String[] mtablist = {"院子动态","书房笔记","我的家时","评论","点赞","收藏","批注"};

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mtablist[position];
            }

            // Leaving destroyItem empty skips FragmentPagerAdapter's default detach, so each
            // page's fragment stays attached once created.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            }
        });

        // Keeps three pages on each side of the current one alive.
        vp.setOffscreenPageLimit(3);

        // Creates one tab per page, labelled from getPageTitle, and keeps the tab and pager
        // selection in step.
        myTab.setupWithViewPager(vp);
    }

    @Override
    protected void netSuccess(Object response) {
        if (response instanceof PersonalDataBean) {
            mResponse = ((PersonalDataBean) response).getResponse();
            SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
            edit = user.edit();
            // reg_time is saved with commit, which writes synchronously, so later reads of the
            // "user" preferences see it at once.
            edit.putString("reg_time", mResponse.getReg_time());
            edit.commit();
            // Each header field is filled through a fresh SetMessage helper.
            new SetMessage().setPerson_desc(mResponse.getPerson_desc(), desc); //个人简介
            //昵称
            new SetMessage().setnickname(mResponse.getNickname(), phonenumber, mResponse.getPhone_number());
            new SetMessage().setsex(mResponse.getSex(), sex); //用户性别
            new SetMessage().setavatar_img(mResponse.getAvatar_img(), ivHeadimage,this); //头像
            // The kinsfolkCode image is hidden only when the flag is 0. Any other value shows it.
            if (mResponse.getIs_qinqing_card() == 0) {
                kinsfolkCode.setVisibility(View.GONE);
            } else {
                kinsfolkCode.setVisibility(View.VISIBLE);
            }
            // The VIP icon and rank image are shown only when an expiry time is present.
            if (mResponse.getExpire_time()!=null){
                ivVip.setVisibility(View.VISIBLE);
                // The rank takes the first threshold the score meets, checked from the top: 16000
                // and up is diamond, then 6000 platinum, 2500 gold, 200 silver and 0 bronze. A
                // score of 3000 gives gold. A negative score matches none and leaves the image as
                // it was.
                if (mResponse.getUser_score()>=16000){
                    vipRank.setImageResource(R.mipmap.vip_diamond);
                } else if (mResponse.getUser_score()>=6000){
                    vipRank.setImageResource(R.mipmap.vip_platinum);
                }else if (mResponse.getUser_score()>=2500){
                    vipRank.setImageResource(R.mipmap.vip_gold);
                }else if (mResponse.getUser_score()>=200){
                    vipRank.setImageResource(R.mipmap.vip_silver);
                }else if (mResponse.getUser_score()>=0){
                    vipRank.setImageResource(R.mipmap.vip_bronze);
                }
            }else {ivVip.setVisibility(View.GONE);}

            //模糊背景图片
            ImgUtil.loadImgBlur(this,mResponse.getAvatar_img(),blurImageView,50);

            tvFamilyCount.setText(mResponse.getFollowee_count());
            tvFansCount.setText(mResponse.getFans_count());
            tvFollowCount.setText(mResponse.getFollowing_count());
            tvZanCount.setText(mResponse.getZan_count());
        }
    }

    @Override
    protected void netFailed(Object msg) {
        Log.e(TAG, "netFailed: " + msg.toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @OnClick({R.id.back,R.id.iv_headimage, R.id.nickname, R.id.editdata,R.id.family_count,R.id.family_text,R.id.follow_count,
        R.id.follow_text,R.id.fans_count,R.id.back2,R.id.fans_text})
    public void onViewClicked(View view) {
        // Several ids share each branch. The avatar, nickname and edit views open the settings
        // screen, and the family count or text opens MyFamilyActivity.
        switch (view.getId()) {
            case R.id.iv_headimage:
            case R.id.nickname:
            case R.id.editdata:
                startActivity(new Intent(this, PersonalDataSettingsActivity.class));//跳转页面
                break;
            case R.id.back:
            case R.id.back2:
                finish();
                break;
            case R.id.family_count:
            case R.id.family_text:
                startActivity(new Intent(this, MyFamilyActivity.class));//跳转页面
                break;
            case R.id.follow_count:
            case R.id.follow_text:
                Intent intent1 = new Intent(MyFragment.this, FollowAndFansActivity.class);
                // show_type 1 opens the follow list and 2 opens the fans list, both for the stored
                // user_id.
                intent1.putExtra("show_type", 1);
                intent1.putExtra("user_id", user_id);
                startActivity(intent1);
                break;
            case R.id.fans_count:
            case R.id.fans_text:
                Intent intent = new Intent(MyFragment.this, FollowAndFansActivity.class);
                intent.putExtra("show_type", 2);
                intent.putExtra("user_id", user_id);
                startActivity(intent);
                break;
        }
    }
}
