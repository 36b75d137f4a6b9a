/*
 * Shows two tabs over a ViewPager: the first page is FamilyReadingFragment and the second is
 * YouAreReadingFragment. Both pages get the cntindex extra that this activity was started with.
 * The activity makes no network calls itself; the back button closes it and the ranking-list view
 * opens RankingListActivity.
 */
package com.jalsaren.homelibrary.familylibraries.bookreading;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.familylibraries.RankingListActivity;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.lib.R;

import java.util.ArrayList;

public class ReadTheDetailsActivity extends BaseActivity {

    @BindView(com.jalsaren.homelibrary.R.id.read_tab)
    TabLayout readTab;
    @BindView(com.jalsaren.homelibrary.R.id.read_vp)
    ViewPager readVp;
    /**
     * R here is the player library's R class imported above, so this id and the back case below
     * refer to it, while the other ids use the app's fully qualified R.
     */
    @BindView(R.id.back)
    ImageView back;

    @Override
    protected int getLayoutId() {
        return com.jalsaren.homelibrary.R.layout.activity_read_the_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // May be null if the starter left out the extra; it is passed on unchanged.
        String cntindex = intent.getStringExtra("cntindex");

        YouAreReadingFragment youAreReadingFragment = new YouAreReadingFragment();
        FamilyReadingFragment familyReadingFragment = new FamilyReadingFragment();

        // A single Bundle instance is given to both fragments, so both read the same cntindex.
        Bundle bundle = new Bundle();
        bundle.putString("cntindex",cntindex);
        familyReadingFragment.setArguments(bundle);
        youAreReadingFragment.setArguments(bundle);

        final ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(familyReadingFragment);
        fragments.add(youAreReadingFragment);

        //适配器
        readVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            // Titles match the fragments list by index, so reordering one requires reordering the
            // other; a third fragment without a third title would make getPageTitle throw.
            String[] mtablist = new String[]{"家人在读", "大家在读"};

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
                // These titles become the tab labels once the TabLayout is attached to this pager,
                // which happens after setAdapter.
                return mtablist[position];
            }
        });
        //让Tablayout与ViewPager进行绑定
        readTab.setupWithViewPager(readVp);

    }

    @Override
    protected void netSuccess(Object response) {

    }

    @Override
    protected void netFailed(Object response) {

    }

    @OnClick({R.id.back, com.jalsaren.homelibrary.R.id.ranking_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case com.jalsaren.homelibrary.R.id.ranking_list:
                startActivity(new Intent(ReadTheDetailsActivity.this,RankingListActivity.class));
                break;
        }
    }
}
