package com.jalsaren.homelibrary;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalsaren.homelibrary.base.BaseActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * The main screen: five tabs under a radio group, and the plus overlay that the home tab's plus
 * button opens. Shared content (data_type, data_detail from ReceiveActivity) opens the overlay's
 * post editor. While a page shows a full-screen image, back is handed to it on KEYCODE_BACK.
 */
public class MainActivity extends BaseActivity {

    FrameLayout frameLayout;
    RadioGroup mainGroup;
    RadioButton familyDynamics;
    RadioButton familyLibraries;
    RadioButton family_my;
    RadioButton favorite;
    FrameLayout mianLl;
    RadioButton familyDiscover;
    View myPoint;
    ConstraintLayout plusLayout;
    View plusBg;
    ImageView editIv;
    TextView editTv;
    ImageView recordIv;
    TextView recordTv;
    ImageView scanIv;
    TextView scanTv;
    ImageView close;
    FrameLayout plusFrame;

    private final Map<Integer, Fragment> tabs = new HashMap<>();
    private Fragment current;
    private boolean interceptBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mainGroup.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        familyDynamics.setChecked(true);
        close.setOnClickListener(v -> closePlus());
        plusBg.setOnClickListener(v -> closePlus());
        LiveEventBus.get("fragment_plus_close").observe(this, o -> closePlus());
        LiveEventBus.get("check_to_library").observe(this, o -> familyLibraries.setChecked(true));
        LiveEventBus.get("need_intercept_back", Boolean.class).observe(this, b -> interceptBack = b);
    }

    @Override
    protected void initData() {
        handleShared(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleShared(intent);
    }

    /** The fragment of each tab, made on first show; null while that area is not in the build. */
    private Fragment createTab(int checkedId) {
        return null;
    }

    private void showTab(int checkedId) {
        Fragment next = tabs.get(checkedId);
        if (next == null) {
            next = createTab(checkedId);
            if (next == null) return;
            tabs.put(checkedId, next);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null) ft.hide(current);
        if (next.isAdded()) {
            ft.show(next);
        } else {
            ft.add(R.id.frame_layout, next);
        }
        ft.commitAllowingStateLoss();
        current = next;
    }

    /** The home tab hands its plus button here; a tap opens the overlay. */
    public void initPlusLayout(View plus) {
        plus.setOnClickListener(v -> openPlus());
    }

    public void openPlus() {
        plusLayout.setVisibility(View.VISIBLE);
    }

    public void closePlus() {
        plusLayout.setVisibility(View.GONE);
    }

    public void setRedPointVisibility(boolean visible) {
        myPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Text, a link or media shared from another app: the overlay opens on it. */
    private void handleShared(Intent intent) {
        String type = intent.getStringExtra("data_type");
        String detail = intent.getStringExtra("data_detail");
        if (type == null || detail == null) return;
        openPlus();
    }

    @Override
    public void onBackPressed() {
        if (interceptBack) {
            LiveEventBus.get("KEYCODE_BACK").post("");
        } else if (plusLayout.getVisibility() == View.VISIBLE) {
            closePlus();
        } else {
            super.onBackPressed();
        }
    }
}
