/*
 * A fragment that binds its list, refresh layout, empty-state image and a text view, then reads
 * the "token" and "id" values from the private "user" preferences and gives the list a vertical
 * linear layout manager.
 */
package com.jalsaren.homelibrary.my;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 *
 *批注fragment
 */

public class NoteFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    @BindView(R.id.image_null)
    ImageView imageNull;
    @BindView(R.id.w)
    TextView w;
    /**
     * Set in initView and released in onDestroyView, so initView must have run before the view is
     * destroyed.
     */
    Unbinder unbinder;
    private String token;
    private String id;

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        // A missing key yields an empty string rather than null.
        token = sharedPreferences.getString("token", "");
        id = sharedPreferences.getString("id", "");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind() nulls the bound view fields; a second call on the same unbinder throws.
        unbinder.unbind();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void netSuccess(Object object) {

    }

    @Override
    protected void netFailed(Object object) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_note;
    }
}
