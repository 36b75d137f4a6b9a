/*
 * A screen with three selectable rows whose month images show which one is chosen, plus two lists
 * built from the same six images, one as a three-column grid and one as a vertical list. initView
 * binds views and styles the status bar, initData builds both lists, and onViewClicked updates the
 * selection or closes the screen. The selection exists only as the images shown; no field records
 * which row is chosen.
 */
package com.jalsaren.homelibrary.my;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils;
import com.shuyu.gsyvideoplayer.lib.R;

import java.util.ArrayList;

/**
 * 开通vip界面
 */
public class OpenVipActivity extends BaseActivity {

    @BindView(com.jalsaren.homelibrary.R.id.rv)
    RecyclerView rv;
    @BindView(com.jalsaren.homelibrary.R.id.rv2)
    RecyclerView rv2;
    /**
     * The bare R here is the imported com.shuyu.gsyvideoplayer.lib.R, so this id comes from that
     * library's R class, while every other id in this class is written with the app's full
     * package.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(com.jalsaren.homelibrary.R.id.rl)
    RelativeLayout rl;
    @BindView(com.jalsaren.homelibrary.R.id.rl2)
    RelativeLayout rl2;
    @BindView(com.jalsaren.homelibrary.R.id.rl3)
    RelativeLayout rl3;
    @BindView(com.jalsaren.homelibrary.R.id.month)
    ImageView month;
    @BindView(com.jalsaren.homelibrary.R.id.month2)
    ImageView month2;
    @BindView(com.jalsaren.homelibrary.R.id.month3)
    ImageView month3;

    @Override
    protected int getLayoutId() {
        return com.jalsaren.homelibrary.R.layout.activity_open_vip;
    }

    @Override
    protected void initView() {
        // Binding must come first, because the month field is used a few lines below.
        ButterKnife.bind(this);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 on. The layout-fullscreen flag lets
        // content draw behind the status bar, and the light flag requests dark status bar icons.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorview = getWindow().getDecorView();
            decorview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.translucentStatusBar(this,false);
        }
        // The screen opens with the first row selected, the same state the rl branch of
        // onViewClicked sets.
        month.setImageResource(com.jalsaren.homelibrary.R.mipmap.vip_selete);
    }

    @Override
    protected void initData() {
        // With three columns, the six images fill two rows of three.
        rv.setLayoutManager(new GridLayoutManager(this,3));
        rv2.setLayoutManager(new LinearLayoutManager(this));
        // The order of these adds is the order the images are handed to the adapters.
        ArrayList<Integer> integers = new ArrayList<>();
        integers.add(com.jalsaren.homelibrary.R.mipmap.vip_tu);
        integers.add(com.jalsaren.homelibrary.R.mipmap.vip_tu2);
        integers.add(com.jalsaren.homelibrary.R.mipmap.vip_tu3);
        integers.add(com.jalsaren.homelibrary.R.mipmap.vip_tu5);
        integers.add(com.jalsaren.homelibrary.R.mipmap.vip_tu6);
        integers.add(com.jalsaren.homelibrary.R.mipmap.vip_tu4);
        OpenVipAdapter adapter = new OpenVipAdapter(this, integers);
        rv.setAdapter(adapter);
        // The same list instance is passed to both adapters.
        OpenVipAdapter2 adapter2 = new OpenVipAdapter2(this, integers);
        rv2.setAdapter(adapter2);
    }

    @Override
    protected void netSuccess(Object object) {

    }

    @Override
    protected void netFailed(Object object) {

    }

    @OnClick({R.id.back, com.jalsaren.homelibrary.R.id.rl, com.jalsaren.homelibrary.R.id.rl2, com.jalsaren.homelibrary.R.id.rl3})
    public void onViewClicked(View view) {
        // Each row branch sets exactly one month image to vip_selete and the other two to
        // vip_noselete, so only one row ever shows as selected. Ids not listed do nothing.
        switch (view.getId()) {
            case com.jalsaren.homelibrary.R.id.rl:
                month.setImageResource(com.jalsaren.homelibrary.R.mipmap.vip_selete);
                month3.setImageResource(com.jalsaren.homelibrary.R.mipmap.vip_noselete);
                month2.setImageResource(com.jalsaren.homelibrary.R.mipmap.vip_noselete);
                break;
            case com.jalsaren.homelibrary.R.id.rl2:
                month.setImageResource(com.jalsaren.homelibrary.R.mipmap.vip_noselete);
                month2.setImageResource(com.jalsaren.homelibrary.R.mipmap.vip_selete);
                month3.setImageResource(com.jalsaren.homelibrary.R.mipmap.vip_noselete);
                break;
            case com.jalsaren.homelibrary.R.id.rl3:
                month.setImageResource(com.jalsaren.homelibrary.R.mipmap.vip_noselete);
                month2.setImageResource(com.jalsaren.homelibrary.R.mipmap.vip_noselete);
                month3.setImageResource(com.jalsaren.homelibrary.R.mipmap.vip_selete);
                break;
            // Closing the activity ends the screen; the selection is not returned anywhere.
            case R.id.back:
                finish();
                break;
        }
    }
}
