/*
 * One-key login screen. When data loads it asks the one-key login SDK for a token, posts it signed
 * to user/login and, on a reply with a response body, stores token, id and avatar in the "user"
 * preferences and kv before opening MainActivity. An SDK error, a token without accessToken, a
 * network failure or any exception while storing the reply sends the user to LoginActivity for
 * phone-and-code login. Back leads to MainActivity.
 */
package com.jalsaren.homelibrary.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.jalsaren.homelibrary.MainActivity;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.LoginBean;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.unicom.woreader.onekeylogin.sdk.WrOnekeyLoginSdk;

import java.util.HashMap;

import org.json.JSONObject;

public class OauthActivity extends BaseActivity {
    private static final String TAG = "OauthActivity";
    private SharedPreferences user;
    private int retryCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oauth;
    }

    @Override
    protected void initView() {
        //换颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up the window draws behind the status bar with dark status icons;
            // older versions keep the default bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtils2.StatusBarLightMode(this);
        }
        //清除弹卡数量
        user = getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = user.edit();
        // The same 3 under "mypop" that LoginActivity writes, but saved asynchronously with apply.
        edit.putInt("mypop",3);
        edit.apply();
    }

    @Override
    protected void initData() {
        WrOnekeyLoginSdk.getInstance().onepassLogin(new WrOnekeyLoginSdk.OnePassTokenListener() {
            @Override
            public void onTokenGet(String result) {
                Log.d(TAG, "onTokenGet: received=" + !result.isEmpty());
                // An empty result does nothing, which leaves this screen open with no request
                // sent.
                if(!result.isEmpty()){
                    try {
                        JSONObject object =new JSONObject(result);
                        // getString throws when accessToken is missing; the catch below then falls
                        // back to LoginActivity.
                        String phoneToken =object.getString("accessToken");

                        Log.d(TAG, "onTokenGet: accessToken parsed");
                        HashMap<String,Object> map = new HashMap<>();
                        map.put("phone_token",phoneToken);
                        map.put("timestamp",ParamsUtils.getTimeStamp());
                        // Signed over phone_token and timestamp before sign is added, the same
                        // order LoginActivity uses; no phone number or code is sent here.
                        String sign = ParamsUtils.getSign(map);
                        map.put("sign",sign);
                        doPostDatas("user/login",map, LoginBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        startActivity(new Intent(OauthActivity.this, LoginActivity.class));
                        finish();
                    }

                }
            }

            @Override
            public void onTokenGetError(String error , String authCode) {
                // Both error values are ignored; any SDK error just switches to the phone-and-code
                // screen.
                startActivity(new Intent(OauthActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void netSuccess(Object o) {
        if (o instanceof LoginBean) {
            try{
                LoginBean loginBean = (LoginBean) o;
                // The reply code is only logged. A null response makes the first getToken call
                // throw before anything is applied, and the catch then switches to LoginActivity.
                LoginBean.ResponseBean responseBean = loginBean.getResponse();
                Log.d(TAG, "netSuccess: "+loginBean.getCode());
                SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = user.edit();
                edit.putString("token", responseBean.getToken());
                edit.putString("id", responseBean.getId());
                String url = responseBean.getAvatar_img();
                if(!url.startsWith("http")){
                    url = "http://cdn.example" + url;
                }
                edit.putString("avatar_img", url);
                // Unlike LoginActivity, no "login" phone entry is stored, and apply writes the
                // preferences asynchronously.
                edit.apply();

                //保存登录信息
                kv.encode("token",responseBean.getToken());
                kv.encode("id",responseBean.getId());
                kv.encode("avatar_img",url);
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }catch (Exception e){
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                e.printStackTrace();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(TAG, "onKeyDown: ");
            startActivity(new Intent(OauthActivity.this, MainActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void netFailed(Object e) {
        Log.d(TAG, "netFailed: "+e.toString());
        startActivity(new Intent(OauthActivity.this, LoginActivity.class));
        // Every network failure ends on the fallback screen, with a toast asking for
        // phone-and-code login.
        ToastUtil.showToast(this,"登录失败，请用手机号和验证码登录");
        finish();
    }

    public interface WrCode2{
        String CODE = "failed";
    }

}
