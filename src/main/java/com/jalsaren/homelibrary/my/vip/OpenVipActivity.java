/*
 * Shows the membership purchase screen: the expiry date passed in by the launching intent, a grid
 * of course tiles, a one-row list, and a bottom dialog that starts payment through a web page,
 * Alipay or WeChat. Every network reply arrives in netSuccess or netFailed and is told apart by
 * its bean type. The product list fills vipInfoList, a purchase reply is routed by the payType
 * chosen in the dialog, and a personal-info reply refreshes the expiry label. Leaving the app for
 * an external payment sets isGoToPay, so onResume or the Alipay callback later calls
 * checkExpireTime to fetch the expiry again and report success.
 */
package com.jalsaren.homelibrary.my.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.AndroidScheduler;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.BuyVipBean;
import com.jalsaren.homelibrary.bean.PersonalDataBean;
import com.jalsaren.homelibrary.bean.VipInfoBean;
import com.jalsaren.homelibrary.pay.PayResult;
import com.jalsaren.homelibrary.pay.PayWebActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OpenVipActivity extends BaseActivity {
    /**
     * Values stored in payType by the dialog buttons. netSuccess switches on them, and each
     * matches the "type" string sent with the purchase request ("0", "1", "2").
     */
    private static final int PAY_UNICOM = 0;
    private static final int PAY_ALIPAY = 1;
    private static final int PAY_WECHAT = 2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(com.shuyu.gsyvideoplayer.lib.R.id.back)
    ImageView back;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.month)
    ImageView month;
    @BindView(R.id.month2)
    ImageView month2;
    @BindView(R.id.month3)
    ImageView month3;
    @BindView(R.id.tv_expiration_time)
    TextView tvExpirationTime;
    /**
     * Products from user/get_user_member_product. The dialog reads only entry 0, so this list must
     * hold at least one item before the dialog is bound or any pay button is tapped.
     */
    private List<VipInfoBean.VipBean> vipInfoList = new ArrayList<>();
    /**
     * Built on the first tap of the expect view and reused on every later tap.
     */
    private TDialog vipDialog;
    /**
     * Starts true. When false, the dialog hides all five views of the PAY_UNICOM option.
     */
    private boolean isUnicom = true;
    /**
     * Set by the dialog button that issued the latest purchase request and read when its
     * BuyVipBean reply arrives.
     */
    private int payType;
    /**
     * True while a payment handed to another screen or app is pending. onResume and the Alipay
     * callback use it to decide whether to check the expiry again.
     */
    private boolean isGoToPay = false;
    /**
     * Kept across taps. product_id and type are overwritten on each button press, so every request
     * carries only the latest choice.
     */
    private HashMap<String, Object> payMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_vip;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The light status bar flag exists only from API 23, so both flags and the translucent bar
        // are applied only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            //两个flag 一个控制状态栏字体颜色 一个让布局延伸到状态栏下
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            //设置沉浸式
            StatusBarUtils.translucentStatusBar(this, false);
        }
        // The first plan image starts in its selected state, while month2 and month3 keep their
        // layout images.
        month.setImageResource(R.mipmap.vip_selete);
    }

    private void checkSimIsUnicom() {
        TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telManager.getSimOperator();
        isUnicom = operator != null && (operator.startsWith("46001") || operator.startsWith("46006") || operator.startsWith("46009"));
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra and the literal "未开通" both take the else branch, which shows that text
        // padded with spaces instead of a date.
        try {
            String expirationTime = intent.getStringExtra("expirationTime");
            if (!TextUtils.isEmpty(expirationTime) && !expirationTime.equals("未开通")) {
                tvExpirationTime.setText(expirationTime + " 到期");
            } else {
                tvExpirationTime.setText("未开通" + "         ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Three columns, so the six tiles below form two rows.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv2.setLayoutManager(new LinearLayoutManager(this));
        // Images and titles are parallel lists: data[i] pairs with mList[i]. OpenVipAdapter counts
        // items from data, so mList needs at least as many entries.
        ArrayList<Integer> data = new ArrayList<>();
        data.add(R.mipmap.vip_tu);
        data.add(R.mipmap.vip_tu2);
        data.add(R.mipmap.vip_tu3);
        data.add(R.mipmap.vip_tu5);
        data.add(R.mipmap.vip_tu6);
        data.add(R.mipmap.vip_tu4);
        ArrayList<String> mList = new ArrayList<>();
        mList.add("英语法知识点\n课程");
        mList.add("外教儿歌视频\n课程");
        mList.add("亲子美语课程");
        mList.add("原创英语启蒙动画");
        mList.add("书法大家谈");
        mList.add("中考语文书法\n解析");
        ArrayList<String> mList2 = new ArrayList<>();
        mList2.add("喜马拉雅会员月卡");
        ArrayList<Integer> data2 = new ArrayList<>();
        data2.add(R.mipmap.fold5);
        OpenVipAdapter openVipAdapter = new OpenVipAdapter(this, data, mList);
        rv.setAdapter(openVipAdapter);
        // OpenVipAdapter2 takes the titles before the images, the reverse of OpenVipAdapter.
        OpenVipAdapter2 openVipAdapter2 = new OpenVipAdapter2(this, mList2, data2);
        rv2.setAdapter(openVipAdapter2);
        // The reply reaches netSuccess as a VipInfoBean and fills vipInfoList, which the purchase
        // dialog depends on.
        doPostDatas("user/get_user_member_product", getDataMap(), VipInfoBean.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from PayWebActivity, WeChat or Alipay with a payment pending triggers one
        // expiry check.
        if (isGoToPay) {
            checkExpireTime();
        }
    }

    private void checkExpireTime() {
        // The flag is cleared first, so later resumes do not repeat the check.
        isGoToPay = false;
        showLoading("正在确认...");
        // The 1500 ms delay leaves time for the payment to be recorded on the server before the
        // profile is read. Posting on the label runs the request on the main thread.
        tvExpirationTime.postDelayed(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> hashMap = new HashMap<>();
                // Signed here by hand rather than through getDataMap. The sign is computed over
                // the token and timestamp already in the map, so it has to be added last.
                hashMap.put("token", kv.decodeString("token"));
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                hashMap.put("sign", ParamsUtils.getSign(hashMap));
                doPostDatas("user/get_personal_info", hashMap, PersonalDataBean.class);
            }
        }, 1500);
    }

    @Override
    protected void netSuccess(Object data) {
        // Every reply ends the loading indicator shown by checkExpireTime or by a dialog button.
        endLoading();
        if (data instanceof PersonalDataBean) {
            String expire_time = ((PersonalDataBean) data).getResponse().getExpire_time().toString();
            // Keeps the first ten characters of the expiry. Only when the resulting "date 到期" text
            // differs from the current label does the screen update, show the success toast and
            // post the date on the pay_success bus.
            String substring = expire_time.substring(0, 10);
            if (!TextUtils.isEmpty(substring) && !tvExpirationTime.getText().toString().equals(substring + " 到期")) {
                tvExpirationTime.setText(substring + " 到期");
                ToastUtil.showToast(OpenVipActivity.this, "支付成功");
                LiveEventBus.get("pay_success").post(substring);
            }
        } else if (data instanceof VipInfoBean) {
            vipInfoList = ((VipInfoBean) data).getResponse();
        } else if (data instanceof BuyVipBean) {
            // The response string depends on payType: order info for Alipay, a JSON object of
            // request fields for WeChat, or a JSON object holding a url for PAY_UNICOM.
            switch (payType) {
                case PAY_ALIPAY:
                    // payV2 blocks until the Alipay flow ends, so it runs on the io scheduler and
                    // its result is handled on the main thread.
                    Single.create(new SingleOnSubscribe<Map<String, String>>() {
                                @Override
                                public void subscribe(SingleEmitter<Map<String, String>> emitter) throws Exception {
                                    PayTask alipay = new PayTask(OpenVipActivity.this);
                                    Map<String, String> result = alipay.payV2(((BuyVipBean) data).getResponse(), true);
                                    emitter.onSuccess(result);
                                    isGoToPay = true;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidScheduler.mainThread())
                            .subscribe(new Consumer<Map<String, String>>() {
                                @Override
                                public void accept(Map<String, String> map) throws Exception {
                                    PayResult payResult = new PayResult(map);
                                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                                    String resultInfo = payResult.getResult();
                                    String resultStatus = payResult.getResultStatus();
                                    // 判断resultStatus 为9000则代表支付成功
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                                        if (isGoToPay) {
                                            checkExpireTime();
                                        }
                                    }
                                    // Cleared whatever the status is, so a result other than
                                    // success does not cause an expiry check on the next resume.
                                    isGoToPay = false;
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A failed Alipay flow clears the pending flag in the same
                                    // way.
                                    isGoToPay = false;
                                }
                            });
                    break;
                case PAY_WECHAT:
                    try {
                        // Each PayReq field is copied from the server JSON. A missing key throws,
                        // the exception is caught, and isGoToPay is left unset for this attempt.
                        JSONObject jsonObject = new JSONObject(((BuyVipBean) data).getResponse());
                        IWXAPI api = WXAPIFactory.createWXAPI(this, "appid", false);
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq req = new PayReq();
                        req.appId = jsonObject.getString("appid");
                        req.partnerId = jsonObject.getString("partnerid");
                        req.prepayId = jsonObject.getString("prepayid");
                        req.packageValue = jsonObject.getString("package");
                        req.nonceStr = jsonObject.getString("noncestr");
                        req.timeStamp = jsonObject.getString("timestamp");
                        req.sign = jsonObject.getString("sign");
                        api.sendReq(req);
                        isGoToPay = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case PAY_UNICOM:
                    try {
                        // Opens the reply's url in PayWebActivity. isGoToPay is set after the
                        // start, so coming back triggers the expiry check.
                        JSONObject jsonObject = new JSONObject(((BuyVipBean) data).getResponse());
                        Intent intent = new Intent(this, PayWebActivity.class);
                        intent.putExtra("link", jsonObject.getString("url"));
                        startActivity(intent);
                        isGoToPay = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    protected void netFailed(Object data) {
        endLoading();
        try {
            // Failure details come from the "error_data" entry in kv, not from data. A missing or
            // empty entry does nothing, and a parse error is caught.
            String errorData = kv.decodeString("error_data", "");
            if (!TextUtils.isEmpty(errorData)) {
                JSONObject errorJson = new JSONObject(errorData); // 创建 JSONObject
                if (errorJson.getInt("code") == 5) {
                    ToastUtil.showToast(this, errorJson.getString("msg"));
                }
                // The two code checks are independent. Code 0 opens response.url just like a
                // PAY_UNICOM purchase reply and marks the payment as pending.
                if (errorJson.getInt("code") == 0) {
                    Intent intent = new Intent(this, PayWebActivity.class);
                    intent.putExtra("link", errorJson.getJSONObject("response").getString("url"));
                    startActivity(intent);
                    isGoToPay = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({com.shuyu.gsyvideoplayer.lib.R.id.back, R.id.rl, R.id.rl2, R.id.rl3, R.id.expect})
    public void onViewClicked(View view) {
        // rl, rl2 and rl3 are also routed here by the binding, but they match no case, so tapping
        // them does nothing.
        switch (view.getId()) {
            case com.shuyu.gsyvideoplayer.lib.R.id.back:
                finish();
                break;
            case R.id.expect:
                showVipDialog();
                break;
        }
    }

    /**
     * Builds the bottom sheet once and shows the same instance on later taps. Its labels and all
     * three purchase requests read vipInfoList entry 0.
     */
    private void showVipDialog() {
        if (vipDialog == null) {
            vipDialog = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_open_vip)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.5f)
                    .setScreenWidthAspect(this, 1f) // 当 < 1 时表示占屏幕宽度的百分比
                    .setDialogAnimationRes(R.style.animate_dialog)
                    .setCancelableOutside(true)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView money = (TextView) viewHolder.getView(R.id.member_length);
                            TextView confirm = (TextView) viewHolder.getView(R.id.member_price);
                            // The plan length is shown as a number of months.
                            money.setText(vipInfoList.get(0).getMember_length() + "个月");
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("¥");
                            stringBuilder.append(vipInfoList.get(0).getMember_price());
                            // Puts a decimal point before the last two digits once "¥" plus the
                            // price has more than four characters: 1990 becomes "¥19.90", while
                            // 990 stays "¥990".
                            if (stringBuilder.length() > 4) {
                                stringBuilder.insert(stringBuilder.length() - 2, ".");
                            }
                            confirm.setText(stringBuilder);
                            // The PAY_UNICOM label, summary, icon, divider and click area are all
                            // hidden together, leaving only Alipay and WeChat.
                            if (!isUnicom) {
                                viewHolder.getView(R.id.tv_unicom).setVisibility(View.GONE);
                                viewHolder.getView(R.id.tv_unicom_summary).setVisibility(View.GONE);
                                viewHolder.getView(R.id.iv_unicom).setVisibility(View.GONE);
                                viewHolder.getView(R.id.v_unicom).setVisibility(View.GONE);
                                viewHolder.getView(R.id.click_unicom).setVisibility(View.GONE);
                            }
                        }
                    })
                    .addOnClickListener(R.id.click_unicom, R.id.tv_alipay, R.id.tv_wechat, R.id.iv_close)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            // Each pay button sets payType before posting, so netSuccess can route
                            // the BuyVipBean reply to the matching branch.
                            switch (view.getId()) {
                                case R.id.click_unicom:
                                    payType = PAY_UNICOM;
                                    showLoading("正在打开...");
                                    payMap.put("product_id", vipInfoList.get(0).getId());
                                    payMap.put("type", "0");
                                    doPostDatas("user/buy_member_product", getDataMap(payMap), BuyVipBean.class);
                                    break;
                                case R.id.tv_alipay:
                                    payType = PAY_ALIPAY;
                                    showLoading("正在打开...");
                                    payMap.put("product_id", vipInfoList.get(0).getId());
                                    payMap.put("type", "1");
                                    doPostDatas("user/buy_member_product", getDataMap(payMap), BuyVipBean.class);
                                    break;
                                case R.id.tv_wechat:
                                    payType = PAY_WECHAT;
                                    showLoading("正在打开...");
                                    payMap.put("product_id", vipInfoList.get(0).getId());
                                    payMap.put("type", "2");
                                    doPostDatas("user/buy_member_product", getDataMap(payMap), BuyVipBean.class);
                                    break;
                            }
                            // Runs for every registered id, including iv_close, which has no case,
                            // so any tap closes the sheet.
                            tDialog.dismiss();
                        }
                    }).create();
            vipDialog.show();
        } else {
            vipDialog.show();
        }
    }
}
