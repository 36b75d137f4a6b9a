/*
 * Shows who is reading a given book and lets the user like readers and browse their notes.
 * initData reads the login token and the book's cntindex argument, signs a request and posts it.
 * netSuccess takes the parsed GetBookReadsSatusBean, builds the adapter over its list and
 * registers the like and see-all handlers; an empty list shows the empty label instead. A like tap
 * posts a signed zan request and flips the bean's can_zan flag.
 */
package com.jalsaren.homelibrary.familylibraries.bookreading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.GetBookReadsSatusBean;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.familylibraries.MoreNotesActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 在读的人
 */
public class YouAreReadingFragment extends BaseFragment {

    @BindView(R.id.wx)
    TextView wx;
    Unbinder unbinder1;
    private String token;
    private String cntindex;
    private YouAreReadingAdapter youAreReadingAdapter;

    @BindView(R.id.rl)
    RecyclerView rl;
    Unbinder unbinder;

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_you_are_reading;
    }

    @Override
    public void initData() {
        // An absent token is sent as an empty string, and cntindex stays null when the fragment
        // has no arguments.
        token = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        Bundle arguments = getArguments();
        if (arguments != null) {
            cntindex = arguments.getString("cntindex");
        }

        rl.setLayoutManager(new LinearLayoutManager(getContext()));

        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("type", "2");
        params.put("cntindex", cntindex);
        // The sign is computed from the map before it is added, so it covers token, type, cntindex
        // and timestamp but not itself; a parameter put after this call is left out of the sign.
        params.put("timestamp", ParamsUtils.getTimeStamp());
        String sign = ParamsUtils.getSign(params);
        params.put("sign", sign);
        doPostDatas("user/get_book_read_status", params, GetBookReadsSatusBean.class);
    }

    @Override
    protected void netSuccess(Object result) {
        // Results of any other type pass through here without effect.
        if (result instanceof GetBookReadsSatusBean) {
            List<GetBookReadsSatusBean.ResponseBean> response = ((GetBookReadsSatusBean) result).getResponse();
            // Each non-empty response builds a new adapter and new handlers. An empty one hides
            // the list and shows the wx label instead.
            if (response.size() > 0) {
                youAreReadingAdapter = new YouAreReadingAdapter(getContext(), response);
                rl.setAdapter(youAreReadingAdapter);
                youAreReadingAdapter.setOnLikeListener(new YouAreReadingAdapter.OnLikeListener() {
                    @Override
                    public void onLikeClick(int position, List<GetBookReadsSatusBean.ResponseBean> data, int zan_count) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("token", token);
                        params.put("user_id", data.get(position).getUser_id());
                        params.put("cntindex", cntindex);
                        params.put("timestamp", ParamsUtils.getTimeStamp());
                        String sign = ParamsUtils.getSign(params);
                        params.put("sign", sign);
                        doPostDatas("user/zan_book_user", params, HttpResult.class);
                        // The adapter has already changed the count, so this handler only toggles
                        // can_zan. The next tap then moves the count the other way, and the next
                        // bind draws the other icon.
                        youAreReadingAdapter.notifyDataSetChanged();

                        if (data.get(position).isCan_zan()) {
                            data.get(position).setCan_zan(false);
                        } else {
                            data.get(position).setCan_zan(true);
                        }
                    }
                });
                youAreReadingAdapter.setOnLookAllListener(new YouAreReadingAdapter.OnLookAllListener() {
                    @Override
                    public void onLookAllClick(int position, List<GetBookReadsSatusBean.ResponseBean> data) {
                        Intent intent = new Intent(getContext(), MoreNotesActivity.class);
                        intent.putExtra("user_id", data.get(position).getUser_id());
                        // getBook_mark is not null-checked here because the adapter calls this
                        // only when the mark has a body.
                        intent.putExtra("cntindex", String.valueOf(data.get(position).getBook_mark().getCntindex()));
                        startActivity(intent);
                    }
                });
            } else {
                wx.setVisibility(View.VISIBLE);
                rl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void netFailed(Object result) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in initView so the fragment no longer holds them after its view
        // is gone.
        unbinder.unbind();
    }
}
