/*
 * Hosts a ViewPager of library-style pages. initView binds the views and passes the top view to
 * changeTopViewHeight. initData posts a signed "user/get_book_library_style" request and wires the
 * bookrack and back buttons. netSuccess turns the returned styles into page fragments and installs
 * the pager adapter. Each style page gets the style's id, book count and custom name as arguments,
 * which SixBookFragment and MoreBookVPFragment read in their initView. The token checked here is
 * the field inherited from BaseFragment.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.LibraryStyleBean;
import com.jalsaren.homelibrary.familylibraries.bookrack.BookRackFragment;
import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.shuyu.gsyvideoplayer.lib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class RandomBookFragment extends BaseFragment {
    @BindView(com.jalsaren.homelibrary.R.id.vp)
    ViewPager vp;
    @BindView(com.jalsaren.homelibrary.R.id.bookrack)
    ImageView bookrack;
    @BindView(com.jalsaren.homelibrary.R.id.top)
    View topView;
    private static final String TAG = "RandomBookFragment";
    Unbinder unbinder;
    /**
     * Pages in pager order; filled in netSuccess and read by the adapter's getItem and getCount.
     */
    private ArrayList<Fragment> mFragments;
    @BindView(R.id.back)
    FrameLayout back;
    @Override
    public int getLayoutId() {
        return com.jalsaren.homelibrary.R.layout.activity_random_book;
    }
    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        changeTopViewHeight(getActivity(),topView);
        mFragments=new ArrayList<>();
    }
    @Override
    public void initData() {
        // This margin holds only until the styles arrive, because netSuccess sets it to 30 after
        // installing the adapter.
        vp.setPageMargin(80);
        HashMap<String, Object> hashMap = new HashMap<>();
        if (token.equals("")) {
            hashMap.put("token","1");
        } else {
            hashMap.put("token",token);
        }
        hashMap.put("timestamp", ParamsUtils.getTimeStamp());
        // The sign is taken over token and timestamp, before the sign itself goes into the map.
        String sign = ParamsUtils.getSign(hashMap);
        hashMap.put("sign",sign);
        doPostDatas("user/get_book_library_style",hashMap,LibraryStyleBean.class);
        bookrack.setOnClickListener(v->{
            // Here a reader without a token always goes to LoginActivity; there is no
            // OauthActivity branch.
            if (token.equals("")){
                startActivity(new Intent(getContext(), LoginActivity.class));
            }else {
                startActivity(new Intent(getContext(), BookRackFragment.class));
            }
        });
        // Back closes the hosting activity; requireNonNull throws if the fragment is no longer
        // attached.
        back.setOnClickListener(v -> Objects.requireNonNull(getActivity()).finish());
    }

    @Override
    protected void netSuccess(Object data) {
        if (data instanceof LibraryStyleBean) {
            List<LibraryStyleBean.ResponseBean> response =((LibraryStyleBean) data).getResponse();
            // The first three styles become pages (six books, more books, a single book), then the
            // way into the library.
            for (int i = 0; i < response.size(); i++) {
                if (i<3){
                    // Example: with five styles, indices 0, 1 and 2 become SixBookFragment,
                    // MoreBookVPFragment and ASingleFragment, and indices 3 and 4 are skipped;
                    // with two styles only the first two are made.
                    Fragment sixBookFragment = i == 0 ? new SixBookFragment() : i == 1 ? new MoreBookVPFragment() : new ASingleFragment();
                    Bundle bundle=new Bundle();
                    bundle.putInt("id",response.get(i).getId());
                    bundle.putInt("book_number",response.get(i).getBook_number());
                    bundle.putString("title",response.get(i).getCustom_name());
                    sixBookFragment.setArguments(bundle);

                    mFragments.add(sixBookFragment);
                }
            }
            // The IntoTheBookFragment page always comes last: an empty reply gives a pager with
            // just this page, and three or more styles give four pages.
            mFragments.add(new IntoTheBookFragment());
            // getChildFragmentManager ties the pages to this fragment's lifecycle rather than to
            // the activity's.
            vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragments.get(position);
                }

                @Override
                public int getCount() {
                    return mFragments.size();
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {

                }
            });
            vp.setPageMargin(30);
        }
    }
    @Override
    protected void netFailed(Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife fields that were bound in initView.
        unbinder.unbind();
    }
}
