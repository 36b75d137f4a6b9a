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
import com.jalsaren.homelibrary.bean.PersonalDataBean;
import com.jalsaren.homelibrary.bean.UserInfo;
import com.jalsaren.homelibrary.collector.AllGoodArticleActivity;
import com.jalsaren.homelibrary.discover.DiscoverTitleFragment;
import com.jalsaren.homelibrary.familydynamics.CalendarDetailActivity;
import com.jalsaren.homelibrary.familydynamics.CalendarFragment;
import com.jalsaren.homelibrary.familydynamics.DynamicsFragment;
import com.jalsaren.homelibrary.familydynamics.MainPageFragment;
import com.jalsaren.homelibrary.familydynamics.createdynamics.RecordingFragment;
import com.jalsaren.homelibrary.familylibraries.PlusFragment;
import com.jalsaren.homelibrary.familylibraries.randombook.LibraryFragment;
import com.jalsaren.homelibrary.my.MyselfFragment1;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * The main screen: five tabs under a radio group, and the plus overlay that the home tab's plus
 * button opens; the overlay also opens the main feed and the family dynamics page in the tabs' place. Shared content (data_type, data_detail from ReceiveActivity) opens the overlay's
 * post editor. While a page shows a full-screen image, back is handed to it on KEYCODE_BACK. A signed-in
 * start fetches the profile and keeps it as "user_info", which the camera home, the calendar's banner,
 * book details and the reminders read.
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
    private PlusFragment plusFragment;
    private RecordingFragment recording;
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
        // the overlay's actions: edit and scan are the plus page's own, record shows the recorder in its place
        View.OnClickListener edit = v -> plusFragment.requireView().findViewById(R.id.editIv).performClick();
        View.OnClickListener scan = v -> plusFragment.requireView().findViewById(R.id.scanIv).performClick();
        View.OnClickListener record = v -> showInPlus(recording == null ? (recording = new RecordingFragment()) : recording);
        editIv.setOnClickListener(edit);
        editTv.setOnClickListener(edit);
        scanIv.setOnClickListener(scan);
        scanTv.setOnClickListener(scan);
        recordIv.setOnClickListener(record);
        recordTv.setOnClickListener(record);
        // the main feed and the family dynamics page, the home tab's other pages, show in the tabs' frame
        View.OnClickListener page = v -> {
            closePlus();
            mainGroup.clearCheck();
            showTab(v.getId());
        };
        findViewById(R.id.mainPageAction).setOnClickListener(page);
        findViewById(R.id.dynamicsAction).setOnClickListener(page);
        LiveEventBus.get("fragment_plus_close").observe(this, o -> closePlus());
        LiveEventBus.get("check_to_library").observe(this, o -> familyLibraries.setChecked(true));
        LiveEventBus.get("need_intercept_back", Boolean.class).observe(this, b -> interceptBack = b);
        LiveEventBus.get("push_json", String.class).observe(this, custom -> {
            try {
                openPushedArticle(new JSONObject(custom).getString("article_id"));
            } catch (Exception e) {
                // a notification without an article opens the app only
            }
        });
    }

    @Override
    protected void initData() {
        if (!kv.decodeString("token", "").isEmpty()) {
            doPostDatas("user/get_personal_info", getDataMap(), PersonalDataBean.class);
        }
        handleShared(getIntent());
        openPushedArticle(getIntent().getStringExtra("article_id"));
    }

    /** The profile stored as CalendarFragment stores it on its refresh. */
    @Override
    protected void netSuccess(Object data) {
        if (data instanceof PersonalDataBean) {
            PersonalDataBean.ResponseBean r = ((PersonalDataBean) data).getResponse();
            UserInfo user = new UserInfo();
            user.setId(r.getId());
            user.setAvatar_img(r.getAvatar_img());
            user.setNickname(r.getNickname());
            user.setPhone_number(r.getPhone_number());
            user.setToken(r.getToken());
            user.setPerson_desc(r.getPerson_desc());
            user.setSex(r.getSex());
            user.setExpire_time(r.getExpire_time().toString());
            kv.encode("user_info", user);
        }
    }

    /** A pushed article (StartActivity hands its id on) opens in the detail screen. */
    private void openPushedArticle(String articleId) {
        if (articleId == null || articleId.isEmpty()) return;
        startActivity(new Intent(this, CalendarDetailActivity.class)
                .putExtra("is_push", true)
                .putExtra("article_id", articleId));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleShared(intent);
        openPushedArticle(intent.getStringExtra("article_id"));
    }

    /** The fragment of each tab, made on first show. */
    private Fragment createTab(int checkedId) {
        if (checkedId == R.id.family_dynamics) return new CalendarFragment();
        if (checkedId == R.id.family_libraries) return new LibraryFragment();
        if (checkedId == R.id.favorite) return new AllGoodArticleActivity();
        if (checkedId == R.id.family_discover) return new DiscoverTitleFragment();
        if (checkedId == R.id.family_my) return new MyselfFragment1();
        if (checkedId == R.id.mainPageAction) return new MainPageFragment();
        if (checkedId == R.id.dynamicsAction) return new DynamicsFragment();
        return null;
    }

    private void showTab(int checkedId) {
        Fragment next = tabs.get(checkedId);
        if (next == null) {
            next = getSupportFragmentManager().findFragmentByTag("tab" + checkedId);
            if (next == null) next = createTab(checkedId);
            if (next == null) return;
            tabs.put(checkedId, next);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != next && f.getId() == R.id.frame_layout) ft.hide(f);
        }
        if (next.isAdded()) {
            ft.show(next);
        } else {
            ft.add(R.id.frame_layout, next, "tab" + checkedId);
        }
        ft.commitAllowingStateLoss();
        current = next;
    }

    /** The home tab hands its plus button here; a tap opens the overlay. */
    public void initPlusLayout(View plus) {
        plus.setOnClickListener(v -> openPlus());
    }

    public void openPlus() {
        if (plusFragment == null) {
            plusFragment = new PlusFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.plusFrame, plusFragment).commitNowAllowingStateLoss();
        }
        plusLayout.setVisibility(View.VISIBLE);
    }

    public void closePlus() {
        plusLayout.setVisibility(View.GONE);
        if (recording != null) showInPlus(plusFragment);
    }

    /** Shows {@code f} alone in the overlay's frame (the plus page or the recorder). */
    private void showInPlus(Fragment f) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment other : new Fragment[]{plusFragment, recording}) if (other != null && other != f) ft.hide(other);
        (f.isAdded() ? ft.show(f) : ft.add(R.id.plusFrame, f)).commitNowAllowingStateLoss();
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
        plusFragment.goToPlusEdit(detail, type);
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
