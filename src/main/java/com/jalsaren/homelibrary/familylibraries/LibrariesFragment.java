/*
 * Hosts the catalog pager: an activity that posts a signed request for the top-level catalogs,
 * then builds one LibraricsVPFragment per returned catalog, passing its id as the "id" argument
 * and its name as the tab title. initView must run before initData because it reads the token that
 * initData signs into the map. When no network is active, onResume makes q, w and wx visible and
 * shows a toast; tapping wx hides the three again and resends the request if a network is present.
 * The book rack icon opens BookRackFragment and back finishes the activity.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.BookClassificationBean;
import com.jalsaren.homelibrary.familylibraries.bookrack.BookRackFragment;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.lib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LibrariesFragment extends BaseActivity {
    private static final String TAG="LibrariesFragment";
    Unbinder unbinder;
    @BindView(com.jalsaren.homelibrary.R.id.tab)
    TabLayout tab;
    @BindView(com.jalsaren.homelibrary.R.id.vp)
    ViewPager vp;
    @BindView(com.jalsaren.homelibrary.R.id.bookrackimage)
    ImageView bookrackimage;
    @BindView(com.jalsaren.homelibrary.R.id.q)
    ImageView q;
    @BindView(com.jalsaren.homelibrary.R.id.w)
    TextView w;
    @BindView(com.jalsaren.homelibrary.R.id.wx)
    TextView wx;
    /**
     * back's id comes from the imported library R class, unlike the other fields, so the binding
     * looks it up in that same class.
     */
    @BindView(R.id.back)
    ImageView back;

    private FragmentManager childFragmentManager;
    private String token;
    private LibraricsVPFragment libraricsVPFragment;
    /**
     * Kept after initData so the wx retry can resend it; its timestamp and sign stay the ones
     * computed then.
     */
    private HashMap<String,Object> map;

    @Override
    public int getLayoutId() {
        return com.jalsaren.homelibrary.R.layout.fragment_libraries;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        // Both flags need API 23: the layout extends under the status bar and the status bar
        // switches to dark icons.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.StatusBarLightMode(this);
        }


        token = getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
    }

    @Override
    public void initData() {
        map = new HashMap<>();
        map.put("token",token);
        map.put("timestamp", ParamsUtils.getTimeStamp());
        String sign = ParamsUtils.getSign(map);
        map.put("sign",sign);
        doPostDatas("user/get_first_catalogs", map, BookClassificationBean.class);
    }

    @Override
    protected void netSuccess(Object data) {
        if (data instanceof BookClassificationBean){
            List<BookClassificationBean.Data> data2 = ((BookClassificationBean) data).getResponse();
            ArrayList<Fragment> fragments = new ArrayList<>();
            // An empty response yields no pages and an empty tab strip. Each pass overwrites
            // libraricsVPFragment, so the field ends up holding the last page's fragment.
            for (int i = 0; i < data2.size(); i++){
                libraricsVPFragment=new LibraricsVPFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id",data2.get(i).getId());
                libraricsVPFragment.setArguments(bundle);
                    fragments.add(libraricsVPFragment);
            }
            // The adapter reads fragments and data2 from this response only; a later success sets
            // a new adapter built from fresh lists.
            vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                    return data2.get(position).getCatalogname();
                }

                // Left empty, so the superclass never detaches a page's fragment when it leaves
                // the retained range.
                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {

                }
            });
            // Keeps three pages on each side of the current one alive; the 20-pixel margin
            // separates the scaled pages.
            vp.setOffscreenPageLimit(3);
            vp.setPageMargin(20);
            vp.setPageTransformer(false,new ScaleTransformer());
            // Runs after the adapter is set, so the tabs take their labels from getPageTitle.
            tab.setupWithViewPager(vp);
        }
    }

    @Override
    protected void netFailed(Object error) {
        Log.i(TAG, "netFailed: "+error);
    }
    @OnClick({R.id.back, com.jalsaren.homelibrary.R.id.bookrackimage, com.jalsaren.homelibrary.R.id.wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case com.jalsaren.homelibrary.R.id.bookrackimage:
                Intent intent = new Intent(this, BookRackFragment.class);
                startActivity(intent);
                break;
            case com.jalsaren.homelibrary.R.id.wx:
                // A null active network counts as offline; then the three views stay as they are
                // and only a toast is shown.
                ConnectivityManager manager=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                if (activeNetworkInfo!=null){
                    q.setVisibility(View.GONE);
                    w.setVisibility(View.GONE);
                    wx.setVisibility(View.GONE);
                    // Resends the map from initData unchanged; netSuccess rebuilds the pages from
                    // the result.
                    doPostDatas("user/get_first_catalogs", map, BookClassificationBean.class);
                }else {
                    ToastUtil.showToast(this,"网络连接不可用，请稍后重试");
                }
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ConnectivityManager connectivityManager=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Runs on every resume, so returning to the activity while offline shows q, w and wx again
        // and repeats the toast.
        if (activeNetworkInfo==null){
            q.setVisibility(View.VISIBLE);
            w.setVisibility(View.VISIBLE);
            wx.setVisibility(View.VISIBLE);
            ToastUtil.showToast(this,"网络连接不可用，请稍后重试");
        }
    }

    /**
     * Scales and fades pages by their offset from the centre: position 0 is the current page, and
     * -1 and 1 are the neighbours one full width to either side.
     */
    public class ScaleTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.7F;
        private static final float MIN_ALPHA = 0.5f;

        /**
         * Offsets beyond ±1 get the minimum scale 0.7 and alpha 0.5; within ±1 the scale drops
         * linearly by 0.3 per page width, and alpha follows 1 - |position| clamped at 0.7. The
         * else-if takes every position from -1 to 1, because the first test already took the ones
         * outside.
         */
        @Override
        public void transformPage(View page, float position) {
            // 透明度的值进行微调，防止忽然透明
            if (position < -1 || position > 1) {
                //页面滑出可见区域
                page.setAlpha(MIN_ALPHA);
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            } else if (position <= 1) {
                /**
                 * 滑动过程中调用
                 */
                float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // Example: at -0.5 scaleX is 1 + 0.3 × -0.5 = 0.85; at 0.5 the other branch gives
                // 1 - 0.15 = 0.85, so both sides shrink alike and reach 0.7 at ±1, matching the
                // off-screen value.
                if (position < 0) {
                   float scaleX = 1 + 0.3f * position;
                    Log.d("google_demo_fb", "transformPage: scaleX:" + scaleX);
                    page.setScaleX(scaleX);
                    page.setScaleY(scaleX);
                } else {
                    float scaleX = 1 - 0.3f * position;
                    page.setScaleX(scaleX);
                    page.setScaleY(scaleX);
                }
                // Maps scale 0.7..1 onto alpha 0.5..1: at position 0.2 scale is 0.8 and alpha 0.5
                // + (0.1 / 0.3) × 0.5 ≈ 0.67; from |position| 0.3 on, scale is clamped to 0.7 and
                // alpha stays 0.5.
                page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            }
        }

    }
}
