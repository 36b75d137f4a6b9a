/*
 * Shows a profile header and a horizontal scrolling list whose selections are reported. initView
 * binds the views and sets up the status bar. initData sets up the list's layout manager, its
 * scroll listener and its adapter. The network callbacks do nothing here.
 */
package com.jalsaren.homelibrary.my;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.util.ItemScroller;
import com.jalsaren.homelibrary.util.RoundImageView;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.shuyu.gsyvideoplayer.lib.R;

public class VipGrowUpActivity extends BaseActivity {
    @BindView(com.jalsaren.homelibrary.R.id.toobar)
    Toolbar toobar;
    @BindView(com.jalsaren.homelibrary.R.id.iv_headimage)
    RoundImageView ivHeadimage;
    @BindView(com.jalsaren.homelibrary.R.id.nickname)
    TextView nickname;
    @BindView(com.jalsaren.homelibrary.R.id.sex)
    ImageView sex;
    /**
     * R in this file refers to the video player library's resources, so the app's ids are written
     * with the full package name; back is the only view bound through the library's id.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(com.jalsaren.homelibrary.R.id.tv_value)
    TextView value;
    @BindView(com.jalsaren.homelibrary.R.id.rv)
    RecyclerView rv;
    @BindView(com.jalsaren.homelibrary.R.id.need)
    TextView need;
    private LinearLayoutManager centerLayoutManager;
    private static final String TAG = "VipGrowUpActivity";

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // From API 23 on, content is drawn under the status bar and dark status-bar icons are
        // requested; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.transparencyBar(this);
        }
    }

    @Override
    protected void initData() {
        LinearLayoutManager centerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(centerLayoutManager);
        // ItemScroller receives the selection callback and half the screen width from
        // ItemAdapter.getScreenWidth, for example 540 on a 1080 px screen. Each selection shows a
        // toast and writes a debug log with its position.
        rv.addOnScrollListener(new ItemScroller(new ItemAdapter.OnItemSelectedListener() {
            @Override
            public void onSelected(int position) {
                Toast.makeText(VipGrowUpActivity.this, "position" + position, Toast.LENGTH_LONG).show();
                Log.d(TAG, "onSelected: " + position);
            }
        }, ItemAdapter.getScreenWidth(this) / 2));

        rv.smoothScrollToPosition(4);
        ItemAdapter itemAdapter = new ItemAdapter(this);
        rv.setAdapter(itemAdapter);
    }

    @Override
    protected int getLayoutId() {
        return com.jalsaren.homelibrary.R.layout.activity_vip_grow_up;
    }

    @Override
    protected void netSuccess(Object object) {

    }

    @Override
    protected void netFailed(Object object) {

    }
}
