/*
 * Shows another user's profile page and the family and follow actions available toward that user.
 * onResume posts a signed profile request, and netSuccess fills in the header, VIP badge,
 * counters, follow button and blurred background. netSuccess then uses relation_status to choose
 * which family controls and pager tabs appear. Each family action posts its own signed request,
 * and its response in netSuccess re-posts the profile request kept in hashMap so the page redraws.
 * The pager is built once and afterwards only gains or loses the family tab when the relation type
 * changes. Touch dispatch hides the soft keyboard when a press lands outside the focused EditText.
 */
package com.jalsaren.homelibrary.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.AddFamilyRequestBean;
import com.jalsaren.homelibrary.bean.DeleteFamilyBean;
import com.jalsaren.homelibrary.bean.PersonalDataBean;
import com.jalsaren.homelibrary.bean.RemoveFamilyRequestBean;
import com.jalsaren.homelibrary.familydynamics.ChangeRemarkActivity;
import com.jalsaren.homelibrary.familylibraries.RelationNameActivity;
import com.jalsaren.homelibrary.invite.CodeInviteActivity;
import com.jalsaren.homelibrary.util.DialogUtil;
import com.jalsaren.homelibrary.util.NoScrollViewPager;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.RoundImageView;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Screen for the user named by the "user_id" intent extra. It overrides the base activity's hooks
 * initView, initData, getLayoutId, netSuccess and netFailed. Results of doPostDatas are told apart
 * in netSuccess by their bean class: PersonalDataBean, AddFamilyRequestBean,
 * RemoveFamilyRequestBean or DeleteFamilyBean.
 */
public class OtherActivity extends BaseActivity {
    private static final String TAG = "OtherActivity";
    /**
     * View fields are filled by ButterKnife.bind in initView and stay null before that call.
     */
    @BindView(R.id.tab)
    TabLayout myTab;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.particulars2)
    ImageView particulars2;
    @BindView(R.id.phonenumber)
    TextView phonenumber;
    @BindView(R.id.bottomView)
    View bottomView;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    @BindView(R.id.CoordinatorLayout)
    CoordinatorLayout CoordinatorLayout;
    @BindView(R.id.blurImageView)
    ImageView blurImageView;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.applay)
    AppBarLayout applay;
    @BindView(R.id.back2)
    ImageView back2;
    @BindView(R.id.kinsfolk_code)
    ImageView kinsfolkCode;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.vip_rank)
    ImageView vipRank;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.iv_headimage)
    RoundImageView ivHeadimage;
    @BindView(R.id.nickname)
    LinearLayout nickname;
    @BindView(R.id.iv_blurImageView)
    ImageView ivBlurImageView;
    @BindView(R.id.relation_status)
    TextView relationStatus;
    @BindView(R.id.request_family_message)
    TextView requestFamilyMessage;
    @BindView(R.id.accept_family)
    TextView acceptFamily;
    @BindView(R.id.refuse_family)
    TextView refuseFamily;
    @BindView(R.id.family_option_ly)
    ConstraintLayout familyOptionLy;
    @BindView(R.id.family_count)
    TextView tvFamilyCount;
    @BindView(R.id.fans_count)
    TextView tvFansCount;
    @BindView(R.id.follow_count)
    TextView tvFollowCount;
    @BindView(R.id.zan_count)
    TextView tvZanCount;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.follow_bg)
    View vFollowBg;
    /**
     * Latest profile response, set only in netSuccess; the nickname observer and the click
     * listeners read it, so they expect a profile to have loaded first.
     */
    private PersonalDataBean.ResponseBean mResponse;
    /**
     * Holds the viewed user's id taken from the profile response, plus a "type" entry that is
     * overwritten before each follow toggle.
     */
    private HashMap<String, Object> followMap = new HashMap<>();
    /**
     * Signed parameters of the profile request built in onResume; netSuccess re-posts this same
     * map to reload, so reloads reuse the timestamp and sign made in onResume.
     */
    private HashMap<String, Object> hashMap;
    /**
     * Nickname from the last profile response; the nickname observer falls back to it when an
     * event carries an empty or unchanged name.
     */
    private String nickName;
    /**
     * Id from the intent extra; it is sent in every request and passed to the fragments and
     * activities this screen opens.
     */
    private String user_id;

    //1 同意了对方的家人申请，2 发出了家人申请
    private int familyRequestState = 0;
    /**
     * Relation type the pager was last built or updated for: 3 means the family tab is present, 2
     * means it is absent.
     */
    private int pagerType;
    /**
     * The same list object the adapter reads in getItem and getCount, so inserting into or
     * removing from it changes the pages once notifyDataSetChanged runs.
     */
    private ArrayList<Fragment> pagerFragments;
    /**
     * Titles parallel to pagerFragments by index; the array is replaced whole whenever the family
     * tab is added or removed, so both stay aligned.
     */
    private String[] pagerTitles;
    /**
     * Created at most once per activity and kept after removal, so the same instance can be
     * reinserted at index 2.
     */
    private Fragment familyFragment;
    /**
     * Read from the "user" preferences; it is an empty string when no token is stored.
     */
    private String token;

    @Override
    protected void initView() {
        // Binding must come first, because initData and the observer below use the bound views.
        ButterKnife.bind(this);
        // The light status bar flag needs API 23; layout fullscreen lets the header draw under the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The token is read once here, so a token stored later in the same activity instance is
        // not picked up.
        SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
        token = user.getString("token", "");
        user_id = getIntent().getStringExtra("user_id");

        // The observer is tied to this activity's lifecycle and receives names posted under the
        // "new_nick_name" key.
        LiveEventBus.get("new_nick_name", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Shows the posted name only when it is non-empty and differs from the loaded
                // nickname; otherwise it redisplays the loaded one. Both paths read the phone
                // number from mResponse.
                if (!(s.isEmpty()) && !s.equals(nickName)) {
                    new SetMessage().setnickname(s, phonenumber, mResponse.getPhone_number());
                } else {
                    new SetMessage().setnickname(nickName, phonenumber, mResponse.getPhone_number());

                }
            }
        });

    }

    //初始化数据
    @Override
    protected void initData() {
        // Restyles tab titles by reaching into TabLayout's own view tree: child 0 is the tab
        // strip, each strip child is a tab view, and that view's child 1 is the title TextView.
        // Selected tabs get size 18 and TabLayoutStyle, unselected tabs get size 16 and
        // TabLayoutStyle4.
        myTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayout mTabStrip = (LinearLayout) myTab.getChildAt(0);
                LinearLayout mTabView = (LinearLayout) mTabStrip.getChildAt(tab.getPosition());
                TextView mTextViewChild = (TextView) mTabView.getChildAt(1);
                mTextViewChild.setTextSize(18);
                mTextViewChild.setTextAppearance(OtherActivity.this, R.style.TabLayoutStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout mTabStrip = (LinearLayout) myTab.getChildAt(0);
                LinearLayout mTabView = (LinearLayout) mTabStrip.getChildAt(tab.getPosition());
                TextView mTextViewChild = (TextView) mTabView.getChildAt(1);
                mTextViewChild.setTextSize(16);
                mTextViewChild.setTextAppearance(OtherActivity.this, R.style.TabLayoutStyle4);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tints the toolbar icons by how far the app bar has collapsed. An offset of 0 (fully
        // expanded) gives white. An absolute offset of at least the total scroll range (fully
        // collapsed) gives 0xFF333333. Between the two, the last tint is kept. Example: with a
        // range of 500, offset -500 gives dark, offset -200 changes nothing.
        applay.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                Log.d(TAG, "onOffsetChanged: " + verticalOffset);
                if (verticalOffset == 0) {
                    particulars2.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                    back2.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                } else if (Math.abs(verticalOffset) >= applay.getTotalScrollRange()) {
                    particulars2.setImageTintList(ColorStateList.valueOf(0xFF333333));
                    back2.setImageTintList(ColorStateList.valueOf(0xFF333333));
                }
            }
        });
    }

    //生命周期中的onResume方法
    @Override
    protected void onResume() {
        // The request is rebuilt on every resume, so coming back from the relation or remark
        // screens reloads the profile.
        super.onResume();

        hashMap = new HashMap<>();
        hashMap.put("token", token);
        hashMap.put("user_id", user_id);
        String timeStamp = ParamsUtils.getTimeStamp();
        hashMap.put("timestamp", timeStamp);
        // The sign is computed over token, user_id and timestamp before "sign" itself is added, so
        // the sign is not part of its own input.
        String sign = ParamsUtils.getSign(hashMap);
        hashMap.put("sign", sign);
        doPostDatas("user/get_other_personal_info", hashMap, PersonalDataBean.class);
    }

    //初始化界面
    private void initViewPager(int type) {
        // The first call builds the adapter. Later calls only add or remove the family tab, and
        // only when the type differs; a repeat of the same type does nothing.
        if (vp.getAdapter() == null) {

            // Both fragments share one Bundle carrying user_id.
            OtherJiashiFragment fragment_jiaShi = new OtherJiashiFragment();
            OtherNotesFragment fragment_shufang = new OtherNotesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("user_id", user_id);
            fragment_jiaShi.setArguments(bundle);
            fragment_shufang.setArguments(bundle);
            ArrayList<Fragment> fragments = new ArrayList<>();
            fragments.add(fragment_jiaShi);
            fragments.add(fragment_shufang);

            // There are four tabs by default; type 3 inserts the family title at index 2, after
            // the first two tabs.
            String[] mtablist = new String[]{"院子动态", "书房笔记", "评论", "点赞"};
            if (type == 3) {
                familyFragment = OtherMyFragment.Companion.newInstance(user_id);
                fragments.add(familyFragment);
                mtablist = new String[]{"院子动态", "书房笔记", "我的家时", "评论", "点赞"};
            }
            // The comment and like pages always come last and reuse the same user_id bundle.
            for (Fragment f : new Fragment[]{new OtherCommentFragment(), new OtherLikeFragment()}) {
                f.setArguments(bundle);
                fragments.add(f);
            }
            pagerType = type;
            pagerFragments = fragments;
            pagerTitles = mtablist;
            // The adapter reads page contents from the shared list and titles from pagerTitles, so
            // both must change together before notifyDataSetChanged.
            vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public long getItemId(int position) {
                    // FragmentPagerAdapter tags each fragment with its item id. Deriving the id
                    // from the title keeps a page's id stable when the family tab shifts later
                    // pages by one position, so the fragment already attached under that id is
                    // found again.
                    return pagerTitles[position].hashCode();
                }

                @Override
                public int getItemPosition(Object object) {
                    // Returns the page's current index, or POSITION_NONE once it has left the
                    // list. After notifyDataSetChanged, the pager moves kept pages and drops the
                    // removed family page.
                    int index = pagerFragments.indexOf(object);
                    return index < 0 ? POSITION_NONE : index;
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return pagerTitles[position];
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    // Pages still in the list skip the super call, so scrolling past the offscreen
                    // limit leaves them attached. Only a fragment removed from the list, the
                    // family page, is detached through super.
                    if (!pagerFragments.contains(object)) {
                        super.destroyItem(container, position, object);
                    }
                }
            });
            // Keeps up to three pages on each side of the current page alive.
            vp.setOffscreenPageLimit(3);
            // Tabs are created from getPageTitle and are rebuilt when the adapter's data changes.
            myTab.setupWithViewPager(vp);
        } else if (type != pagerType) {
            pagerType = type;
            if (type == 3) {
                if (familyFragment == null) {
                    familyFragment = OtherMyFragment.Companion.newInstance(user_id);
                }
                // This branch runs only when pagerType was 2, so the family fragment is not
                // already in the list; index 2 matches the title order below.
                pagerFragments.add(2, familyFragment);
                pagerTitles = new String[]{"院子动态", "书房笔记", "我的家时", "评论", "点赞"};
            } else {
                // Removes the instance but keeps the field, so a later change back to type 3
                // reinserts the same fragment.
                pagerFragments.remove(familyFragment);
                pagerTitles = new String[]{"院子动态", "书房笔记", "评论", "点赞"};
            }
            vp.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Rounds dp times the screen density. Example: 102 dp at density 3.0 gives 306 px; 44 dp at
     * density 2.75 gives 121 px.
     */
    private int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    //网络请求成功的方法
    @Override
    protected void netSuccess(Object o) {
        if (o instanceof PersonalDataBean) {
            mResponse = ((PersonalDataBean) o).getResponse();
            // Once set, it stays true, so netFailed no longer closes the screen after the first
            // profile load.
            isGetOtherApiSuccess = true;     //获取数据成功

            new SetMessage().setnickname(mResponse.getNickname(), phonenumber, mResponse.getPhone_number());
            new SetMessage().setPerson_desc(mResponse.getPerson_desc(), desc);
            nickName = mResponse.getNickname();
            new SetMessage().setsex(mResponse.getSex(), sex);
            new SetMessage().setavatar_img(mResponse.getAvatar_img(), ivHeadimage, this);
            // The kinsfolk code icon is hidden only when is_qinqing_card is 0; any other value
            // shows it.
            if (mResponse.getIs_qinqing_card() == 0) {
                kinsfolkCode.setVisibility(View.GONE);
            } else {
                kinsfolkCode.setVisibility(View.VISIBLE);
            }
            // The badge shows only when expire_time is non-null. The rank image is chosen by score
            // thresholds checked from the top: 16000, 6000, 2500, 200, 0. Example: a score of 7000
            // fails 16000 and passes 6000, giving platinum. A negative score matches no branch and
            // leaves the previous image.
            if (mResponse.getExpire_time() != null) {
                ivVip.setVisibility(View.VISIBLE);
                if (mResponse.getUser_score() >= 16000) {
                    vipRank.setImageResource(R.mipmap.vip_diamond);
                } else if (mResponse.getUser_score() >= 6000) {
                    vipRank.setImageResource(R.mipmap.vip_platinum);
                } else if (mResponse.getUser_score() >= 2500) {
                    vipRank.setImageResource(R.mipmap.vip_gold);
                } else if (mResponse.getUser_score() >= 200) {
                    vipRank.setImageResource(R.mipmap.vip_silver);
                } else if (mResponse.getUser_score() >= 0) {
                    vipRank.setImageResource(R.mipmap.vip_bronze);
                }
            } else {
                ivVip.setVisibility(View.GONE);
            }

            tvFamilyCount.setText(mResponse.getFollowee_count());
            tvFansCount.setText(mResponse.getFans_count());
            tvFollowCount.setText(mResponse.getFollowing_count());
            tvZanCount.setText(mResponse.getZan_count());
            // These are the same two label and background pairs that the follow toggle in
            // onViewClicked flips between.
            if (mResponse.isIs_following()) {
                tvFollow.setText("已关注");
                vFollowBg.setBackgroundResource(R.drawable.news_page_fff_transparent_20);
                vFollowBg.setAlpha(0.2f);
            } else {
                tvFollow.setText("+ 关注");
                vFollowBg.setBackgroundResource(R.drawable.news_page_18c4d3_28);
                vFollowBg.setAlpha(1f);
            }
            // The follow request uses the id from the response, not the intent extra.
            followMap.put("user_id", mResponse.getId());
            // The header background is the avatar blurred with radius 50, or a local image when
            // the avatar is the default path.
            if (!mResponse.getAvatar_img().equals("/default_avatar.png")) {
                Glide.with(this).load(mResponse.getAvatar_img())
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(50))).into(blurImageView);
            } else {
                Glide.with(this).load(R.mipmap.not_network_icon)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(50))).into(blurImageView);
            }

            //这个接口会返回 relation_status 关系字符串，0代表已申请，需要等待审核，1代表未申请，2代表已添加，3代表对方申请添加为家人
            String relation_status = mResponse.getRelation_status();
            // Each status sets its own controls. Status "0" shows a disabled pending label. Status
            // "2" shows the delete label, the menu icon and the family tab. Status "3" shows the
            // other side's request message with accept and reject options. Statuses "", "1", "4"
            // and "5" show the invite label.
            if (relation_status.equals("0")) {
                relationStatus.setText("已申请，请等待审核");
                relationStatus.setBackground(getResources().getDrawable(R.drawable.other_activity_relation_status_disable));
                relationStatus.setVisibility(View.VISIBLE);
            } else if (relation_status.equals("2")) {
                relationStatus.setText("删除家人");
                particulars2.setVisibility(View.VISIBLE);
                relationStatus.setVisibility(View.VISIBLE);
                initViewPager(3);
            } else if (relation_status.equals("3")) {
                // While the request message and options are shown, the bottom spacer grows to 102
                // dp by 1 dp; status "4" hides them and sets the spacer back to 44 dp.
                ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
                layoutParams.height = dpToPx(102, this);
                layoutParams.width = dpToPx(1, this);
                bottomView.setLayoutParams(layoutParams);
                bottomView.requestLayout();
                // The message is the requester's nickname, a colon with two spaces, then their
                // add_relation_desc text.
                String s = mResponse.getNickname() + ":  " + mResponse.getAdd_relation_desc();
                requestFamilyMessage.setVisibility(View.VISIBLE);
                requestFamilyMessage.setText(s);
                familyOptionLy.setVisibility(View.VISIBLE);
                initViewPager(2);
            } else if (relation_status.equals("") || relation_status.equals("5") || relation_status.equals("1") || relation_status.equals("4")) {
                if (relation_status.equals("4")) {
                    requestFamilyMessage.setVisibility(View.GONE);
                    familyOptionLy.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
                    layoutParams.height = dpToPx(44, this);
                    layoutParams.width = dpToPx(1, this);
                    bottomView.setLayoutParams(layoutParams);
                    bottomView.requestLayout();
                }
                relationStatus.setText("想和TA成为家人");
                relationStatus.setVisibility(View.VISIBLE);
                initViewPager(2);
            }

            // The listeners are set again on every profile response, replacing earlier ones, so
            // each reload rebinds them to the newest status.
            acceptFamily.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> acceptFamilyHashMap = new HashMap<>();
                    acceptFamilyHashMap.put("token", token);
                    acceptFamilyHashMap.put("user_id", user_id);
                    String timeStamp = ParamsUtils.getTimeStamp();
                    acceptFamilyHashMap.put("timestamp", timeStamp);
                    String sign = ParamsUtils.getSign(acceptFamilyHashMap);
                    acceptFamilyHashMap.put("sign", sign);
                    doPostDatas("user/add_family_request", acceptFamilyHashMap, AddFamilyRequestBean.class);
                    // Setting state 1 before the response arrives is what makes the
                    // AddFamilyRequestBean branch show the "added" toast and delete label. The
                    // options are hidden at once, without waiting for the reply.
                    familyRequestState = 1;
                    particulars2.setVisibility(View.VISIBLE);
                    familyOptionLy.setVisibility(View.GONE);
                }
            });

            refuseFamily.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> refuseFamilyHashMap = new HashMap<>();
                    refuseFamilyHashMap.put("token", token);
                    refuseFamilyHashMap.put("user_id", user_id);
                    String timeStamp = ParamsUtils.getTimeStamp();
                    refuseFamilyHashMap.put("timestamp", timeStamp);
                    String sign = ParamsUtils.getSign(refuseFamilyHashMap);
                    refuseFamilyHashMap.put("sign", sign);
                    // The reject reply arrives as RemoveFamilyRequestBean, whose branch below
                    // reloads the profile.
                    doPostDatas("user/reject_family_request", refuseFamilyHashMap, RemoveFamilyRequestBean.class);
                    familyOptionLy.setVisibility(View.GONE);
                }
            });

            particulars2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopup();
                }
            });

            String[] strings = new String[1];
            strings[0] = "是否删除家人";
            // relation_status is captured from this response. After a delete, the reload replaces
            // this listener, so later taps follow the new status.
            relationStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A pending own request has no action on tap.
                    if (relation_status.equals("0")) {
                        return;
                    } else if (relation_status.equals("2")) {
                        // After confirmation the label and menu icon change immediately, before
                        // the reply. "activity_family_update" is posted for other observers, and
                        // the DeleteFamilyBean reply reloads the profile.
                        new AlertDialog.Builder(OtherActivity.this)
                                .setMessage("是否删除家人")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        HashMap<String, Object> deleteFamilyHashMap = new HashMap<>();
                                        deleteFamilyHashMap.put("user_id", user_id);
                                        deleteFamilyHashMap.put("token", token);
                                        String timeStamp = ParamsUtils.getTimeStamp();
                                        deleteFamilyHashMap.put("timestamp", timeStamp);
                                        String sign = ParamsUtils.getSign(deleteFamilyHashMap);
                                        deleteFamilyHashMap.put("sign", sign);
                                        doPostDatas("user/delete_family", deleteFamilyHashMap, DeleteFamilyBean.class);
                                        relationStatus.setText("想和TA成为家人");
                                        particulars2.setVisibility(View.GONE);
                                        LiveEventBus.get("activity_family_update").post("");
                                    }
                                }).create().show();
                    } else if (relation_status.equals("3")) {
                        // Status "3" accepts with the same request as the accept button, without a
                        // description.
                        HashMap<String, Object> acceptFamilyHashMap = new HashMap<>();
                        acceptFamilyHashMap.put("token", token);
                        acceptFamilyHashMap.put("user_id", user_id);
                        String timeStamp = ParamsUtils.getTimeStamp();
                        acceptFamilyHashMap.put("timestamp", timeStamp);
                        String sign = ParamsUtils.getSign(acceptFamilyHashMap);
                        acceptFamilyHashMap.put("sign", sign);
                        doPostDatas("user/add_family_request", acceptFamilyHashMap, AddFamilyRequestBean.class);
                        familyRequestState = 1;
                        particulars2.setVisibility(View.VISIBLE);
                        LiveEventBus.get("activity_family_update").post("");
                    } else if (relation_status.equals("5") || relation_status.equals("") || relation_status.equals("1") || relation_status.equals("4")) {
                        // Opens a full-width dialog at half the screen height containing a text
                        // field. Confirm sends add_family_request with the typed text as
                        // add_relation_desc, which may be empty, and sets state 2 so the reply
                        // shows the "applied" toast.
                        new TDialog.Builder(getSupportFragmentManager())
                                .setLayoutRes(R.layout.add_family_requestpopup)
                                .setGravity(Gravity.CENTER)
                                .setScreenWidthAspect(OtherActivity.this, 1.0f)
                                .setScreenHeightAspect(OtherActivity.this, 0.5f)
                                .setDialogAnimationRes(R.style.animate_dialog)
                                .addOnClickListener(R.id.cancel, R.id.confirm, R.id.edit_text)
                                .setOnViewClickListener(new OnViewClickListener() {
                                    @Override
                                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                        switch (view.getId()) {
                                            case R.id.cancel:
                                                tDialog.dismiss();
                                                break;
                                            case R.id.confirm:
                                                // edit_text is also registered as a click view, but
                                                // it has no case in the switch, so a tap on it only
                                                // gives it focus.
                                                EditText editText = (EditText) viewHolder.itemView.findViewById(R.id.edit_text);
                                                HashMap<String, Object> acceptFamilyHashMap = new HashMap<>();
                                                acceptFamilyHashMap.put("token", token);
                                                acceptFamilyHashMap.put("user_id", user_id);
                                                acceptFamilyHashMap.put("add_relation_desc", editText.getText().toString());
                                                String timeStamp = ParamsUtils.getTimeStamp();
                                                acceptFamilyHashMap.put("timestamp", timeStamp);
                                                String sign = ParamsUtils.getSign(acceptFamilyHashMap);
                                                acceptFamilyHashMap.put("sign", sign);
                                                doPostDatas("user/add_family_request", acceptFamilyHashMap, AddFamilyRequestBean.class);
                                                familyRequestState = 2;
                                                tDialog.dismiss();
                                                break;
                                        }
                                    }
                                }).create()
                                .

                                        show();
                    }
                }
            });

        }
        // State 2 shows "申请成功" and state 1 shows "已添加为家人" with the delete label; both reload the
        // profile. The state is never reset, so it stays at its last value, and at 0 nothing
        // happens.
        if (o instanceof AddFamilyRequestBean) {
            if (familyRequestState == 2) {
                ToastUtil.showToast(this, "申请成功");
                doPostDatas("user/get_other_personal_info", hashMap, PersonalDataBean.class);
            } else if (familyRequestState == 1) {
                ToastUtil.showToast(this, "已添加为家人");
                relationStatus.setText("删除家人");
                doPostDatas("user/get_other_personal_info", hashMap, PersonalDataBean.class);
            }
        }
        // A rejected request reloads the profile so the status controls redraw.
        if (o instanceof RemoveFamilyRequestBean) {
            //已拒绝申请
            doPostDatas("user/get_other_personal_info", hashMap, PersonalDataBean.class);
        }
        // A deleted family member reloads the profile, which rebuilds the pager without the family
        // tab.
        if (o instanceof DeleteFamilyBean) {
            //已删除家人
            doPostDatas("user/get_other_personal_info", hashMap, PersonalDataBean.class);
        }
    }

    /**
     * Bottom menu for a family member with relation-name, remark and delete entries. The delete
     * rows line3 and linear3 appear only while the menu icon is shown, that is, while status "2"
     * is in effect.
     */
    private void showPopup() {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.myfamilypopu)
                .setGravity(Gravity.BOTTOM)
                .setScreenWidthAspect(this, 1.0f)
                .setDialogAnimationRes(R.style.animate_dialog)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // isShown is true only when the view and all of its ancestors are visible.
                        if (particulars2.isShown()) {
                            viewHolder.getView(R.id.line3).setVisibility(View.VISIBLE);
                            viewHolder.getView(R.id.linear3).setVisibility(View.VISIBLE);
                        }
                    }
                })
                .addOnClickListener(R.id.kindred, R.id.nikename, R.id.delete_footprint)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.kindred:
                                // Both screens receive user_id; onResume reloads the profile when
                                // the user returns here.
                                Intent intent = new Intent(OtherActivity.this, RelationNameActivity.class);
                                intent.putExtra("user_id", user_id);
                                OtherActivity.this.startActivity(intent);
                                tDialog.dismiss();
                                break;
                            case R.id.nikename:
                                intent = new Intent(OtherActivity.this, ChangeRemarkActivity.class);
                                intent.putExtra("user_id", user_id);
                                OtherActivity.this.startActivity(intent);
                                tDialog.dismiss();
                                break;
                            case R.id.delete_footprint:
                                // Deletion proceeds only while the menu icon is still visible; the
                                // menu is dismissed either way.
                                if (particulars2.isShown()) {
                                    new AlertDialog.Builder(OtherActivity.this)
                                            .setMessage("是否删除家人")
                                            .setNegativeButton("取消", null)
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    HashMap<String, Object> deleteFamilyHashMap = new HashMap<>();
                                                    deleteFamilyHashMap.put("user_id", user_id);
                                                    deleteFamilyHashMap.put("token", token);
                                                    String timeStamp = ParamsUtils.getTimeStamp();
                                                    deleteFamilyHashMap.put("timestamp", timeStamp);
                                                    String sign = ParamsUtils.getSign(deleteFamilyHashMap);
                                                    deleteFamilyHashMap.put("sign", sign);
                                                    doPostDatas("user/delete_family", deleteFamilyHashMap, DeleteFamilyBean.class);
                                                    relationStatus.setText("想和TA成为家人");
                                                    particulars2.setVisibility(View.GONE);
                                                    LiveEventBus.get("activity_family_update").post("");
                                                }
                                            }).create().show();
                                }
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * False until the first profile response succeeds.
     */
    private boolean isGetOtherApiSuccess = false;

    @Override
    protected void netFailed(Object o) {
        // Before any profile has loaded, any failure ends the screen with result code
        // CodeInviteActivity.REQUEST_FAIL; after that, failures are only logged.
        Log.e(TAG, "netFailed: " + o.toString());
        if (!isGetOtherApiSuccess) {
            setResult(CodeInviteActivity.REQUEST_FAIL);
            finish();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks the keyboard; all events still reach the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The view that currently has focus
            View view = this.getCurrentFocus();
            // If a keyboard is to be hidden
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Shut off the keyboard
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Let the window dispatch other events, falling back to onTouchEvent
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }


    // Verify that the user has clicked outside the focused input box
    public boolean isShouldHideInput(View viewgroup, MotionEvent ev) {
        // Compares the event's x and y with the EditText's bounds in window coordinates, using
        // strict comparisons, so a press exactly on an edge counts as outside. Example: a box at
        // (40,300) of size 200 by 50 keeps the keyboard for a press at (100,320) and hides it for
        // (100,360). A null or non-EditText focus returns false.
        if (viewgroup != null && (viewgroup instanceof EditText)) {
            int[] location = {0, 0};
            // Obtain the upper left side of the current input box[x,y]
            viewgroup.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + viewgroup.getHeight();
            int right = left + viewgroup.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // Click on the box, and you need to keep the input box[not hidden]
                return false;
            } else {
                return true;
            }
        }
        // The focused view is not an input box, so the keyboard is left alone
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The soft keyboard starts hidden, and when it opens the window pans instead of resizing.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//设置默认不顶起软键盘
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * Fans and follow lists open the same screen with show_type 2 or 1 for this user. The follow
     * button sends type "1" when the label reads followed and "0" otherwise.
     */
    @OnClick({R.id.back, R.id.back2, R.id.fans_text, R.id.follow_text, R.id.tv_follow, R.id.fans_count, R.id.follow_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.back2:
                finish();
                break;
            case R.id.fans_text:
            case R.id.fans_count:
                Intent intent1 = new Intent(this, FollowAndFansActivity.class);
                intent1.putExtra("show_type", 2);
                intent1.putExtra("user_id", user_id);
                startActivity(intent1);
                break;
            case R.id.follow_count:
            case R.id.follow_text:
                Intent intent2 = new Intent(this, FollowAndFansActivity.class);
                intent2.putExtra("show_type", 1);
                intent2.putExtra("user_id", user_id);
                startActivity(intent2);
                break;
            case R.id.tv_follow:
                if (tvFollow.getText().equals("已关注")) {
                    followMap.put("type", "1");
                } else {
                    followMap.put("type", "0");
                }
                // The callback flips the label and background by rereading the current label, not
                // the type sent. TransitionManager animates the change inside rlTop.
                DialogUtil.INSTANCE.changeFollowStatus(this, getDataMap(followMap), phonenumber.getText().toString(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        TransitionManager.beginDelayedTransition(rlTop);
                        if (tvFollow.getText().equals("已关注")) {
                            tvFollow.setText("+ 关注");
                            vFollowBg.setBackgroundResource(R.drawable.news_page_18c4d3_28);
                            vFollowBg.setAlpha(1f);
                        } else {
                            tvFollow.setText("已关注");
                            vFollowBg.setBackgroundResource(R.drawable.news_page_fff_transparent_20);
                            vFollowBg.setAlpha(0.2f);
                        }
                        return null;
                    }
                });
                break;
        }
    }

}
