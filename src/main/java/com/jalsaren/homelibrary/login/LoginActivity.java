/*
 * Phone-number login screen, with social-platform login as another way in. Two text watchers copy
 * the phone field into `phone` and restyle the login button. The send-code button posts a signed
 * request and starts a 60-second label countdown and a repeating no-response timer; a HttpResult
 * reply cancels that timer. The login button posts the code and phone. netSuccess tells the two
 * replies apart by type, stores token, id and avatar in the "user" preferences and kv, then opens
 * MainActivity. A stored token skips the screen in initData, and both the back arrow and the back
 * key lead to MainActivity.
 */
package com.jalsaren.homelibrary.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.bean.LoginBean;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.send_auth_code)
    TextView sendAuthCode;
    @BindView(R.id.auth_code)
    EditText authCode;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.wechat)
    ImageView wechat;
    @BindView(R.id.qq)
    ImageView qq;
    @BindView(R.id.sina)
    ImageView sina;
    @BindView(R.id.user_agreement)
    TextView userAgreement;
    @BindView(R.id.Privacy_agreement)
    TextView PrivacyAgreement;
    /**
     * Copy of the phone field, set only by its text watcher; it stays null until the user first
     * edits that field, and while it is null the send and login buttons do nothing.
     */
    private String phone;
    private SharedPreferences user;
    /**
     * Parameters of the latest login request, rebuilt on each login click.
     */
    private HashMap<String, Object> map;
    private SharedPreferences.Editor edit;
    /**
     * Result code of the most recent send-code reply.
     */
    private int code;
    /**
     * Repeating no-response warning for the send-code request; at most one exists, since
     * startGetCodeTimer cancels the previous one before creating another.
     */
    private Timer getCodetimer;
    private Intent mIntent;

    /**
     * Receives the result of a platform request started by login(platform); the callbacks arrive
     * only because onActivityResult forwards results to UMShareAPI.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only the keys of the returned profile are logged, not its values; nothing from data
            // is stored, and unlike the phone-login path this activity is not finished after
            // starting MainActivity.
            Set<Map.Entry<String, String>> entries = data.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                Log.d(TAG, "key: "+entry.getKey());
            }
            mIntent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(mIntent);
            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(LoginActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        //换颜色
        setStatusAndNavigationBar(LoginActivity.this);
        // Writes 3 under "mypop" each time the view is set up, synchronously through commit;
        // OauthActivity writes the same value.
        user = getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user.edit();
        editor.putInt("mypop",3);
        editor.commit();

        //监听手机号码是否符合规定
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reading both fields here lets either watcher decide the button state from the
                // current text, whichever field changed. Example: an 11-character phone and the
                // code "123456" give the active background and white text; deleting one code digit
                // reverts them.
                String code = authCode.getText().toString();
                phone = phoneNumber.getText().toString();
                // The send button turns blue at exactly 11 characters; the number's format is
                // checked only on click, by isMobile.
                if (phone.length() == 11) {
                    sendAuthCode.setTextColor(getResources().getColor(R.color.color_blue4));
                }
                if (phone.length() == 11 && code.length() == 6) {
                    login.setBackground(getResources().getDrawable(R.drawable.news_page_3));
                    login.setTextColor(getResources().getColor(R.color.color_fff));
                } else {
                    login.setBackground(getResources().getDrawable(R.drawable.news_page_2));
                    login.setTextColor(getResources().getColor(R.color.color_c9));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //控制输入框只能输入数据
        phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        authCode.setInputType(InputType.TYPE_CLASS_PHONE);
        //监听验证码是否符合规则
        authCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String code = authCode.getText().toString();
                // phone is null until the phone field has changed, so typing a code first leaves
                // the button untouched.
                if (phone != null && code != null) {
                    if (phone.length() == 11 && code.length() == 6) {
                        login.setBackground(getResources().getDrawable(R.drawable.news_page_3));
                        login.setTextColor(getResources().getColor(R.color.color_fff));
                    } else {
                        login.setBackground(getResources().getDrawable(R.drawable.news_page_2));
                        login.setTextColor(getResources().getColor(R.color.color_c9));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //返回上一个界面
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the back arrow and the hardware back key open MainActivity and finish,
                // instead of returning to whatever screen started this one.
                mIntent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(mIntent);
                finish();
            }
        });
        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
                startActivity(intent);
            }
        });
        PrivacyAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, PrivacyAgreementActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(TAG, "onKeyDown: ");
            mIntent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(mIntent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        // A non-empty stored token, written by an earlier successful login here or in
        // OauthActivity, counts as signed in, so the screen is left at once.
        String token = getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        Log.d(TAG, "initData: hasToken="+!token.equals(""));
        if(!token.equals("")){
            mIntent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(mIntent);
            finish();
        }
    }


    @Override
    protected void netSuccess(Object data) {
        if (data instanceof HttpResult) {
            // Any HttpResult reply counts as the answer to the send-code request, so the
            // no-response warning stops whatever code the reply carries.
            if(getCodetimer != null){
                getCodetimer.cancel();
            }
            HttpResult httpData = (HttpResult) data;
            Log.d(TAG, "netSuccess: " + httpData);
            code = httpData.getCode();
            // Codes 0, 4, 7 and 6 each get their own toast; any other value is shown raw, e.g.
            // code 3 shows the "server returned" text followed by 3.
            if (code == 0) {
                ToastUtil.showToast(LoginActivity.this, "验证码发送成功");
            } else if (code == 4) {
                ToastUtil.showToast(LoginActivity.this, "验证码发送失败！");
            } else if (code == 7) {
                ToastUtil.showToast(LoginActivity.this, "验证码错误");
            } else if (code == 6) {
                ToastUtil.showToast(LoginActivity.this, "验证码已失效，请重新获取！");
            } else {
                ToastUtil.showToast(LoginActivity.this, "服务端返回" + code);
            }
        }
        if (data instanceof LoginBean) {
            LoginBean loginBean = (LoginBean) data;
            LoginBean.ResponseBean responseBean = loginBean.getResponse();
            // Code 6 (expired) and code 8 (wrong code) return before anything is stored. Every
            // other code with a response body is handled as a successful login, so the response
            // must carry a token, an id and an avatar there.
            if (loginBean.getCode() == 6) {
                ToastUtil.showToast(LoginActivity.this, "验证码已失效，请重新获取！");
                return;
            }
            if (loginBean.getCode() == 8) {
                ToastUtil.showToast(LoginActivity.this, "验证码错误");
                return;
            }
            if (responseBean == null) {
                ToastUtil.showToast(LoginActivity.this, "服务端返回" + loginBean.getCode());
                return;
            }
            // The preferences are written with commit, so the token is on disk before MainActivity
            // starts and finish runs.
            edit = getSharedPreferences("user", Context.MODE_PRIVATE).edit();
            edit.putString("token", responseBean.getToken());
            edit.putString("id", responseBean.getId());
            String url = responseBean.getAvatar_img();
            // A relative avatar path is made absolute with the CDN host prefix, e.g. "/a/1.png"
            // becomes that host followed by "/a/1.png"; a value that begins with "http" is kept as
            // is.
            if(!url.startsWith("http")){
                url = "http://cdn.example" + url;
            }
            edit.putString("avatar_img", url);
            // A phone login once done lets the login checks offer the one-key login next time.
            edit.putString("login", phoneNumber.getText().toString());
            edit.commit();

            //保存登录信息
            kv.encode("token",responseBean.getToken());
            // Besides the token written just above, the id and avatar URL also go through kv,
            // along with the phone under both "phone" and "login".
            kv.encode("id",responseBean.getId());
            kv.encode("avatar_img",url);
            kv.encode("phone",phoneNumber.getText().toString());
            kv.encode("login",phoneNumber.getText().toString());

            ToastUtil.showToast(LoginActivity.this, "登录成功");
            mIntent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(mIntent);
            finish();
        }
    }

    @Override
    protected void netFailed(Object e) {
        Log.d(TAG, "netFailed: " + e);
        // Only a failure whose text mentions IllegalStateException is reported, as a wrong-code
        // toast; any other failure is only logged, and the send-code warning timer keeps running.
        if (e.toString().indexOf("java.lang.IllegalStateException") != -1) {
            ToastUtil.showToast(LoginActivity.this, "验证码错误");
        }
    }

    @OnClick({R.id.send_auth_code, R.id.login, R.id.wechat, R.id.qq, R.id.sina})
    public void onViewClicked(View view) {
        // Read once up front; only the login case uses it.
        String code = authCode.getText().toString();
        switch (view.getId()) {
            case R.id.send_auth_code:
                // While phone is still null nothing happens and no toast appears; a non-null but
                // malformed number gets the "enter a correct phone number" toast.
                if (phone != null) {
                    if (isMobile(phone)) {
                        authCode.requestFocus();
                        HashMap<String, Object> sendCode = new HashMap<>();
                        sendCode.put("phone_number", phone);
                        sendCode.put("timestamp", ParamsUtils.getTimeStamp());
                        // The sign is computed from phone_number and timestamp before it is put,
                        // so it never covers itself; the login case keeps the same order.
                        String sign = ParamsUtils.getSign(sendCode);
                        sendCode.put("sign", sign);
                        // HttpResult as the reply type is what netSuccess tests to recognise a
                        // send-code reply.
                        doPostDatas("user/getcode", sendCode, HttpResult.class);
                        // Started right after posting, so a reply that never comes brings a
                        // warning after 10 seconds.
                        startGetCodeTimer();

                        // Counts down 60 s in 1 s ticks. Each tick shows the whole seconds left by
                        // integer division, e.g. 42500 ms shows 42s, and keeps the button
                        // unclickable until onFinish restores it.
                        CountDownTimer timer = new CountDownTimer(60000, 1000) {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onTick(long millisUntilFinished) {
                                sendAuthCode.setText("已发送验证码·" + millisUntilFinished / 1000 + "s");
                                sendAuthCode.setClickable(false);
                            }

                            @Override
                            public void onFinish() {
                                sendAuthCode.setClickable(true);
                                sendAuthCode.setText("发送验证码");
                            }
                        };
                        timer.start();
                    } else {
                        ToastUtil.showToast(LoginActivity.this, "请输入正确的手机号码");
                    }
                }
                break;
            case R.id.login:
                if (phone != null) {
                    if (isMobile(phone)) {
                        map = new HashMap<>();
                        map.put("code", code);
                        map.put("phone_number", phone);
                        map.put("timestamp", ParamsUtils.getTimeStamp());
                        String sign = ParamsUtils.getSign(map);
                        map.put("sign", sign);
                        // LoginBean as the reply type routes the answer to the LoginBean branch of
                        // netSuccess.
                        doPostDatas("user/login", map, LoginBean.class);
                    } else {
                        ToastUtil.showToast(LoginActivity.this, "请输入正确的手机号码");
                    }
                }
                break;
            case R.id.wechat:
                login(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.qq:
                login(SHARE_MEDIA.QQ);
                break;
            case R.id.sina:
                login(SHARE_MEDIA.SINA);
                break;
        }

    }

    /**
     * Accepts exactly 11 digits: a 1, a second digit from 3 to 9, then nine more. Example:
     * "13800000000" matches, "12800000000" fails on its second digit, and "1380000000" fails on
     * length. The pattern is compiled again on every call.
     */
    public static boolean isMobile(String mobiles) {
        Pattern pattern = Pattern.compile("^((13[0-9])|(14[0-9])|(15([0-9]))|(16[0-9])|(17[0-9])|(18[0-9]|19[0-9]))\\d{8}$");
        return pattern.matcher(mobiles).matches();
    }

    private void startGetCodeTimer() {
        if (getCodetimer != null) {
            getCodetimer.cancel();
        }
        getCodetimer = new Timer();
        // The first warning comes after 10 seconds and repeats every 10 seconds until a HttpResult
        // reply, the next send or onDestroy cancels it. The task runs on the Timer's own thread,
        // so the toast is posted to the UI thread through authCode.
        getCodetimer.schedule(new TimerTask() {
            @Override
            public void run() {
                authCode.post(() -> {
                    ToastUtil.showToast(LoginActivity.this,"服务器无响应，验证码发送失败");
                });
            }
        },10000,10000);
    }


    private void login(SHARE_MEDIA platform) {
        // Starts the platform's authorisation; its result reaches umAuthListener.
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, platform, umAuthListener);
    }


    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // Cancelling stops the Timer thread from posting toasts once the activity is gone.
        if(getCodetimer != null){
            getCodetimer.cancel();
        }
        super.onDestroy();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding the result is what lets UMShareAPI finish a platform request and call
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
