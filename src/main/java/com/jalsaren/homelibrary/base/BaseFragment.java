/*
 * Base fragment that inflates a subclass layout and creates an IPresenterImplement bound to itself
 * as the IView. It also reads the saved token, calls initView at once, and calls initData on a
 * later view post. Subclasses send requests through the do* helpers, which forward to the
 * presenter only while it is non-null. Results come back through onISuccess and onIFailed and are
 * routed to the overridable netSuccess and netFailed hooks. checkLogin uses the static token and
 * an MMKV "login" entry to choose which login screen to open. onDestroyView detaches the presenter
 * so later callbacks stop reaching this fragment.
 */
package com.jalsaren.homelibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.login.OauthActivity;
import com.jalsaren.homelibrary.util.SizeUtils;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.tencent.mmkv.MMKV;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import okhttp3.RequestBody;

public abstract class BaseFragment extends Fragment implements IView {
    public IPresenterImplement mIPresenterImplement;
    public boolean mIsScreenAdapter = false;
    /**
     * Static, so the value read by the most recent onCreateView of any BaseFragment is shared by
     * every instance; checkLogin reads it.
     */
    public static String token;
    public abstract int getLayoutId();

    protected abstract void initView(View view);

    public abstract void initData();

    protected void netSuccess(Object data) {
    }

    protected void netFailed(Object data) {
    }

    /**
     * Default MMKV key-value instance, obtained when the field is initialised; checkLogin reads
     * its "login" key.
     */
    public MMKV kv = MMKV.defaultMMKV();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the XML root's layout params are not resolved against
        // the container.
        View view = View.inflate(getContext(), getLayoutId(), null);
        mIPresenterImplement = new IPresenterImplement(this);
        // Reads "token" from the private "user" preferences, defaulting to an empty string, which
        // checkLogin treats as logged out; getActivity must be non-null at this point.
        token = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        initView(view);
        // initData is posted to the view's message queue, so it runs after onCreateView has
        // returned the view that initView already prepared.
        view.post(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
        return view;
    }

    @Override
    public void onISuccess(Object data) {
        // Connectivity is checked only after a response has arrived: if NetWorkUtils reports no
        // network, a toast is shown and netSuccess is not called for this data.
        if (!NetWorkUtils.hasNetwork(getActivity())) {
            ToastUtil.showToast(getActivity(), "无可用网络，请检查网络是否连接");
        } else {
            netSuccess(data);
        }
    }


    /**
     * 设置banner页面
     */
    public void setBanner(MZBannerView mBanner, MZHolderCreator bannerStr, ArrayList<String> imgs) {
        // Hands the image list and the holder creator to the banner view, which builds its pages
        // from them.
        mBanner.setPages(imgs, bannerStr);
    }

    /**
     * 改变空白高度
     */
    public void changeTopViewHeight(Activity mActivity, View mTop) {
        // Posted so the view is attached and has layout params before its height is replaced with
        // the status bar height; requestLayout then applies the change.
        mTop.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mTop.getLayoutParams();
                layoutParams.height = SizeUtils.getStatusBarHeight(mActivity);
                mTop.requestLayout();
            }
        });
    }

    /**
     * 检查是否登录
     */
    public boolean checkLogin() {
        // Empty token means logged out: with a SIM and a non-empty MMKV "login" entry
        // OauthActivity opens, otherwise LoginActivity does; each logged-out path returns false
        // after starting an activity. The token must already be set by onCreateView, since calling
        // equals on a null token throws.
        if (token.equals("")) {
            if (hasSim(Objects.requireNonNull(getContext()))) { /*有sim卡*/ //登陆过
                if (!kv.decodeString("login", "").equals("")) {
                    startActivity(new Intent(getContext(), OauthActivity.class));//一键登陆
                } else { //没登陆过
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            } else {//没有sim卡
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
            return false;
        } else {
            return true;
        }
    }


    public boolean hasSim(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A SIM is counted as present only when the operator code is non-empty.
        String operator = telephonyManager.getSimOperator();
        return !TextUtils.isEmpty(operator);
    }


    @Override
    public void onIFailed(String error) {
        // Failures skip the connectivity check done in onISuccess and go straight to netFailed.
        netFailed(error);
    }


    /**
     * Each do* helper does nothing when the presenter is null; results arrive later,
     * asynchronously, through onISuccess or onIFailed.
     */
    protected void doGetData(String url, Class clazz) {
        if (mIPresenterImplement != null) {
            mIPresenterImplement.onGetDatas(url, clazz);
        }
    }

    /**
     * Routed through the presenter's onPostss, whose failure callback only logs, so netFailed is
     * not called for these requests.
     */
    public void doPostDatas(String url, Map<String, Object> params, Class clazz) {
        if (mIPresenterImplement != null) {
            mIPresenterImplement.onPostss(url, params, clazz);
        }
    }


    protected void doPostImg(String url, Map<String, String> params, Class clazz) {
        if (mIPresenterImplement != null) {
            mIPresenterImplement.imagePostRequest(url, params, clazz);
        }
    }

    /**
     * 文本+图片
     */
    protected void doPostImage(String url, Map<String, RequestBody> mapParams, Class clazz) {
        if (mIPresenterImplement != null) {
            mIPresenterImplement.showPostReguestImage(url, mapParams, clazz);
        }
    }

    /**
     * 上传单个图片文件
     */
    protected void doPostImageUpdate(String url, File file, Class clazz) {
        if (mIPresenterImplement != null) {
            mIPresenterImplement.showPostReguestImageUpdate(url, file, clazz);
        }
    }


    @Override
    public void onDestroyView() {
        // Detaching clears the presenter's view reference, so responses that arrive after the view
        // is destroyed are not delivered here.
        super.onDestroyView();
        if (mIPresenterImplement != null) {
            mIPresenterImplement.onDetached();
        }
    }


}
