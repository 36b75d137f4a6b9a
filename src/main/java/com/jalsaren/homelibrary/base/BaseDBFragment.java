/*
 * Base fragment for screens that inflate their own view through getLayoutView. onCreateView gets
 * that view, creates the presenter and reads the token from the "user" shared preferences. It then
 * calls initView and initData and returns the view. Request helpers send requests through the
 * presenter, whose replies reach the abstract netSuccess and netFailed through onISuccess and
 * onIFailed. The presenter is detached in onDestroyView.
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

public abstract class BaseDBFragment extends Fragment implements IView {

    public boolean mIsScreenAdapter = false;
    public MMKV kv;
    /**
     * Static, so all instances share one token. Each onCreateView overwrites it, and checkLogin
     * reads it.
     */
    public static String token;


    /*P接口实现类*/
    public IPresenterImplement mIPresenterImplement;

    public abstract View getLayoutView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState);

    public BaseDBFragment() {
        // The store is fetched in the constructor, so kv is ready before any lifecycle callback.
        kv = MMKV.defaultMMKV();
    }

    /*初始化视图*/
    protected abstract void initView(View view);

    /*初始化数据*/
    public abstract void initData();

    /*网络请求成功*/
    protected abstract void netSuccess(Object object);

    /*网络请求失败*/
    protected abstract void netFailed(Object object);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewDataBinding = getLayoutView(inflater, container, savedInstanceState);
        mIPresenterImplement = new IPresenterImplement(this);
        // Read before initView and initData, so a checkLogin inside them sees the current value.
        // This token comes from SharedPreferences, not from kv.
        token = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");

        //初始化视图
        initView(viewDataBinding);

        //初始化数据
        initData();
        return viewDataBinding;

    }

    /*********************网络接口回调*********************/

    @Override
    public void onISuccess(Object object) {
        // Checks the network when the reply arrives. Without one, a toast is shown and netSuccess
        // is skipped.
        if (NetWorkUtils.hasNetwork(getActivity())) {
            netSuccess(object);
        } else {
            ToastUtil.showToast(getActivity(), "无可用网络，请检查网络是否连接");
        }
    }

    public void setBanner(MZBannerView mZBannerView, MZHolderCreator mzHolderCreator, ArrayList<Integer> images) {
        mZBannerView.setPages(images, mzHolderCreator);
    }

    /*动态改变顶部占位控件高*/
    public void changeTopViewHeight(final Activity activity, final View fakeStatusBar) {
        // Posting waits until the view is attached and laid out, so getLayoutParams is set. The
        // height then becomes the status bar height.
        fakeStatusBar.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = fakeStatusBar.getLayoutParams();
                params.height = SizeUtils.getStatusBarHeight(activity);
                fakeStatusBar.requestLayout();
            }
        });
    }

    public boolean checkLogin() {
        // Depends on token having been set by some onCreateView. An empty token opens
        // OauthActivity or LoginActivity and returns false.
        if (token.equals("")) {
            if (hasSim(Objects.requireNonNull(getContext())) && !kv.decodeString("login", "").equals("")) {
                startActivity(new Intent(getContext(), OauthActivity.class));
            } else {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
            return false;
        }
        return true;
    }

    public boolean hasSim(@NonNull Context context) {
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        String operator = telephonyManager.getSimOperator();

        if (!TextUtils.isEmpty(operator)) {
            return true;
        }
        return false;
    }

    /**
     * Failures go to netFailed without any network check.
     */
    @Override
    public void onIFailed(String errorInfo) {
        netFailed(errorInfo);
    }

    /**
     * get请求
     */
    protected void doGetData(String url, Class tClass) {
        // Requests are dropped when the presenter is null, which it is before onCreateView.
        if (mIPresenterImplement != null) {
            mIPresenterImplement.onGetDatas(url, tClass);
        }
    }

    protected void doPostDatas(String url, Map<String, Object> map, Class tClass) {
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

    protected void doPostImageUpdate(String url, File file, Class tClass) {
        if (mIPresenterImplement != null) {
            mIPresenterImplement.showPostReguestImageUpdate(url, file, tClass);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached with the view, while the fragment object may outlive it.
        if (mIPresenterImplement != null) {
            mIPresenterImplement.onDetached();
        }
    }
}
