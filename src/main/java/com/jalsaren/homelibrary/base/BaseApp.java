/*
 * Application startup, run once per process. MMKV is initialized first, because the kv field and
 * BaseActivity's field initializer read the default store. onCreate then sets up analytics,
 * sharing and push. After the push service registers, the push alias is replaced with the stored
 * phone number. When a notification is tapped, its custom payload is posted on the "push_json"
 * LiveEventBus channel. The video player, screen casting, smart-home SDK, Fresco and the list
 * footer are configured after that. Lifecycle callbacks keep a count of started activities, which
 * tells whether the app is in the background, and they attach the floating view to the visible
 * activity.
 */
package com.jalsaren.homelibrary.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalsaren.homelibrary.floatingview.FloatingView;
import com.jalsaren.homelibrary.util.FrescoManager;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.mmkv.MMKV;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.INeedLoginListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class BaseApp extends Application {
    /**
     * Set at the start of onCreate, so getInstance returns null before the application is created.
     */
    private static BaseApp instance;
    private static final String TAG = "BaseApp";
    private int activityCount = 0;//前台Activity计数
    /**
     * Starts as true, so the first started activity flips it to foreground.
     */
    private boolean isRunInBackground = true;//是否退到后台
    /**
     * Assigned only after MMKV.initialize. It is read later inside the push registration callback.
     */
    private MMKV kv;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before any MMKV.defaultMMKV call, including the one below and BaseActivity's
        // field.
        MMKV.initialize(this);
        UMConfigure.init(this, "YOUR_UMENG_APPKEY"
                , "umeng", UMConfigure.DEVICE_TYPE_PHONE
                , "YOUR_UMENG_MESSAGE_SECRET");
        // AUTO mode collects page views without manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(true);
        PlatformConfig.setWeixin("YOUR_WECHAT_APPID", "YOUR_WECHAT_APPSECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APPKEY", "YOUR_WEIBO_APPSECRET", "http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APPID", "YOUR_QQ_APPKEY");

        kv = MMKV.defaultMMKV();

        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setNotificationPlaySound(1);//0静音，1声音，2震动
        //注册推送服务 每次调用register方法都会回调该接口
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i(TAG, "推送注册成功：deviceToken：-------->  " + deviceToken);
                //友盟推送别名使用手机号
                String phone = kv.decodeString("phone", "");
                // The alias is deleted and then set again for the same phone number under type
                // "app". setAlias runs in the delete callback whatever the delete result was, so
                // the two steps run in order.
                pushAgent.deleteAlias(phone, "app", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {

                        pushAgent.setAlias(phone, "app", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                Log.i(TAG, "推送setAlias -------->  " + message);
                                if (isSuccess) {
                                    // Only success is stored. A failed attempt leaves any earlier
                                    // value in place.
                                    kv.encode("push_set_alias_success", isSuccess);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i(TAG, "推送注册失败：s：-------->  " + s);
                Log.i(TAG, "推送注册失败：s1：-------->  " + s1);
            }
        });

        //设置通知的消息处理类，默认使用UmengNotificationClickHandler
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                // After the default launch, the custom payload string goes to subscribers of the
                // "push_json" channel.
                super.launchApp(context, msg);
                // msg.custom 字段为开发者自定义的内容
                Log.i("ClickHandler", msg.custom.toString());
                LiveEventBus.get("push_json").post(msg.custom.toString());
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
                Log.i("ClickHandler", msg.toString());
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                Log.i("ClickHandler", msg.toString());
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Does not call super, so the only effect of a custom action is this log line.
                Log.i("ClickHandler", msg.toString());
            }
        });

        //小米、华为、vivo、oppo厂商推送通道
        MiPushRegistar.register(this, "YOUR_MI_APPID", "YOUR_MI_APPKEY");
        // Vendor push channels, registered alongside the main push service.
        HuaWeiRegister.register(this);
        VivoRegister.register(this);
        OppoRegister.register(this, "YOUR_OPPO_APPKEY", "YOUR_OPPO_APPSECRET");

        // Registered before any activity starts, so activityCount starts from a true zero.
        initBackgroundCallBack();

        GSYVideoType.setRenderType(GSYVideoType.TEXTURE);//TextureView
        //代理缓存
        CacheFactory.setCacheManager(ProxyCacheManager.class);

        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
        //选择使用ijk模式
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        // The bind result is only logged. Nothing here waits for it or retries.
        LelinkSourceSDK.getInstance().bindSdk(this, "YOUR_LELINK_APPID", "YOUR_LELINK_APPSECRET", new IBindSdkListener() {
            @Override
            public void onBindCallback(boolean b) {
                Log.i("LelinkSourceSDK", String.valueOf(b));
            }
        });
        TuyaHomeSdk.setDebugMode(true);
        TuyaHomeSdk.init(this);
        // The need-login callback only logs and starts no login screen.
        TuyaHomeSdk.setOnNeedLoginListener(new INeedLoginListener() {
            @Override
            public void onNeedLogin(Context context) {
                Log.e(TAG, "tuya need login");
            }
        });
        FrescoManager.initFresco(this);
        // The lists' load-more footer, which no layout names (a load-more finishes only through one).
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static BaseApp getInstance() {
        return instance;
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags. Any exception gives false.
     */
    public static boolean isDebugApp(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * activityCount counts activities that are started and not yet stopped. It rises in
     * onActivityStarted and falls in onActivityStopped, so it is 0 exactly when no activity is
     * visible. isRunInBackground follows that count.
     */
    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Attaching on start and detaching on stop keeps the floating view on whichever
                // activity is visible.
                FloatingView.get().attach(activity);
                activityCount++;
                if (isRunInBackground) {
                    //app 从后台唤醒，进入前台
                    isRunInBackground = false;
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                FloatingView.get().detach(activity);
                activityCount--;
                // Example: A starts (1), B starts (2), A stops (1) and the app stays in the
                // foreground. B stops (0) and the app is marked as in the background.
                if (activityCount == 0) {
                    //app 从前台进入后台
                    isRunInBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }


}
