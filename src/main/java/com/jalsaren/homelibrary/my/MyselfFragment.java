/*
 * Shows the signed-in user's profile page: avatar, nickname, ID, VIP expiry and rank badge,
 * reading rank and chapter count, and an unread-message dot. Credentials are read from the "user"
 * SharedPreferences in initView. They are then sent with a timestamp and sign to two endpoints
 * through the base class's doPostDatas, and both replies come back into netSuccess, which tells
 * them apart by bean type. The last profile reply is cached in mResponse and read later by the
 * click handlers, so taps on VIP views depend on at least one profile request having succeeded.
 * LiveEventBus events from elsewhere in the app update the expiry label and clear the message dot
 * without a new request.
 */
package com.jalsaren.homelibrary.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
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

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.GetUserReadStatusBean;
import com.jalsaren.homelibrary.bean.PersonalDataBean;
import com.jalsaren.homelibrary.familylibraries.RankingListActivity;
import com.jalsaren.homelibrary.familylibraries.bookrack.BookRackFragment;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyselfFragment extends BaseFragment {
    /**
     * Log tag used by setb to trace refresh requests.
     */
    private static final String TAG = "MyselfFragment";
    String last = "https://img.zcool.cn/community/016be25f64c06311013e4584a0e862.jpg@1280w_1l_2o_100sh.jpg";
    Unbinder unbinder;
    @BindView(R.id.top)
    View topView;


    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.vip_rank)
    ImageView vipRank;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.expiration_time)
    TextView expirationTime;
    @BindView(R.id.vip_code)
    ImageView vipCode;
    @BindView(R.id.kinsfolk_code)
    ImageView kinsfolkCode;
    @BindView(R.id.lebo)
    TextView lebo;
    @BindView(R.id.leboNext)
    TextView leboNext;
    @BindView(R.id.uikit)
    TextView uikit;
    @BindView(R.id.my)
    RelativeLayout my;
    @BindView(R.id.enter)
    ImageView enter;
    @BindView(R.id.bookrack)
    RelativeLayout bookrack;
    @BindView(R.id.bookrackicon)
    ImageView bookrackicon;
    @BindView(R.id.coupon)
    RelativeLayout coupon;
    @BindView(R.id.Reading_list)
    RelativeLayout ReadingList;
    @BindView(R.id.couponicon)
    ImageView couponicon;
    @BindView(R.id.Reading_listicon)
    ImageView ReadingListicon;
    @BindView(R.id.kinsfolk)
    RelativeLayout kinsfolk;
    @BindView(R.id.kinsfolk_icon)
    ImageView kinsfolkIcon;
    @BindView(R.id.Share_a_home)
    RelativeLayout ShareAHome;
    @BindView(R.id.Share_a_home_icon)
    ImageView ShareAHomeIcon;
    @BindView(R.id.About_Us)
    RelativeLayout AboutUs;
    @BindView(R.id.About_Us_icon)
    ImageView AboutUsIcon;
    /**
     * Filled in initView from preferences, where an absent key gives an empty string; every
     * request in this fragment sends this value.
     */
    private String token;
    /**
     * Kept as a field so inipop can write its "mypop" flag to the same preferences file later.
     */
    private SharedPreferences user;
    /**
     * User id sent only with the read-status request in initData.
     */
    private String id;
    LelinkServiceInfo lelinkServiceInfo;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.rank)
    TextView rank;
    @BindView(R.id.read_count)
    TextView readCount;
    @BindView(R.id.setting)
    ImageView setting;
    // 我的消息红点
    @BindView(R.id.rl_my_msg)
    RelativeLayout rlMyMsg;
    /**
     * Small dot inside the message row; setRedPointVisibility keeps it in step with the matching
     * dot on MainActivity.
     */
    @BindView(R.id.my_msg_new)
    View myPoint;

    @Override
    protected void initView(View root) {
        // Binding must come first: every @BindView field used below, including the two observers,
        // is null until this call.
        unbinder = ButterKnife.bind(this, root);
        changeTopViewHeight(getActivity(), topView);

        // getActivity() is dereferenced directly, so this must run while the fragment is attached.
        user = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        token = user.getString("token", "");
        id = user.getString("id", "");
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("timestamp", ParamsUtils.getTimeStamp());
        params.put("sign", ParamsUtils.getSign(params));
        // Observing with this fragment as lifecycle owner ties delivery to its lifecycle. The
        // string received is shown with " 到期" appended, so the sender is expected to pass the new
        // expiry text, with no profile refetch needed.
        LiveEventBus.get("pay_success", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                expirationTime.setText(s + " 到期");
            }
        });
        // The message row is forced visible here regardless of its layout default.
        rlMyMsg.setVisibility(View.VISIBLE);
        // Another screen posts this event when the user's messages are read; only the dot is
        // hidden and the unread count is not fetched again.
        LiveEventBus.get("fragment_my_message_point_clear", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                setRedPointVisibility(false);
            }
        });

    }

    /**
     * Public hook for the host to trigger a profile refresh; passing false does nothing, and a
     * true value rebuilds the signed params before posting.
     */
    public void setb(boolean b) {
        Log.d(TAG, "setb: " + b);
        if (b) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", token);
            params.put("timestamp", ParamsUtils.getTimeStamp());
            params.put("sign", ParamsUtils.getSign(params));
            // The signature is computed before this check, so a null token still gets signed but
            // is never sent.
            if (token != null)
                doPostDatas("user/get_personal_info", params, PersonalDataBean.class);
        }

    }

    @Override
    public void initData() {

        // Read-status request: unlike the profile request it also carries user_id, and the sign is
        // computed last so it covers token, user_id and timestamp.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("user_id", id);
        params.put("timestamp", ParamsUtils.getTimeStamp());
        params.put("sign", ParamsUtils.getSign(params));
        doPostDatas("user/get_user_read_status", params, GetUserReadStatusBean.class);

        // Starts the coupon list empty.
        mUserCouponCardsBeans = new ArrayList<>();
    }

    /**
     * Most recent profile reply; stays null until the first PersonalDataBean arrives, and
     * onViewClicked checks it before using profile data.
     */
    private PersonalDataBean.ResponseBean mResponse;
    private ArrayList<PersonalDataBean.ResponseBean.UserCouponCardsBean> mUserCouponCardsBeans;

    // 该红点表示是否有系统消息
    private void setRedPointVisibility(boolean show) {
        if (show) {
            ((MainActivity) Objects.requireNonNull(getActivity())).setRedPointVisibility(true);
            myPoint.setVisibility(View.VISIBLE);
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).setRedPointVisibility(false);
            myPoint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void netSuccess(Object data) {
        // Profile reply. A null response body leaves every view as it was and keeps the previous
        // mResponse value null.
        if (data instanceof PersonalDataBean) {
            mResponse = ((PersonalDataBean) data).getResponse();

            if (mResponse != null) {
                // mResponse.getUnreadMsgCount()  该字段表示用户系统消息条数
                setRedPointVisibility(mResponse.getUnreadMsgCount() > 0);

                // The family-card badge is hidden only for the exact value 0; any other value,
                // such as 1 or 2, shows it.
                if (mResponse.getIs_qinqing_card() == 0) {
                    kinsfolkCode.setVisibility(View.GONE);
                } else {
                    kinsfolkCode.setVisibility(View.VISIBLE);
                }
                if (mResponse.getExpire_time() != null) {
                    // Keeps the first ten characters of the expiry value, which drops any time
                    // part; a value shorter than ten characters throws
                    // StringIndexOutOfBoundsException.
                    String Time2 = mResponse.getExpire_time().toString().substring(0, 10);
                    String Times2 = "" + Time2;
                    expirationTime.setText(Times2 + " 到期");

                    ivVip.setVisibility(View.VISIBLE);
                    // Thresholds are tested from highest to lowest, so the first match wins. For
                    // example, a score of 3000 fails 16000 and 6000 and gets the gold badge, while
                    // 199 falls through to bronze. A negative score matches no branch and leaves
                    // whatever badge was set before.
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
                    // Without an expiry time the user is treated as never having opened VIP: the
                    // label reads "尚未开通" and the VIP icon is hidden. The rank badge is not
                    // cleared.
                    expirationTime.setText("尚未开通");
                    ivVip.setVisibility(View.GONE);
                }
                number.setText("家时号：" + mResponse.getId());
                // Each SetMessage call fills one view; the nickname call also gets the phone
                // number, which it can fall back on.
                new SetMessage().setsex(mResponse.getSex(), sex);
                new SetMessage().setavatar_img(mResponse.getAvatar_img(), ivHeadimage, getContext());
                new SetMessage().setnickname(mResponse.getNickname(), nickname, mResponse.getPhone_number());
            }
        }

        // Read-status reply: rank and chapter count are formatted with the surrounding "第…名" and
        // "…章" text, and the response is read without a null check.
        if (data instanceof GetUserReadStatusBean) {
            GetUserReadStatusBean.ResponseBean status = ((GetUserReadStatusBean) data).getResponse();
            rank.setText("第" + status.getRank() + "名");
            readCount.setText(status.getRead_count() + "章");
        }
    }

    @Override
    protected void netFailed(Object data) {
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_myself;
    }

    /**
     * Refetches the profile each time the fragment resumes, so changes made in the settings or VIP
     * screens show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("timestamp", ParamsUtils.getTimeStamp());
        params.put("sign", ParamsUtils.getSign(params));
        // token is only set in initView; while it is still null the request is skipped.
        if (token != null)
            doPostDatas("user/get_personal_info", params, PersonalDataBean.class);
    }


    /**
     * Two-step guide overlay. The first tap on the overlay swaps the first image for the second
     * and replaces the click listener. The second tap hides both images, records "mypop" = 4 and
     * closes the overlay.
     */
    public void inipop() {


        PopupWindow popupWindow;
        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.popup8, null, false);
        // The overlay fills the whole window, so the inflated root catches every tap.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Dims the activity window at once, before the popup shows; the matching reset to 1f
        // happens only on the second tap's dismiss path.
        backgroundAlpha(0.4f);
        // Posting to ll defers showAtLocation until ll has been laid out and attached, since a
        // popup needs its anchor's window token.
        ll.post(new Runnable() {
            @Override
            public void run() {

                ImageView pop_iv1 = inflate.findViewById(R.id.pop_iv1);
                ImageView pop_iv2 = inflate.findViewById(R.id.pop_iv2);
                pop_iv2.setVisibility(View.INVISIBLE);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(ll, Gravity.NO_GRAVITY, 0, 0);
                inflate.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {

                        pop_iv1.setVisibility(View.INVISIBLE);
                        pop_iv2.setVisibility(View.VISIBLE);
                        pop_iv1.setVisibility(View.INVISIBLE);
                        if (pop_iv2.getVisibility() == View.VISIBLE) {
                            pop_iv1.setVisibility(View.INVISIBLE);
                            // Replacing the listener is what makes the next tap the second step
                            // rather than a repeat of the first.
                            inflate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pop_iv1.setVisibility(View.INVISIBLE);
                                    pop_iv2.setVisibility(View.INVISIBLE);
                                    SharedPreferences.Editor edit = user.edit();
                                    edit.putInt("mypop", 4);
                                    // commit writes synchronously, so the flag is on disk before
                                    // the popup is dismissed.
                                    edit.commit();
                                    backgroundAlpha(1f);
                                    popupWindow.dismiss();
                                }
                            });
                        }
                    }


                });

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; posted runnables or event callbacks that fire after
        // this point find the @BindView fields cleared.
        unbinder.unbind();
    }

    /**
     * One handler serves every clickable row; each case below is keyed by the clicked view's id.
     */
    @OnClick({R.id.setting, R.id.my, R.id.rl_my_msg, R.id.vip_code, R.id.vip_rank, R.id.bookrack, R.id.Share_a_home, R.id.iv_vip, R.id.Reading_list, R.id.kinsfolk
            , R.id.coupon, R.id.About_Us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_code:
                // Before any profile has loaded, a tap on the VIP code does nothing.
                if (mResponse == null) break;
                if (mResponse.getExpire_time() != null) {
                    // Splitting on a space and keeping the first piece gives the date part. A
                    // value with no space is passed on whole. The label is also rewritten so it
                    // matches what the VIP screen receives.
                    String[] Time1 = String.valueOf(mResponse.getExpire_time()).split(" ");
                    expirationTime.setText(Time1[0] + " 到期");
                    Intent intent1 = new Intent(getContext(), OpenVipActivity.class);
                    intent1.putExtra("expirationTime", Time1[0]);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(getContext(), OpenVipActivity.class);
                    // "未开通" in the extra tells the VIP screen that no expiry exists.
                    intent1.putExtra("expirationTime", "未开通");
                    startActivity(intent1);
                    expirationTime.setText("尚未开通");
                }
                break;
            case R.id.vip_rank:
            case R.id.iv_vip:
                // The badge and the VIP icon open the same screen. Extras are added only when a
                // profile is cached; otherwise the screen starts without them.
                Intent intent1 = new Intent(getContext(), VipGrowUpActivity.class);
                if (mResponse != null) {
                    // The nickname is taken from the displayed TextView, so it carries whatever
                    // SetMessage rendered, which can be the phone-number fallback.
                    intent1.putExtra("nickname", nickname.getText().toString());
                    intent1.putExtra("avatar_img", mResponse.getAvatar_img());
                    intent1.putExtra("sex", mResponse.getSex());
                    intent1.putExtra("User_score", mResponse.getUser_score());
                }
                startActivity(intent1);
                break;
            case R.id.setting:
                startActivity(new Intent(getContext(), PersonalDataSettingsActivity.class));
                break;
            case R.id.bookrack://书架
                Intent intent = new Intent(getContext(), BookRackFragment.class);
                intent.putExtra("is_from_myself", true);
                startActivity(intent);
                break;
            case R.id.Share_a_home:
                // Bottom sheet spanning the full screen width, with the background dimmed to half.
                new TDialog.Builder(getChildFragmentManager())
                        .setLayoutRes(R.layout.myself_share_img)
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(0.5f)
                        .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 1.0f)
                        .setDialogAnimationRes(R.style.animate_dialog)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                ScrollView scrollView = viewHolder.getView(R.id.scroll_view);
                                // Posted so that fullScroll runs after layout, when the content
                                // height is known; it shows the bottom of the content.
                                scrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                        scrollView.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                // Returning true consumes every touch, so the user
                                                // cannot scroll the sheet away from the bottom
                                                // position set above.
                                                return true;
                                            }
                                        });
                                    }
                                });
                            }
                        })
                        .addOnClickListener(R.id.click1, R.id.click2, R.id.cancel)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                switch (view.getId()) {
                                    case R.id.click1:
                                        // Decodes the bundled share image and saves it to the
                                        // gallery; the sheet stays open after saving.
                                        BitmapUtil.saveImageToGallery(Objects.requireNonNull(getActivity()),
                                                BitmapFactory.decodeResource(getResources(), R.mipmap.share_down_img));
                                        break;
                                    case R.id.click2:
                                        // The sheet is dismissed before the platform chooser
                                        // opens, so the two never overlap.
                                        tDialog.dismiss();
                                        showSelectShareDialog();
                                        break;
                                    case R.id.cancel:
                                        tDialog.dismiss();
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();

                break;
            case R.id.kinsfolk:
                startActivity(new Intent(getContext(), KinsfolkCodeActivity.class));

                break;
            case R.id.Reading_list:
                startActivity(new Intent(getContext(), RankingListActivity.class));

                break;
            case R.id.coupon:
                startActivity(new Intent(getContext(), CouponCardsActivity.class));
                break;
            case R.id.About_Us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.my:
                startActivity(new Intent(getContext(), MyFragment.class));
                break;
            case R.id.rl_my_msg:
                startActivity(new Intent(getContext(), MyMessageActivity.class));
                break;
        }
    }

    /**
     * Platform chooser shown at the bottom centre. Each entry checks that the target app is
     * installed before sharing and shows a long toast if it is not. The final true argument closes
     * the popup after the tap.
     */
    private void showSelectShareDialog() {
        QuickPopupBuilder.with(getContext())
                .contentView(R.layout.popup3)
                .config(new QuickPopupConfig()
                        .gravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                        .withClick(R.id.wechat, new View.OnClickListener() {//微信
                            @Override
                            public void onClick(View v) {
                                if (JudgeAppIsExistUtils.isWeixinAvilible(getContext())) {
                                    share(SHARE_MEDIA.WEIXIN);
                                } else {
                                    ToastUtil.showToast_long(getContext(), "您未安装微信");
                                }

                            }
                        }, true)

                        .withClick(R.id.sharejiashi, new View.OnClickListener() {//短信
                            @Override
                            public void onClick(View v) {
                                // "smsto:" with no number opens the SMS composer without a
                                // recipient, with the invite text prefilled through the "sms_body"
                                // extra.
                                Uri smsToUri = Uri.parse("smsto:");
                                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                                intent.putExtra("sms_body", "我想家了，快来和我一起记录美好珍贵的回忆吧，点击http://download.example/home 下载【家时APP】，我等你");
                                startActivity(intent);
                            }
                        }, true)

                        .withClick(R.id.circle_of_friends, new View.OnClickListener() {//朋友圈
                            @Override
                            public void onClick(View v) {
                                if (JudgeAppIsExistUtils.isWeixinAvilible(getContext())) {
                                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                                } else {
                                    ToastUtil.showToast_long(getContext(), "您未安装微信");
                                }
                            }
                        }, true)

                        .withClick(R.id.qq, new View.OnClickListener() {//qq
                            @Override
                            public void onClick(View v) {
                                if (JudgeAppIsExistUtils.isQQClientAvailable(getContext())) {
                                    share(SHARE_MEDIA.QQ);
                                } else {
                                    ToastUtil.showToast_long(getContext(), "您未安装QQ");
                                }
                            }
                        }, true)

                        .withClick(R.id.sina, new View.OnClickListener() {//微博
                            @Override
                            public void onClick(View v) {
                                if (JudgeAppIsExistUtils.isWeiboIAvilible(getContext())) {
                                    share(SHARE_MEDIA.SINA);
                                } else {
                                    ToastUtil.showToast_long(getContext(), "您未安装微博");
                                }


                            }
                        }, true))
                .show();
    }

    /**
     * Shares the bundled image resource, not a screenshot, to the given platform through the Umeng
     * ShareAction; the outcome goes to umShareListener.
     */
    public void share(SHARE_MEDIA platform) {
        UMImage image = new UMImage(getActivity(), R.mipmap.share_down_img);
        new ShareAction(getActivity()).setPlatform(platform).withMedia(image)
                .setCallback(umShareListener).share();
    }

    /**
     * Only a completed share gives feedback, a "分享成功" toast; start, error and cancel are silently
     * ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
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
     * Changes the alpha of the whole activity window, not just this fragment. inipop uses 0.4f to
     * dim while its overlay is shown and 1f to restore it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //透明度取值为0.0~1.0，1.0表示完全不透明
        getActivity().getWindow().setAttributes(lp);
    }

    private void testLebo() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

}
