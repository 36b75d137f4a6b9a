/*
 * Shows the signed-in user's profile page, with avatar, nickname, invite code, membership expiry
 * and tier, follow, fan and family counts, reading rank and coupons, and links to related screens
 * and sharing. initView binds the views and reads token and id from the "user" preferences.
 * initData, onResume and setb post signed requests through doPostDatas, and netSuccess branches on
 * the response class to fill the views. mResponse holds the latest profile for the click handlers,
 * which fall back when it is still null. setExpirationTime renders membership state and is fed by
 * the profile, pay_success events and the coupon and VIP clicks.
 */
package com.jalsaren.homelibrary.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.GetUserReadStatusBean;
import com.jalsaren.homelibrary.bean.PersonalDataBean;
import com.jalsaren.homelibrary.bean.TicketData;
import com.jalsaren.homelibrary.charger.ChargerActivity;
import com.jalsaren.homelibrary.familydynamics.FamilyRequestActivity;
import com.jalsaren.homelibrary.familydynamics.MyFamilyActivity;
import com.jalsaren.homelibrary.familylibraries.RankingListActivity;
import com.jalsaren.homelibrary.familylibraries.bookrack.BookRackFragment;
import com.jalsaren.homelibrary.invite.QRCodeShareActivity;
import com.jalsaren.homelibrary.my.footsteps.MyFootprintFragment;
import com.jalsaren.homelibrary.my.personaldata.AboutUsActivity;
import com.jalsaren.homelibrary.my.personaldata.PersonalDataSettingsActivity;
import com.jalsaren.homelibrary.my.vip.CouponCardsActivity;
import com.jalsaren.homelibrary.my.vip.KinsfolkCodeActivity;
import com.jalsaren.homelibrary.my.vip.OpenVipActivity;
import com.jalsaren.homelibrary.my.vip.VipGrowUpActivity;
import com.jalsaren.homelibrary.util.BitmapUtil;
import com.jalsaren.homelibrary.util.JudgeAppIsExistUtils;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.TimeZone;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

public class MyselfFragment1 extends BaseFragment {

    private static final String TAG = "MyselfFragment";
    @BindView(R.id.kinsfolk_code)
    ImageView kinsfolkCode;
    @BindView(R.id.vip_rank)
    ImageView vipRank;
    @BindView(R.id.top)
    View topView;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.iv_headimage)
    CircleImageView ivHeadimage;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.expiration_time)
    TextView expirationTime;
    /**
     * The private "user" preferences file: initView reads the login token and id from it, and
     * inipop writes its "mypop" flag to it.
     */
    private SharedPreferences user;
    /**
     * Read once in initView with "" as the default, so with no stored login this is an empty
     * string rather than null.
     */
    private String token;
    private String id;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.enter)
    ImageView enter;

    @BindView(R.id.my)
    RelativeLayout my;

    @BindView(R.id.read_count)
    TextView readCount;
    @BindView(R.id.rank)
    TextView rank;
    @BindView(R.id.vip_crown)
    ImageView crownVip;

    @BindView(R.id.follow_count)
    TextView tvFollowCcount;
    @BindView(R.id.fans_count)
    TextView tvFansCount;
    @BindView(R.id.family_count)
    TextView tvFamilyCount;
    @BindView(R.id.add_family)
    TextView addText;
    Unbinder unbinder;
    @BindView(R.id.lebo)
    TextView lebo;
    @BindView(R.id.leboNext)
    TextView leboNext;
    LelinkServiceInfo lelinkServiceInfo;


    @BindView(R.id.rl_my_msg)
    LinearLayout rlMyMsg;
    @BindView(R.id.my_msg_new)
    View myPoint;

    /**
     * Latest profile from user/get_personal_info, replaced on each successful reload. It stays
     * null until the first reply, which is why the click handlers check it before reading fields.
     */
    private PersonalDataBean.ResponseBean mResponse;
    private ArrayList<PersonalDataBean.ResponseBean.UserCouponCardsBean> mUserCouponCardsBeans;
    String last = "https://img.zcool.cn/community/016be25f64c06311013e4584a0e862.jpg@1280w_1l_2o_100sh.jpg";

    @BindView(R.id.vip_code)
    ImageView vipCode;
    @BindView(R.id.coupon)
    View coupon;
    @BindView(R.id.couponEmpty)
    ImageView couponEmpty;
    @BindView(R.id.couponRecycler)
    RecyclerView couponRecycler;

    @BindView(R.id.ll_follow_count)
    LinearLayout llFollowCount;

    @BindView(R.id.ll_fans_count)
    LinearLayout llFansCount;

    @BindView(R.id.ll_family_count)
    LinearLayout llFamilyCount;

    @BindView(R.id.About_Us)
    RelativeLayout AboutUs;
    @BindView(R.id.About_Us_icon)
    ImageView AboutUsIcon;
    @BindView(R.id.Reading_list)
    RelativeLayout ReadingList;
    @BindView(R.id.Reading_listicon)
    ImageView ReadingListicon;
    @BindView(R.id.Share_a_home)
    RelativeLayout ShareAHome;
    @BindView(R.id.Share_a_home_icon)
    ImageView ShareAHomeIcon;
    @BindView(R.id.bookrack)
    LinearLayout bookrack;
    @BindView(R.id.bookrackicon)
    ImageView bookrackicon;
    @BindView(R.id.favorites)
    LinearLayout favorites;
    @BindView(R.id.kinsfolk)
    LinearLayout kinsfolk;
    @BindView(R.id.kinsfolk_icon)
    ImageView kinsfolkIcon;
    @BindView(R.id.uikit)
    TextView uikit;

    @Override
    protected void initView(View view) {
        // Must run before any bound view is used below, and the returned Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        changeTopViewHeight(getActivity(),topView);
        view.findViewById(R.id.footprint).setOnClickListener(v -> startActivity(new Intent(getContext(), MyFootprintFragment.class)));

        // token and id are taken here and reused by every later request, so a login change is only
        // seen when the view is created again.
        user = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        token = user.getString("token", "");
        id = user.getString("id", "");
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("timestamp", ParamsUtils.getTimeStamp());
        params.put("sign", ParamsUtils.getSign(params));
        // A payment elsewhere posts its new expiry on this bus key. The string goes straight to
        // setExpirationTime, so it has to be a yyyy-MM-dd date, or the catch branch shows it as
        // raw text. Observing with this fragment as owner ties the subscription to the fragment's
        // lifecycle.
        LiveEventBus.get("pay_success", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                setExpirationTime(s);
            }
        });

        // The message entry is always shown. Only its red dot (myPoint) depends on the unread
        // count.
        rlMyMsg.setVisibility(View.VISIBLE);
        // Another screen posts on this key once messages are read, which clears both this dot and
        // the one on MainActivity.
        LiveEventBus.get("fragment_my_message_point_clear", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                setRedPointVisibility(false);
            }
        });

        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FamilyRequestActivity.class);
                MyselfFragment1.this.startActivity(intent);
            }
        });

    }


    /**
     * Reloads the profile only when passed true; false only logs. The reply arrives in netSuccess
     * like the onResume refresh.
     */
    public void setb(boolean b) {
        Log.d(TAG, "setb: "+b);
        if (b) {
            // token and timestamp are put in first because getSign reads the map as it stands.
            // sign is added last, so it is not part of its own input.
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", token);
            params.put("timestamp", ParamsUtils.getTimeStamp());
            params.put("sign", ParamsUtils.getSign(params));
            if (token != null) {
                doPostDatas("user/get_personal_info", params, PersonalDataBean.class);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myself1;
    }

    /**
     * Receives replies from doPostDatas, already parsed into the class passed with each request,
     * and picks the branch by that class. A profile reply updates the header, a read-status reply
     * updates rank and chapter count, and a ticket reply fills the coupon strip.
     */
    @Override
    protected void netSuccess(Object data) {
        if (data instanceof PersonalDataBean) {
            mResponse = ((PersonalDataBean) data).getResponse();

            if (mResponse != null) {
                // Any unread count above zero turns on both the local dot and MainActivity's. Zero
                // turns both off, so a stale dot clears on each reload.
                setRedPointVisibility(mResponse.getUnreadMsgCount() > 0);
                // Zero hides the kinsfolk-code icon. Any other value shows it.
                if (mResponse.getIs_qinqing_card() == 0) {
                    kinsfolkCode.setVisibility(View.GONE);
                } else {
                    kinsfolkCode.setVisibility(View.VISIBLE);
                }
                if (mResponse.getExpire_time() != null) {
                    // Keeps the first ten characters, the yyyy-MM-dd part that setExpirationTime
                    // parses, and drops any time of day.
                    setExpirationTime(mResponse.getExpire_time().toString().substring(0, 10));
                    // Tier badge by score, checked from highest to lowest, so the first match
                    // wins. For example, 3000 fails 16000 and 6000 and passes 2500, giving gold.
                    // 150 gives bronze. A negative score matches nothing and leaves the previous
                    // image. The badge is only updated when an expiry exists.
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
                    // With no expiry at all, the user never had membership: show the not-opened
                    // text, hide the crown and use the plain avatar border.
                    expirationTime.setText("尚未开通");
                    crownVip.setVisibility(View.GONE);
                    ivHeadimage.setBorderColor(getResources().getColor(R.color.color_normal_edge));
                }
                // The invite code shown is the user id. copy_code copies the same value.
                number.setText("邀请码：" + mResponse.getId());
                new SetMessage().setavatar_img(mResponse.getAvatar_img(), ivHeadimage, getContext());

                new SetMessage().setnickname(mResponse.getNickname(), nickname, mResponse.getPhone_number());

                tvFamilyCount.setText(mResponse.getFollowee_count());
                tvFansCount.setText(mResponse.getFans_count());
                tvFollowCcount.setText(mResponse.getFollowing_count());

            }
        } else if (data instanceof GetUserReadStatusBean) {
            GetUserReadStatusBean.ResponseBean responseBean = ((GetUserReadStatusBean) data).getResponse();

            // Builds "第 N 名" and enlarges only the number. It starts after the two leading
            // characters and spans as many characters as the rank has digits. For rank 37 the text
            // is "第 37 名" and the span covers indices 2 to 4, which is "37". The true flag makes
            // 14 a dip size.
            SpannableString spannableString = new SpannableString("第 " + responseBean.getRank() + " 名");
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 2, String.valueOf(responseBean.getRank()).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            rank.setText(spannableString);
            readCount.setText(responseBean.getRead_count() + "章");

        } else if (data instanceof TicketData) {
            TicketData ticketData = (TicketData) data;

            RecyclerView recyclerView = couponRecycler;
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

            // An empty list uses INVISIBLE, not GONE, so the recycler keeps its space while the
            // empty image shows in its place.
            if (ticketData.getResponse().isEmpty()) {
                couponRecycler.setVisibility(View.INVISIBLE);
                couponEmpty.setVisibility(View.VISIBLE);
            } else {
                couponEmpty.setVisibility(View.GONE);
                couponRecycler.setVisibility(View.VISIBLE);
                // A new adapter is made on every ticket reply. requireNonNull throws if the
                // fragment is detached when the reply arrives.
                MyselfTicketAdapter myselfTicketAdapter = new MyselfTicketAdapter(Objects.requireNonNull(getActivity()), R.layout.fragment_ticket_item);
                couponRecycler.setAdapter(myselfTicketAdapter);
                myselfTicketAdapter.setListAll(ticketData.getResponse());
            }

        }
    }

    /**
     * Turns a yyyy-MM-dd expiry date into the label, crown and avatar border. If the date is today
     * or later it shows the days left, the crown and the crown-colored border. If it is earlier it
     * shows the expired text. Anything unparsable falls to the catch.
     */
    private void setExpirationTime(String time) {
        try {
            long currentTime = System.currentTimeMillis();
            // Rounds now down to local midnight, expressed in UTC millis. For an offset of +8 h
            // and a local time of 10:00, (now + offset) % 86400000 is 36000000 ms, and subtracting
            // it gives local midnight.
            currentTime = currentTime - (currentTime + TimeZone.getDefault().getRawOffset()) % 86400000;
            String pattern = "yyyy-MM-dd";
            SimpleDateFormat sdf =
                    new SimpleDateFormat(pattern);
            // SimpleDateFormat uses the default time zone, so a date-only string also parses to
            // local midnight and both sides line up on day boundaries.
            long expireTime = sdf.parse(time).getTime();

            // Uses >= so an expiry of today still counts as active and shows 0 days left. An
            // expiry two days after today gives (2 × 86400000) / 86400000 = 2.
            if (expireTime >= currentTime) {//还没过期
                String rm = String.valueOf((expireTime - currentTime) / 86400000);
                String str = "还剩 " + rm + " 天";
                expirationTime.setText(str);
                crownVip.setVisibility(View.VISIBLE);
                ivHeadimage.setBorderColor(getResources().getColor(R.color.color_crown_edge));
            } else {
                expirationTime.setText("已过期");
                crownVip.setVisibility(View.GONE);
                ivHeadimage.setBorderColor(getResources().getColor(R.color.color_normal_edge));
            }
        } catch (Exception e) {
            // On a parse failure the raw string is shown with the due suffix, and the user is
            // drawn as a non-member.
            expirationTime.setText(time + " 到期");
            crownVip.setVisibility(View.GONE);
            ivHeadimage.setBorderColor(getResources().getColor(R.color.color_normal_edge));
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }
    /**
     * Reloads the profile every time the fragment resumes, so changes made on screens started from
     * here show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("timestamp", ParamsUtils.getTimeStamp());
        params.put("sign", ParamsUtils.getSign(params));
        if (token != null) {
            doPostDatas("user/get_personal_info", params, PersonalDataBean.class);
        }
    }


    /**
     * Sends the two requests that are not repeated on resume. Reading status needs user_id as well
     * as token, and tickets are requested with type "0". Both replies are handled in netSuccess.
     */
    @Override
    public void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("user_id", id);
        params.put("timestamp", ParamsUtils.getTimeStamp());
        params.put("sign", ParamsUtils.getSign(params));
        doPostDatas("user/get_user_read_status", params, GetUserReadStatusBean.class);

        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("token", token);
        params2.put("type", "0");
        params2.put("timestamp", ParamsUtils.getTimeStamp());
        params2.put("sign", ParamsUtils.getSign(params2));
        doPostDatas("user/get_my_tickets", params2, TicketData.class);

        mUserCouponCardsBeans = new ArrayList<>();
    }

    /**
     * Keeps this page's dot and MainActivity's in step. The cast assumes the host is MainActivity,
     * and requireNonNull throws if the fragment has no activity.
     */
    private void setRedPointVisibility(boolean visible) {
        if (visible) {
            ((MainActivity) Objects.requireNonNull(getActivity())).setRedPointVisibility(true);
            myPoint.setVisibility(View.VISIBLE);
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).setRedPointVisibility(false);
            myPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Failed requests change nothing, so the views keep whatever was last loaded.
     */
    @Override
    protected void netFailed(Object data) {

    }

    /**
     * Full-screen two-step guide overlay. The first tap swaps the first image for the second and
     * replaces the click listener. The second tap hides both images, stores "mypop" = 4, restores
     * the window alpha and dismisses.
     */
    public void inipop() {
        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.popup8, null, false);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Dims the whole activity window. The second tap's handler sets it back to 1, so a popup
        // closed another way leaves the window dimmed.
        backgroundAlpha((float) 0.4);//背景不透明度
        // showAtLocation needs topView attached to a window. Posting defers the show until the
        // view has been through a layout pass.
        topView.post(new Runnable() {
            @Override
            public void run() {
                ImageView pop_iv1 = inflate.findViewById(R.id.pop_iv1);
                ImageView pop_iv2 = inflate.findViewById(R.id.pop_iv2);
                pop_iv2.setVisibility(View.INVISIBLE);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(topView, Gravity.NO_GRAVITY, 0, 0);
                // A new listener is set inside the first tap's handler, so taps are counted by
                // which listener is installed, not by a counter.
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pop_iv1.setVisibility(View.INVISIBLE);
                        pop_iv2.setVisibility(View.VISIBLE);

                        pop_iv1.setVisibility(View.INVISIBLE);
                        if (pop_iv2.getVisibility() == View.VISIBLE) { //已经显示了第二张图片
                            pop_iv1.setVisibility(View.INVISIBLE);
                            inflate.setOnClickListener(new View.OnClickListener() {//点击一次pop消失
                                @Override
                                public void onClick(View view) {
                                    pop_iv1.setVisibility(View.INVISIBLE);
                                    pop_iv2.setVisibility(View.INVISIBLE);
                                    // commit writes synchronously before the popup closes.
                                    SharedPreferences.Editor editor = MyselfFragment1.this.user.edit();
                                    editor.putInt("mypop", 4);
                                    editor.commit();
                                    backgroundAlpha((float) 1);
                                    popupWindow.dismiss();
                                }
                            });
                        }
                    }

                });
            }
        });

    }


    /**
     * Releases the ButterKnife bindings. Any reply reaching netSuccess after this would find
     * unbound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Puts plain text on the system clipboard. label is only a description, and text is what gets
     * pasted.
     */
    private void setClipInfo(String label, String text) {
        //得到ClipboardManager 对象
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 第一个参数任意，第二个要复制的文本内容
        ClipData clipData = ClipData.newPlainText(label, text);
        //放置数据
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * A single handler for every clickable id listed in the annotation, dispatched by view id.
     * Each listed id must also have a case below, or the click falls to default and does nothing.
     */
    @OnClick({R.id.Share_a_home, R.id.rl_my_msg,R.id.About_Us, R.id.favorites, R.id.iv_headimage, R.id.vip_code, R.id.vip_rank, R.id.setting, R.id.Reading_list,
            R.id.kinsfolk, R.id.bookrack, R.id.copy_code, R.id.coupon, R.id.charger_rly, R.id.my_qrcode_iv
            , R.id.ll_family_count, R.id.ll_fans_count, R.id.ll_follow_count, R.id.iv_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_headimage:
                Intent intent = new Intent(getContext(), MyFragment.class);
                startActivity(intent);
                break;
            case R.id.setting: // 设置
                Intent intent2 = new Intent(getContext(), PersonalDataSettingsActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_my_msg:
                Intent intent0002 = new Intent(getContext(), MyMessageActivity.class);
                startActivity(intent0002);
                break;
            case R.id.coupon: // 优惠券
                Intent intent3 = new Intent(getContext(), CouponCardsActivity.class);
                // Only when an expiry is known does the coupon screen get the date. Before that it
                // relabels the header with the same value, so the page matches what is passed on.
                if (mResponse != null && mResponse.getExpire_time() != null) {
                    String str = String.valueOf(mResponse.getExpire_time());
                    // Splits at the first space to keep the date part of a "date time" string. A
                    // value with no space passes through whole.
                    String[] string = str.split(" ");
                    setExpirationTime(string[0]);
                    intent3.putExtra("expirationTime", string[0]);
                }
                startActivity(intent3);
                break;
            case R.id.vip_rank:
            case R.id.iv_vip:
                // Passes nickname, avatar, sex and score to the growth screen when the profile is
                // loaded. Otherwise the screen starts with no extras.
                if (mResponse != null) {
                    Intent intent5 = new Intent(getContext(), VipGrowUpActivity.class);
                    intent5.putExtra("nickname", nickname.getText().toString());
                    intent5.putExtra("avatar_img", mResponse.getAvatar_img());
                    intent5.putExtra("sex", mResponse.getSex());
                    intent5.putExtra("User_score", mResponse.getUser_score());
                    startActivity(intent5);
                } else {
                    Intent intent5 = new Intent(getContext(), VipGrowUpActivity.class);
                    startActivity(intent5);
                }
                break;
            case R.id.my_qrcode_iv:
                Intent my_qrcode_iv = new Intent(getContext(), QRCodeShareActivity.class);
                startActivity(my_qrcode_iv);
                break;
            case R.id.favorites: // 我的收藏
                startActivity(new Intent(getActivity(), FavoritesActivity.class));
                break;
            case R.id.Share_a_home:
                // Bottom sheet at full screen width with half dimming. Its view ids are handled in
                // the click listener further down: one saves the share image to the gallery, one
                // closes the sheet and opens the share picker, and the third only closes it.
                new TDialog.Builder(getChildFragmentManager())
                        .setLayoutRes(R.layout.myself_share_img)
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(0.5f)
                        .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 1.0f)
                        .setDialogAnimationRes(R.style.animate_dialog)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder holder) {
                                ScrollView scrollView = (ScrollView) holder.getView(R.id.scroll_view);
                                // Posted so the scroll happens after layout has given the content
                                // its height. Then the touch listener consumes every event, which
                                // locks the view at the bottom.
                                scrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 滚到底部后禁止手动滑动
                                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                        scrollView.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                return true;
                                            }
                                        });
                                    }
                                });
                            }
                        })
                        .addOnClickListener(R.id.click1, R.id.click2, 2131296588)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder holder, View v, TDialog dialog) {
                                switch (v.getId()) {
                                    case R.id.click1:
                                        BitmapUtil.saveImageToGallery(Objects.requireNonNull(MyselfFragment1.this.getActivity()),
                                                BitmapFactory.decodeResource(MyselfFragment1.this.getResources(), R.mipmap.share_down_img));
                                        break;
                                    case R.id.click2:
                                        dialog.dismiss();
                                        showSelectShareDialog();
                                        break;
                                    case 2131296588:
                                        dialog.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.About_Us:
                Intent intentAbout = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intentAbout);
                break;
            case R.id.vip_code:

                // Same date extraction as for the coupon entry; without an expire time the next
                // screen gets "未开通".
                if (mResponse != null && mResponse.getExpire_time() != null) {
                    // The text before the first space is passed to OpenVipActivity and also
                    // re-renders the local label.
                    String str2 = String.valueOf(mResponse.getExpire_time());
                    String[] string2 = str2.split(" ");

                    setExpirationTime(string2[0]);

                    Intent intent6 = new Intent(getContext(), OpenVipActivity.class);
                    intent6.putExtra("expirationTime", string2[0]);
                    startActivity(intent6);
                }else {
                    Intent intent6 = new Intent(getContext(), OpenVipActivity.class);
                    intent6.putExtra("expirationTime", "未开通");
                    startActivity(intent6);
                    // Sets the label directly instead of calling setExpirationTime, since there is
                    // no date to parse.
                    expirationTime.setText("尚未开通");
                }
                break;
            case R.id.kinsfolk:// 至亲码
                startActivity(new Intent(getContext(), KinsfolkCodeActivity.class));
                break;
            case R.id.Reading_list:
                Intent intent10 = new Intent(getContext(), RankingListActivity.class);
                startActivity(intent10);
                break;
            case R.id.bookrack:
                // is_from_myself tells the shelf screen it was opened from this page.
                Intent intent11 = new Intent(getContext(), BookRackFragment.class);
                intent11.putExtra("is_from_myself", true);
                startActivity(intent11);
                break;
            case R.id.copy_code:
                Log.e(TAG, "copy_code");
                // Copying needs the loaded profile, because the code is mResponse's id. Before the
                // first reply the tap only logs.
                if (mResponse != null) {
                    setClipInfo("invite_code", mResponse.getId());
                    ToastUtil.showToast_long(getContext(), "复制邀请码成功");
                }
                break;
            case R.id.charger_rly:
                Intent intent12 = new Intent(getContext(), ChargerActivity.class);// 跳转到充电界面
                startActivity(intent12);
                break;
            // The follow and fans entries open the same screen for the stored id, with show_type 1
            // for follows and 2 for fans.
            case R.id.ll_follow_count://关注
                Intent intent133 = new Intent(getActivity(), FollowAndFansActivity.class);
                intent133.putExtra("show_type", 1);
                intent133.putExtra("user_id", id);
                startActivity(intent133);
                break;
            case R.id.ll_fans_count://粉丝
                Intent intent134 = new Intent(getActivity(), FollowAndFansActivity.class);
                intent134.putExtra("show_type", 2);
                intent134.putExtra("user_id", id);
                startActivity(intent134);
                break;
            case R.id.ll_family_count://家
                Intent intent13 = new Intent(getActivity(), MyFamilyActivity.class);
                startActivity(intent13);
                break;
            default:
                break;
        }
    }

    /**
     * Bottom share picker. Each app target first checks the app is installed and shows a toast
     * naming it when missing. The SMS target needs no check and opens the composer with a
     * prefilled invite text.
     */
    private void showSelectShareDialog() {

        QuickPopupBuilder.with(getContext())
                .contentView(R.layout.popup3)
                .config(new QuickPopupConfig()
                        .gravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                        .withClick(R.id.wechat, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//微信好友

                                if (JudgeAppIsExistUtils.isWeixinAvilible(MyselfFragment1.this.getContext())) {
                                    share(SHARE_MEDIA.WEIXIN);
                                } else {
                                    ToastUtil.showToast_long(MyselfFragment1.this.getContext(), "您未安装微信");
                                }
                            }
                        }, true)
                        .withClick(R.id.sharejiashi, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//短信

                                // An smsto: URI with no number lets the user pick the recipient.
                                // The invite text goes in the sms_body extra.
                                Uri uri = Uri.parse("smsto:");
                                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                                intent.putExtra("sms_body", "我想家了，快来和我一起记录美好珍贵的回忆吧，点击http://share.example/home 下载【家时APP】，我等你");
                                startActivity(intent);
                            }

                        }, true)
                        .withClick(R.id.circle_of_friends, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//微信朋友圈

                                if (JudgeAppIsExistUtils.isWeixinAvilible(MyselfFragment1.this.getContext())) {
                                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                                } else {
                                    ToastUtil.showToast_long(MyselfFragment1.this.getContext(), "您未安装微信");
                                }
                            }

                        }, true)
                        .withClick(R.id.qq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//qq

                                if (JudgeAppIsExistUtils.isQQClientAvailable(MyselfFragment1.this.getContext())) {
                                    share(SHARE_MEDIA.QQ);
                                } else {
                                    ToastUtil.showToast_long(MyselfFragment1.this.getContext(), "您未安装QQ");
                                }
                            }

                        }, true)
                        .withClick(R.id.sina, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//微博

                                if (JudgeAppIsExistUtils.isWeiboIAvilible(MyselfFragment1.this.getContext())) {
                                    share(SHARE_MEDIA.SINA);
                                } else {
                                    ToastUtil.showToast_long(MyselfFragment1.this.getContext(), "您未安装微博");
                                }
                            }

                        }, true)


                ) .show();
    }

    /**
     * Only a successful share gives feedback, a long toast. Start, error and cancel are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Shares the same share_down_img resource that the sheet saves to the gallery, to the platform
     * passed in. Results go to umShareListener.
     */
    public void share(SHARE_MEDIA shareMedia) {

        UMImage image = new UMImage(getActivity(), R.mipmap.share_down_img);
        new ShareAction(getActivity()).setPlatform(shareMedia).withMedia(image).setCallback(umShareListener).share();
    }

    /**
     * Changes the alpha of the whole activity window, not just this fragment, so the setting stays
     * until it is set back to 1.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    private void testLebo() {}
}
