/*
 * Base activity that screens extend. onCreate locks the screen to portrait, sets the layout unless
 * the subclass binds its own view, and builds two presenters before it calls initView and then
 * initData. The do* helpers send requests through one of the two presenters. Replies come back
 * through onISuccess and onIFailed, which pass them to the netSuccess and netFailed hooks.
 * getDataMap signs request parameters with the stored token and a timestamp. One shared
 * LoadingDialog field is created, replaced, updated and dismissed by the loading methods.
 * Analytics sessions follow onResume and onPause, and onDestroy detaches both presenters.
 */
package com.jalsaren.homelibrary.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.login.OauthActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BaseActivity extends AppCompatActivity implements IView, IViews {

    /**
     * Circular loading dialog shared by doimgsPst and doVideoPost. It is created at the first of
     * those calls and reused afterwards because of the null check.
     */
    private Dialog mPd1;

    /** P接口实现类*/
    private IPresenterImplement mIPresenterImplement;
    /**
     * Second presenter, used only by doGetDatas and doPostDatas. Every other do* helper goes
     * through mIPresenterImplement, so the two never share a request.
     */
    public IPresenterImplements mIPresenterImplements;
    /**
     * The one dialog that setLoading, every showLoading overload, setLoadingCancelable, endLoading
     * and isLoading work on. Some overloads replace it rather than reuse it.
     */
    public LoadingDialog loading;
    /**
     * Default MMKV store. The "token" and "login" keys read by getDataMap and checkLogin come from
     * here.
     */
    public MMKV kv = MMKV.defaultMMKV();
    /**
     * Login token cached by checkLogin.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止翻转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置无标题
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//如果不加，系统自动给布局添加actionbar
        // This must come before initView so the view hierarchy exists when subclasses look up
        // views. Subclasses that return true set their content themselves.
        if (!setBindingView()) {//如果没有databind的类，使用传统的findviewbyid方法初始化
            setContentView(getLayoutId());//设置布局文件
        }
        //初始化接口实现类
        mIPresenterImplement = new IPresenterImplement(this);
        mIPresenterImplements = new IPresenterImplements(this);
        //初始化视图
        initView();
        // initData runs after both presenters exist, so any request it starts through a do* helper
        // is sent and not dropped by the helper's null check.
        initData();

        //友盟推送
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * 设置状态栏为浅色模式（深色字体）
     *
     * @param p_context
     */
    protected void setStatusAndNavigationBar(Activity p_context) {
        //白底黑字,版本6.0以上可用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LIGHT_STATUS_BAR draws dark status icons. LAYOUT_FULLSCREEN lets content extend
            // under the status bar, so layouts must leave that space themselves.
            getWindow().getDecorView().setSystemUiVisibility(View.
                    SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //状态栏
            StatusBarUtils2.StatusBarLightMode(p_context);
        }
    }

    /**
     * Forces a font scale of 0.8 and scaledDensity = fontScale × density. For example, density 3.0
     * gives scaledDensity 2.4, so 10sp text is drawn at 24px instead of 30px. The result is
     * written into the base context's resources.
     */
    private void adjustFontScale(Configuration configuration) {

        configuration.fontScale = 0.8f;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    /*使用DataBinding的子类请重写，返回true时不再调用setContentView*/

    protected boolean setBindingView() {
        // The default false makes onCreate call setContentView(getLayoutId()).
        return false;
    }

    //布局id
    protected abstract int getLayoutId();

    /*初始化视图*/
    protected abstract void initView();

    /*初始化数据*/
    protected abstract void initData();

    /**
     * Starts from an empty map, so the result holds only token, timestamp and sign.
     */
    public HashMap<String, Object> getDataMap() {
        HashMap<String, Object> dataMap = new HashMap<>();
        return getDataMap(dataMap);
    }

    /**
     * Example: page 2 gives {page=2, limit=10, token, timestamp, sign}, and all four other entries
     * are covered by the sign.
     */
    protected HashMap<String, Object> getPageMap(int page) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("page", page);
        dataMap.put("limit", 10);
        return getDataMap(dataMap);
    }

    /**
     * Mutates and returns the map it was given. The old sign is removed first, so a reused map
     * never feeds a stale signature into the new one. The sign covers every entry present at this
     * point, including token and timestamp. Any entry added after this call is not covered. Token
     * is "" when none is stored.
     */
    public HashMap<String, Object> getDataMap(HashMap<String, Object> dataMap) {
        dataMap.put("token", kv.decodeString("token", ""));
        dataMap.put("timestamp", ParamsUtils.getTimeStamp());
        dataMap.remove("sign");
        dataMap.put("sign", ParamsUtils.getSign(dataMap));
        return dataMap;
    }

    /**
     * Reports a SIM as present when getSimOperator returns a non-empty operator code.
     */
    public boolean hasSim(Context context) {
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        String operator = telephonyManager.getSimOperator();

        if (!TextUtils.isEmpty(operator)) {
            return true;
        }
        return false;
    }

    /**
     * On an empty token, opens OauthActivity when a SIM is present and the stored "login" value is
     * non-empty, and LoginActivity otherwise. It then returns false so the caller can stop its
     * action.
     */
    public boolean checkLogin() {
        // The token is read from kv until a non-empty one is found. After that the cached field is
        // used, even if kv changes.
        if (token == null || token.equals("")) {
            token = kv.decodeString("token", "");
        }
        if (token.equals("")) {
            if (hasSim(this) && !kv.decodeString("login", "").equals("")) {
                startActivity(new Intent(this, OauthActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
            return false;
        }
        return true;
    }

    /**
     * Asks for all listed permissions in one request with code 123. The grant results arrive in
     * onRequestPermissionsResult under that code.
     */
    private void permission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS,
                    Manifest.permission.CAMERA

            };
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent onResume and onPause must be called as a pair so analytics can time each
        // session.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /*********************网络接口回调*********************/

    @Override
    public void onISuccess(Object result) {
        // Network availability is checked when the reply arrives. Without a network, a toast is
        // shown and netSuccess is not called.
        if (NetWorkUtils.hasNetwork(this)) {
            netSuccess(result);
        } else {
            ToastUtil.showToast(this, "无可用网络，请检查网络是否连接");
        }
    }

    /**
     * No-op by default. Subclasses override it to handle results that onISuccess passes on.
     */
    protected void netSuccess(Object result) {
    }

    @Override
    public void onIFailed(String errorInfo) {
        // Failures are forwarded whether or not a network is present.
        netFailed(errorInfo);
    }

    /*网络连接不成功，获取要提示的错误信息*/
    protected void netFailed(Object errorInfo) {

    }

    /**
     * get请求
     */
    protected void doGetData(String url, Class tClass) {
        // Each do* helper drops the request without notice when its presenter is null.
        if (mIPresenterImplement != null) {
            mIPresenterImplement.onGetDatas(url, tClass);
        }
    }

    protected void doGetDatas(String url, Class tClass) {
        if (mIPresenterImplements != null) {
            mIPresenterImplements.onGetDatas(url, tClass);
        }
    }

    /**
     * Public, unlike the other request helpers, so code outside the subclass can post through the
     * second presenter.
     */
    public void doPostDatas(String url, Map<String, Object> map, Class tClass) {
        if (mIPresenterImplements != null) {
            mIPresenterImplements.onPostss(url, map, tClass);
        }
    }

    protected void doPosts(String url, Map<String, Object> map, Class tClass) {
        if (mIPresenterImplement != null) {
            mIPresenterImplement.onPostss(url, map, tClass);
        }
    }

    protected void doPostImg(String url, Map<String, String> map, Class tClass) {
        if (mIPresenterImplement != null) {
            mIPresenterImplement.imagePostRequest(url, map, tClass);
        }
    }

    protected void doPostImage(String url, Map<String, RequestBody> map, Class tClass) {
        if (mIPresenterImplement != null) {
            mIPresenterImplement.showPostReguestImage(url, map, tClass);
        }
    }

    protected void doimgsPst(String url, String method, List<String> file, String fileName, String name, Class tClass) {
        if (mIPresenterImplement != null) {
            // Only the first upload creates the dialog. Later uploads reuse whatever mPd1 already
            // holds.
            if (mPd1 == null) {
                mPd1 = CircularLoading.getInstance().showLoadDialog(this, true);
            }
            mIPresenterImplement.pimgsPost(url, method, file, fileName, name, tClass);
        }
    }

    protected void doPostImageUpdate(String url, File file, Class tClass) {
        if (mIPresenterImplement != null) {
            mIPresenterImplement.showPostReguestImageUpdate(url, file, tClass);
        }
    }

    protected void doPostImageUpdate2(String url, File file, Class tClass) {
        if (mIPresenterImplement != null) {
            mIPresenterImplement.showPostReguestImageUpdate2(url, file, tClass);
        }
    }

    protected void doVideoPost(String url, String method, List<String> imgs, MultipartBody.Part file, String fileName, String cover, String cname, Class tClass) {
        if (mIPresenterImplement != null) {
            if (mPd1 == null) {
                mPd1 = CircularLoading.getInstance().showLoadDialog(this, true);
            }
            mIPresenterImplement.pVideoPost(url, method, imgs, file, fileName, cover, cname, tClass);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIPresenterImplement != null) {
            mIPresenterImplement.onDetached();
        }

        if (mIPresenterImplements != null) {
            mIPresenterImplements.onDetached();
        }

    }

    /**
     * Empty hook that subclasses may override.
     */
    public void closeFragment(Fragment fragment) {
    }

    /**
     * Only the first call creates and shows the dialog. Later calls change only the tips and never
     * call show, so a dialog closed by endLoading stays hidden.
     */
    public void setLoading(String tips) {
        if (loading == null) {
            loading = new LoadingDialog(this);
            loading.setTips(tips);
            loading.show();
        } else {
            loading.setTips(tips);
        }
    }

    /**
     * 显示加载弹窗,可在非主线程调用
     *
     * @param tips
     */
    public void showLoading(final String tips) {
        // A dialog built with a title is not reused for a plain tips dialog. Creating, setting tips
        // and showing run on the UI thread, and are posted there when called from another thread.
        if (Thread.currentThread() == getMainLooper().getThread()) {
            if (loading == null || loading.isWithTitle()) {
                loading = new LoadingDialog(this);
            }
            loading.setTips(tips);
            loading.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loading == null || loading.isWithTitle()) {
                        loading = new LoadingDialog(BaseActivity.this);
                    }
                    loading.setTips(tips);
                    loading.show();
                }
            });
        }
    }

    /**
     * Returns early once the activity is destroyed. The current dialog is dismissed on the calling
     * thread, and a new dialog is always built, never reused.
     */
    public void showLoading(final String tips, final boolean hasBg) {
        if (isDestroyed()) {
            return;
        }
        endLoading();
        if (Thread.currentThread() == getMainLooper().getThread()) {
            loading = new LoadingDialog(this, tips, hasBg);
            loading.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading = new LoadingDialog(BaseActivity.this, tips, hasBg);
                    loading.show();
                }
            });
        }
    }

    /**
     * Has no thread check, so it must be called on the UI thread. The titled dialog it builds is
     * replaced by the next showLoading(tips) because of isWithTitle.
     */
    public void showLoading(String title, String tips) {
        endLoading();
        loading = new LoadingDialog(this, title, tips);
        loading.show();
    }

    /**
     * Applies only to the current dialog. A dialog built later by showLoading starts without this
     * setting.
     */
    public void setLoadingCancelable(boolean cancleable) {
        if (loading != null) {
            loading.setCancelable(cancleable);
        }
    }

    /**
     * 销毁加载弹窗
     */
    public void endLoading() {
        // Dismisses the dialog but keeps the reference, so isLoading turns false through
        // isShowing, and setLoading will not show it again.
        if (loading != null) {
            loading.dismiss();
        }
    }

    public boolean isLoading() {
        return (loading != null && loading.isShowing());
    }

}
