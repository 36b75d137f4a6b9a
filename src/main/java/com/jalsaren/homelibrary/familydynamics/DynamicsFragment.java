/*
 * Runs the family-activity home screen: a collapsing header with a two-page pager, a horizontal
 * list of relation labels for invites, and a daily sign-in popup. All server replies arrive in
 * netSuccess and are routed by their bean type. The sign-in flow is a chain of calls: personal
 * info, then sign-in history, then score settings, then the popup, and a tap on sign sends the
 * sign-up request whose reply shows the growth popup. The fields mDays, mRemainder, mListDay,
 * mResponse, signUpIsShow and growthValue carry state between these steps. An empty saved token
 * means the user is not logged in, so every request is skipped and the action buttons lead to
 * login.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.App_ActvivitiesBean;
import com.jalsaren.homelibrary.bean.GetMyFamilyRequestNumberBean;
import com.jalsaren.homelibrary.bean.PersonalDataBean;
import com.jalsaren.homelibrary.bean.SignPointsBean;
import com.jalsaren.homelibrary.bean.SignUpBean;
import com.jalsaren.homelibrary.bean.SignUpHistoryBean;
import com.jalsaren.homelibrary.familydynamics.createdynamics.CreatedynamicsActivity;
import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.login.OauthActivity;
import com.jalsaren.homelibrary.my.vip.SignAdapter;
import com.jalsaren.homelibrary.util.NoScrollViewPager;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.SizeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sdk.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 家人动态 页面
 */
public class DynamicsFragment extends BaseFragment {

    private static final String TAG = "DynamicsFragment";
    /**
     * Kept as fields rather than locals so the pull-to-refresh handler in initData can tell both
     * pages to reload.
     */
    private MyHomeFragment my_homeFragment;
    private FamilytimeFragment family_timeFragment;
    @BindView(R.id.title)
    TextView title;
    Unbinder unbinder;
    @BindView(R.id.add)
    ImageView add;
    @BindView(com.jalsaren.homelibrary.R.id.today)
    TextView today;
    @BindView(com.jalsaren.homelibrary.R.id.tab)
    TabLayout myTab;
    @BindView(com.jalsaren.homelibrary.R.id.bt_dou_yin_share)
    Button btDouYinShare;
    @BindView(com.jalsaren.homelibrary.R.id.vp)
    NoScrollViewPager vp;
    @BindView(com.jalsaren.homelibrary.R.id.fl_root)
    FrameLayout rootView;
    @BindView(com.jalsaren.homelibrary.R.id.family_request)
    ImageView familyRequest;
    @BindView(com.jalsaren.homelibrary.R.id.top)
    View topView;
    @BindView(com.jalsaren.homelibrary.R.id.rv)
    RecyclerView rv;
    @BindView(com.jalsaren.homelibrary.R.id.app_activities)
    ImageView appActivities;
    @BindView(com.jalsaren.homelibrary.R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(com.jalsaren.homelibrary.R.id.rl_tab_view)
    RelativeLayout tabTopView;
    @BindView(com.jalsaren.homelibrary.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.jalsaren.homelibrary.R.id.family)
    ImageView family;
    /**
     * Read from the "user" preferences in initView; an empty string is what every request guard
     * and click branch tests for.
     */
    private String token;
    private String nickname;
    private String login;
    private String userId;
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Position of today inside the current seven-day sign-in cycle, from 1 to 7; a remainder of 0
     * is mapped to 7 in netSuccess.
     */
    private int mRemainder;
    // Made here: the personal-info answer that fills it may come before initData runs.
    private ArrayList<String> mListDay = new ArrayList<>();
    /**
     * Sign-in history from the last history reply; element 0 is treated as the newest sign-in.
     */
    private List<SignUpHistoryBean.ResponseBean> mResponse;
    private long mDays;
    private SignAdapter mSignAdapter;
    /**
     * Set once the sign-in popup has been opened, or once today is already recorded as signed, so
     * that later replies in the chain do not open a second popup.
     */
    private boolean signUpIsShow = false;
    /**
     * Filled when the sign-in popup binds its views and read when the sign-up reply arrives, so
     * the growth popup shows the same number the sign-in popup showed.
     */
    private String growthValue;

    @Override
    public int getLayoutId() {
        return com.jalsaren.homelibrary.R.layout.fragment_dynamics;
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // The resize is posted to the view queue inside changeTopViewHeight, so it runs after
        // layout when the layout params exist.
        changeTopViewHeight(getActivity(), tabTopView);
        SharedPreferences user = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        token = user.getString("token", "");
        login = user.getString("login", "");
        userId = user.getString("id", "");
        my_homeFragment = new MyHomeFragment();
        family_timeFragment = new FamilytimeFragment();
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(my_homeFragment);
        fragments.add(family_timeFragment);
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, hence the +1; the header shows month and day unpadded, so
        // month 3 day 7 shows as 3-7 after the year.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        today.setText(mYear + "-" + mMonth + "-" + mDay);

        //获取个人信息
        HashMap<String, Object> personal_map = new HashMap<>();
        personal_map.put("token", token);
        personal_map.put("timestamp", ParamsUtils.getTimeStamp());
        // The sign is computed from the map after token and timestamp are in it, so it must be
        // added last; the same order is used for every request below.
        personal_map.put("sign", ParamsUtils.getSign(personal_map));
        if (!token.equals("")) {
            doPostDatas("user/get_personal_info", personal_map, PersonalDataBean.class);
        }

        // The pager gets the two pages created above; titles and pages match by index, so the
        // title array and the fragments list must keep the same order and length.
        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            String[] mtablist = {"我的家时", "家人时刻"};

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
        });
        myTab.setupWithViewPager(vp);

        //获取应用活动列表
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("timestamp", ParamsUtils.getTimeStamp());
        map.put("sign", ParamsUtils.getSign(map));
        if (!token.isEmpty()) {
            doPostDatas("user/get_app_activities", map, App_ActvivitiesBean.class);
        }

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Tracks the last visibility set, so the spacer view is only toggled when the offset
            // crosses zero, not on every scroll step.
            private boolean isShow = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // A non-zero offset means the app bar has started to collapse, so the status-bar
                // spacer is shown behind the pinned tabs; at offset 0 it is hidden again.
                if (verticalOffset != 0 && !isShow) {
                    isShow = true;
                    topView.setVisibility(View.VISIBLE);
                } else if (verticalOffset == 0 && isShow) {
                    isShow = false;
                    topView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void changeTopViewHeight(final Activity activity, final View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
                // The spacer gets exactly the status bar height and the tab row is pushed down by
                // 1.2 times that; for a 72 px status bar the margin is (int) 86.4 = 86 px.
                layoutParams.height = SizeUtils.getStatusBarHeight(activity);
                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                layoutParams1.topMargin = (int) (layoutParams.height * 1.2);
                view.requestLayout();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The family-request badge count is fetched on every resume, so the badge reflects
        // requests handled on other screens.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("timestamp", ParamsUtils.getTimeStamp());
        map.put("sign", ParamsUtils.getSign(map));
        if (!token.isEmpty()) {
            doPostDatas("user/get_my_family_request_number", map, GetMyFamilyRequestNumberBean.class);
        }

        //选项卡控件匹配监听选项卡滑动状态改变
        myTab.clearOnTabSelectedListeners();
        myTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Walks the TabLayout's own view tree: child 0 is the tab strip, its child at the
                // tab's position is the tab view, and child 1 of that is taken as the title text.
                View tabViews = myTab.getChildAt(0);
                LinearLayout ll_tab = (LinearLayout) tabViews;
                ll_tab = (LinearLayout) ll_tab.getChildAt(tab.getPosition());
                TextView tab_title = (TextView) ll_tab.getChildAt(1);
                tab_title.setTextSize(30);
                tab_title.setTextAppearance(getContext(), com.jalsaren.homelibrary.R.style.TabLayoutStyle5);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabViews = myTab.getChildAt(0);
                LinearLayout ll_tab = (LinearLayout) tabViews;
                ll_tab = (LinearLayout) ll_tab.getChildAt(tab.getPosition());
                TextView tab_title = (TextView) ll_tab.getChildAt(1);
                tab_title.setTextSize(10);
                tab_title.setTextAppearance(getContext(), com.jalsaren.homelibrary.R.style.TabLayoutStyle4);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        vp.setOffscreenPageLimit(1);
        // Linking the tabs to the pager again after the listener is added keeps tab selection and
        // page in step.
        myTab.setupWithViewPager(vp);

        // A value saved under this per-user key is shown once in the growth popup and then
        // overwritten with an empty string, so it does not show again on the next resume.
        if (!kv.decodeString("today_first_time_send" + userId, "").equals("")) {
            popupnum(kv.decodeString("today_first_time_send" + userId));
            kv.encode("today_first_time_send" + userId, "");
        }
    }

    @Override
    public void initData() {
        //下拉刷新
        refreshLayout.setRefreshHeader(new WaterDropHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both pages are told to reload, and the refresh indicator is closed at once
                // rather than when their requests finish.
                my_homeFragment.setrefresh(1);
                family_timeFragment.requset();
                refreshlayout.finishRefresh();//传入false表示刷新失败
            }

        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(mLayoutManager);

        // The labels are sent unchanged as the relation_name extra, so their order only sets where
        // each label appears in the horizontal list.
        final ArrayList<String> list = new ArrayList<>();
        list.add("爱人");
        list.add("妈妈");
        list.add("爸爸");
        list.add("儿子");
        list.add("女儿");
        list.add("哥哥");
        list.add("姐姐");
        list.add("弟弟");
        list.add("妹妹");
        list.add("爷爷");
        list.add("奶奶");
        list.add("姥姥");
        list.add("姥爷");
        list.add("公公");
        list.add("婆婆");
        list.add("岳父");
        list.add("岳母");
        list.add("家人");
        list.add("闺蜜");
        list.add("基友");
        //给RecyclerView设置适配器
        InviteFamilyAdapter adapter = new InviteFamilyAdapter(list, getActivity());
        rv.setAdapter(adapter);
        adapter.setOnItemClick(new InviteFamilyAdapter.OnItemClick() {
            @Override
            public void onClickListener(int position, List<String> stringList) {
                // The tapped position indexes this local list, not the adapter's copy, so both
                // must hold the same items in the same order.
                Intent intent = new Intent(getContext(), PhoneBookActivity.class);
                intent.putExtra("relation_name", list.get(position));
                startActivity(intent);
            }
        });

        myTab.setSelectedTabIndicator(getResources().getDrawable(com.jalsaren.homelibrary.R.mipmap.ic_tab_indicator));
    }

    @Override
    protected void netSuccess(Object data) {
        if (data instanceof PersonalDataBean) {
            PersonalDataBean.ResponseBean response = ((PersonalDataBean) data).getResponse();
            int reg_time;
            // Registration time and today are both taken as day-start timestamps in seconds; for a
            // registration nine days before today the difference is 9 × 86400, giving 9 days, and
            // the +1 makes it the 10th day.
            reg_time = ParamsUtils.getDayStartTimeStamp(response.getReg_time());
            nickname = response.getNickname();
            int dayStartTimeStamp = ParamsUtils.getStartTimeStamp();
            mDays = (dayStartTimeStamp - reg_time) / 3600 / 24;
            mDays += 1;
            title.setText("我在家时的第" + mDays + "天");
            // the plus page and the reminder list read this as their line of text
            kv.encode("jiashi_days", "在家时的第" + mDays + "天");
            LiveEventBus.get("jiashi_days_update").post("在家时的第" + mDays + "天");

            int last_sign_up_time = kv.decodeInt("last_sign_up_time" + userId, 0);
            // The stored value is the day-start timestamp written when the user taps sign; if it
            // equals today's start, the user has already signed today and the popup is suppressed.
            if (dayStartTimeStamp != last_sign_up_time) {
                Log.d(TAG, "mDays: " + mDays);
                // mDays is the 1-based day count, so mDays % 7 gives today's place in its week;
                // day 7, 14 and so on give 0, which is treated as place 7.
                mRemainder = getRemainder(mDays);
                Log.d(TAG, "mRemainder: " + mRemainder);
                if (mRemainder == 0) {
                    mRemainder = 7;
                }
                int remainder = mRemainder;
                mListDay.clear();
                // Builds seven dates for the popup: first the days from (remainder - 1) days ago
                // up to today, then the rest of the week after today. With mDays 10, remainder 3
                // gives two days ago, yesterday, today, then tomorrow through four days ahead.
                while (remainder > 0) {
                    String oldDate = getOldDate(Integer.parseInt(String.valueOf((remainder - 1))));
                    Log.d(TAG, "oldDate: " + oldDate);
                    mListDay.add(oldDate);
                    remainder--;
                }
                for (int i = 0; i < 7 - mRemainder; i++) {
                    // A negative distance makes getOldDate count forward, so -1 is tomorrow and
                    // -(7 - remainder) is the last day of the cycle.
                    String oldDate = getOldDate(-i - 1);
                    mListDay.add(oldDate);
                }
                Log.d(TAG, "mListDay: " + mListDay.toString());
                //请求签到记录
                getSignUp();
            } else {
                signUpIsShow = true;
            }
        }

        if (data instanceof SignUpHistoryBean) {
            SignUpHistoryBean signUpHistoryBean = (SignUpHistoryBean) data;
            Log.d(TAG, "netSuccess: " + signUpHistoryBean.getResponse().toString());
            mResponse = signUpHistoryBean.getResponse();
            // If the newest history entry is dated today, the user has signed and the chain stops
            // here; the first 10 characters of created_at are compared as yyyy-MM-dd.
            if (mResponse.size() > 0 && mResponse.get(0).getCreated_at().substring(0, 10).equals(ParamsUtils.getTodayDate())) {
                return;
            }
            Sign_in_integral();
        }

        if (data instanceof SignUpBean) {
            // growthValue was set when the sign-in popup bound its views, so this shows the amount
            // that popup displayed.
            popupnum(growthValue);
        }

        if (data instanceof SignPointsBean) {
            SignPointsBean.ResponseBean signPointsResponse = ((SignPointsBean) data).getResponse();
            Log.d(TAG, "SignPointsBean: " + signPointsResponse.toString());
            Log.d(TAG, "SignPointsBean: " + signPointsResponse.getSignup_score());
            // With no history there is no newest date to compare, so the popup opens directly
            // unless it is already open.
            if (mResponse.size() <= 0) {
                if (!signUpIsShow) {
                    inipop4(mListDay, mResponse, signPointsResponse);
                }
                return;
            }
            String created_at = mResponse.get(0).getCreated_at();
            // created_at is taken as date, a space, then time; only the date part is passed on for
            // the comparison.
            String[] split = created_at.split(" ");
            Log.d(TAG, "getCreated_at: " + split[0]);

            // today as yyyy-MM-dd, the form of the sign-ins' created_at
            SignUp(String.format(java.util.Locale.US, "%d-%02d-%02d", mYear, mMonth, mDay), split[0], mResponse, signPointsResponse);
        }

        //获取未处理的家庭申请的数量
        if (data instanceof GetMyFamilyRequestNumberBean) {
            int response = ((GetMyFamilyRequestNumberBean) data).getResponse();
            Log.d(TAG, "netSuccess: " + response);
            // Any non-zero count shows the family-request badge, and 0 hides it.
            if (response == 0) {
                familyRequest.setVisibility(View.GONE);
            } else {
                familyRequest.setVisibility(View.VISIBLE);
            }
        }

        if (data instanceof App_ActvivitiesBean) {
            List<App_ActvivitiesBean.ResponseBean> listdatsa = ((App_ActvivitiesBean) data).getResponse();
            // Only the first activity's image is loaded; an empty list leaves the icon as it is,
            // and exceptions from the load are printed and ignored.
            try {
                if (listdatsa.size() > 0) {
                    Glide.with(getActivity()).load(listdatsa.get(0).getImg_link()).into(appActivities);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void netFailed(Object data) {

    }

    /**
     * 弹窗 成长值提示，2.5秒后自动关闭
     */
    private void popupnum(final String message) {
        // Tapping any clickable view in the dialog dismisses it; otherwise the runnable posted
        // below closes it.
        TDialog tDialog = new TDialog.Builder(getFragmentManager())
                .setLayoutRes(com.jalsaren.homelibrary.R.layout.get_num)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5f) // Dialog窗口背景色(0~1)
                .setScreenWidthAspect(getActivity(), 1.0f) // 宽度比例
                .setScreenHeightAspect(getActivity(), 0.25f) // 高度比例
                .setDialogAnimationRes(com.jalsaren.homelibrary.R.style.animate_dialog)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView num = (TextView) viewHolder.itemView.findViewById(com.jalsaren.homelibrary.R.id.num);
                        num.setText("成长值+" + message);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        tDialog.dismiss();
                    }
                })
                .create()
                .show();
        // The delayed close is posted on a view of this fragment, so it runs on the main thread
        // 2500 ms after the dialog was shown.
        topView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tDialog != null) {
                    tDialog.dismiss();
                }
            }
        }, 2500);
    }

    /**
     * 弹窗  4号样式 签到
     */
    private void inipop4(ArrayList<String> lis, List<SignUpHistoryBean.ResponseBean> Record, SignPointsBean.ResponseBean signPointsResponse) {
        // Set first so that any reply arriving while this dialog is open does not build a second
        // one.
        signUpIsShow = true;
        // When today is the first day of the cycle, earlier sign-ins belong to the previous week,
        // so the history is emptied before the adapter sees it.
        if (mRemainder == 1) {
            Record.clear();
        }
        new TDialog.Builder(getFragmentManager())
                .setLayoutRes(com.jalsaren.homelibrary.R.layout.signin)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5f) // Dialog窗口背景色(0~1)
                .setScreenWidthAspect(getActivity(), 1.0f) // 宽度比例
                .setScreenHeightAspect(getActivity(), 0.7f) // 高度比例
                .setDialogAnimationRes(com.jalsaren.homelibrary.R.style.animate_dialog)
                .addOnClickListener(com.jalsaren.homelibrary.R.id.rv, com.jalsaren.homelibrary.R.id.sign, com.jalsaren.homelibrary.R.id.close)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final RecyclerView view = (RecyclerView) viewHolder.itemView.findViewById(com.jalsaren.homelibrary.R.id.rv);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        view.setLayoutManager(mLayoutManager);
                        Log.d(TAG, "bindView: " + String.valueOf(Record));
                        // The adapter gets the seven cycle dates, today's place in the cycle and
                        // the history; the click handler later adds to this same history list and
                        // refreshes the adapter.
                        mSignAdapter = new SignAdapter(getContext(), lis, mRemainder, Record, signPointsResponse);
                        view.setAdapter(mSignAdapter);

                        TextView tvStreak = (TextView) viewHolder.itemView.findViewById(com.jalsaren.homelibrary.R.id.streak);
                        int lianxu = 0;
                        if (Record != null && Record.size() > 0) {
                            String substring = Record.get(0).getCreated_at().substring(0, 10);
                            // A streak exists only when the newest sign-in was yesterday; it is
                            // read from that entry's score divided by the base score, so a
                            // score_num of 30 with signup_score 10 gives 3 days.
                            if (substring.equals(ParamsUtils.getYesterdayDate())) {
                                lianxu = Record.get(0).getScore_num() / signPointsResponse.getSignup_score();
                                tvStreak.setText(new StringBuffer("已经连续签到").append(lianxu).append("天"));
                            } else {
                                tvStreak.setText("已经连续签到0天");
                            }
                        } else {
                            tvStreak.setText("已经连续签到0天");
                        }

                        TextView tvScore = (TextView) viewHolder.itemView.findViewById(com.jalsaren.homelibrary.R.id.tv_score_num);
                        int signup_increase_score = signPointsResponse.getSignup_increase_score();
                        int signup_score = signPointsResponse.getSignup_score();
                        // The reward is the base score plus the daily increase per streak day;
                        // with base 10, increase 2 and a 3-day streak it is 10 + 2 × 3 = 16.
                        growthValue = String.valueOf(signup_score + (signup_increase_score * lianxu));
                        tvScore.setText(new StringBuffer().append(growthValue).append("成长值"));
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case com.jalsaren.homelibrary.R.id.sign:
                                HashMap<String, Object> signmap = new HashMap<>();
                                signmap.put("token", token);
                                signmap.put("timestamp", ParamsUtils.getTimeStamp());
                                signmap.put("sign", ParamsUtils.getSign(signmap));
                                if (!token.isEmpty()) {
                                    doPostDatas("user/sign_up", signmap, SignUpBean.class);
                                }

                                // Adds today's date to the adapter's list so the cell shows as
                                // signed at once, without waiting for the server. The date uses
                                // the same padded form as in netSuccess.
                                Record.add(new SignUpHistoryBean.ResponseBean(String.format(java.util.Locale.US, "%d-%02d-%02d", mYear, mMonth, mDay)));
                                mSignAdapter.notifyDataSetChanged();
                                // Stores today's day-start timestamp, which the personal-info
                                // reply compares against to skip the popup on later launches
                                // today.
                                kv.encode("last_sign_up_time" + userId, ParamsUtils.getStartTimeStamp());
                                // 签到后同样关闭弹窗
                            case com.jalsaren.homelibrary.R.id.close:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Requests the sign-in history; its reply continues the chain in netSuccess.
     */
    private void getSignUp() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("timestamp", ParamsUtils.getTimeStamp());
        map.put("sign", ParamsUtils.getSign(map));
        if (!token.isEmpty()) {
            doPostDatas("user/get_sign_up", map, SignUpHistoryBean.class);
        }
    }

    /**
     * 签到 获取积分
     */
    private void Sign_in_integral() {
        // Requests the score settings; the reply opens the popup or passes to SignUp, which
        // compares dates.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("timestamp", ParamsUtils.getTimeStamp());
        params.put("sign", ParamsUtils.getSign(params));
        if (!token.isEmpty()) {
            doPostDatas("user/get_user_score_setting", params, SignPointsBean.class);
        }
    }

    /**
     * Both dates are yyyy-MM-dd strings; a newest sign-in dated today, or a popup already shown,
     * stops here without opening the dialog.
     */
    private void SignUp(String today, String rhihtday, List<SignUpHistoryBean.ResponseBean> Record, SignPointsBean.ResponseBean signPointsResponse) {
        if (rhihtday.equals(today)) {
            return;
        }
        if (signUpIsShow) {
            return;
        }
        inipop4(mListDay, Record, signPointsResponse);
    }

    private int getRemainder(long mDays) {
        // mDays is at least 1 after the +1 in netSuccess, so the result is 0 to 6.
        int i = (int) (mDays % 7);
        return i;
    }

    /**
     * Returns the date distanceDay days before today as yyyy-MM-dd; a negative distance gives a
     * future date. Setting DATE out of range rolls over, so going back two days from the 1st gives
     * a date in the previous month.
     */
    public static String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        date.set(Calendar.DATE, date.get(Calendar.DATE) - distanceDay);

        Date endDate = null;
        try {
            // Formatting, parsing and formatting again gives the same yyyy-MM-dd text as
            // formatting once.
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initView, since the views go away with the
        // fragment view.
        unbinder.unbind();
    }

    @OnClick({R.id.add, com.jalsaren.homelibrary.R.id.app_activities, com.jalsaren.homelibrary.R.id.family})
    public void onViewClicked(View view) {
        // Each of the three buttons follows the same rule: with no token, the OauthActivity flow
        // is used when hasSim passes and a login value was saved, otherwise LoginActivity; with a
        // token the matching page opens.
        switch (view.getId()) {
            case com.jalsaren.homelibrary.R.id.family:
                if (token.equals("")) {
                    if (hasSim(getContext()) && !login.equals("")) {
                        startActivity(new Intent(getContext(), OauthActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                } else {
                    startActivity(new Intent(getContext(), MyFamilyActivity.class));
                }
                break;
            case com.jalsaren.homelibrary.R.id.app_activities:
                if (token.equals("")) {
                    if (hasSim(getContext()) && !login.equals("")) {
                        startActivity(new Intent(getContext(), OauthActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                } else {
                    Intent intent = new Intent(getContext(), AppActivitiesActivity.class);
                    // nickname is filled only by the personal-info reply, so it is null if that
                    // reply has not arrived yet.
                    intent.putExtra("nikename", nickname);
                    startActivity(intent);
                }
                break;
            case R.id.add:
                if (token.equals("")) {
                    if (hasSim(getContext()) && !login.equals("")) {
                        startActivity(new Intent(getContext(), OauthActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                } else {
                    startActivity(new Intent(getContext(), CreatedynamicsActivity.class));
                }
                break;
        }
    }
}
