/*
 * An activity that hosts three footstep lists in a tabbed ViewPager: BrowseFragment, BookFragment
 * and GoodaArticleFragment, in that order. initView binds the views, sets a light status bar on
 * API 23 and up, and builds the pager. initData makes the back button finish the activity. The
 * network callbacks are empty, because this screen sends no requests itself.
 */
package com.jalsaren.homelibrary.my.footsteps;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.lib.R;

import java.util.ArrayList;

public class MyFootprintFragment extends BaseActivity {
    @BindView(com.jalsaren.homelibrary.R.id.tab)
    TabLayout tab;
    @BindView(com.jalsaren.homelibrary.R.id.vp)
    ViewPager vp;
    /**
     * back uses an ID from com.shuyu.gsyvideoplayer.lib.R, which this file imports as R. The other
     * two fields name the app's R in full.
     */
    @BindView(R.id.back)
    ImageView back;
    Unbinder unbinder;

    @Override
    protected void netSuccess(Object jsonObject) {

    }

    @Override
    protected void netFailed(Object error) {

    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M). Below that, the status bar
        // is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtils2.StatusBarLightMode(MyFootprintFragment.this);
        }

        BrowseFragment browseFragment = new BrowseFragment();
        BookFragment bookFragment = new BookFragment();
        GoodaArticleFragment goodaArticleFragment = new GoodaArticleFragment();
        // This order sets the tab order and must match mtablist: position 0 is BrowseFragment, 1
        // is BookFragment and 2 is GoodaArticleFragment.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(browseFragment);
        fragments.add(bookFragment);
        fragments.add(goodaArticleFragment);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            // Page titles indexed by position. There are three entries for three fragments, so a
            // fragment added without a title would make getPageTitle throw
            // ArrayIndexOutOfBoundsException.
            String[] mtablist = new String[]{"家时", "图书", "好文"};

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
                return mtablist[position];
            }
        });
        // Creates one tab per page, titled from getPageTitle, and keeps the selected tab and the
        // shown page in step.
        tab.setupWithViewPager(vp);


    }

    @Override
    public void initData() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.jalsaren.homelibrary.R.layout.fragment_my_footprint;
    }
}
