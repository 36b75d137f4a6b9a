/*
 * Shows, in a pull-to-refresh list, the items that another user has liked, loaded page by page
 * from the server. initView binds the views, reads the saved token and the target user_id, gives
 * the adapter a shared list and starts a refresh. The refresh and load-more listeners each build a
 * signed parameter map and post it. netSuccess takes the parsed LikeListBean, fills the list,
 * toggles the empty-state views and sets the item click. The page counter is shared by both
 * listeners.
 */
package com.jalsaren.homelibrary.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.LikeListBean;
import com.jalsaren.homelibrary.familydynamics.ParticularsActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherLikeFragment extends BaseFragment {
    private static final String TAG = "MyLikeFragment";

    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    @BindView(R.id.image_null)
    ImageView imageNull;
    @BindView(R.id.w)
    TextView w;
    Unbinder unbinder;
    Unbinder unbinder1;
    private List<LikeListBean.Data> response;
    private HashMap<String, Object> hashMap;
    private LikeListAdapter likeListAdapter;
    /**
     * This is the list the adapter was built with, so adding to it or clearing it changes what the
     * RecyclerView shows after notifyDataSetChanged.
     */
    private ArrayList<LikeListBean.Data> data;
    /**
     * A refresh resets this to 0, and each load-more raises it by one first, so load-mores after a
     * refresh ask for pages 1, 2 and so on.
     */
    private int page = 0;
    private String user_id;
    private String token;
    private MyFragment myFragment;

    @Override
    protected void initView(final View view1) {
        unbinder = ButterKnife.bind(this, view1);
        SharedPreferences user = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        this.token = user.getString("token", "");
        Bundle arguments = getArguments();
        // The fragment must be created with an arguments Bundle; without one, this line throws a
        // NullPointerException.
        user_id = arguments.getString("user_id");
        rl.setLayoutManager(new LinearLayoutManager(getContext()));
        data = new ArrayList<>();
        likeListAdapter = new LikeListAdapter(data, getContext());
        rl.setAdapter(likeListAdapter);
        SmartRefreshLayout.setEnableRefresh(true);
        // autoRefresh fires the refresh listener registered below, which sends the first request.
        SmartRefreshLayout.autoRefresh();
        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                hashMap = new HashMap<>();
                hashMap.put("token", OtherLikeFragment.this.token);
                hashMap.put("page", page);
                hashMap.put("limit", 20);
                hashMap.put("user_id", user_id);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                // The sign is computed before "sign" itself is put in the map, so it covers token,
                // page, limit, user_id and timestamp only.
                String sign = ParamsUtils.getSign(hashMap);
                hashMap.put("sign", sign);
                doPostDatas("user/get_others_zan_article_comments", hashMap, LikeListBean.class);
                SmartRefreshLayout.finishLoadMore();
                likeListAdapter.notifyDataSetChanged();
            }
        }).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                hashMap = new HashMap<>();
                hashMap.put("token", OtherLikeFragment.this.token);
                hashMap.put("user_id", user_id);
                hashMap.put("page", 0);
                hashMap.put("limit", 20);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                String sign = ParamsUtils.getSign(hashMap);
                hashMap.put("sign", sign);
                doPostDatas("user/get_others_zan_article_comments", hashMap, LikeListBean.class);
                SmartRefreshLayout.finishRefresh();
                // The list is cleared and page is reset to 0 after the request is issued, so the
                // next load-more asks for page 1.
                data.clear();
                page = 0;
                likeListAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void initData() {
    }

    @Override
    protected void netSuccess(Object object) {
        if (object instanceof LikeListBean) {
            response = ((LikeListBean) object).getResponse();
            // When data already has items, the new page is appended to it; otherwise the response
            // is passed to the adapter's addcom.
            if (data.size() > 0) {
                data.addAll(response);
            } else {
                likeListAdapter.addcom(response);
            }
            // The empty image and text are shown only when data is still empty after the step
            // above.
            if (data.size() > 0) {
                imageNull.setVisibility(View.GONE);
                w.setVisibility(View.GONE);
            } else {
                imageNull.setVisibility(View.VISIBLE);
                w.setVisibility(View.VISIBLE);
            }
            likeListAdapter.notifyDataSetChanged();
            // The click handler is set again on each successful response; it opens
            // ParticularsActivity with the clicked item's article_id.
            likeListAdapter.setOnItemClick(new LikeListAdapter.OnItemClick() {
                @Override
                public void onClickListener(int position, int article_id) {
                    Intent intent = new Intent(getContext(), ParticularsActivity.class);
                    intent.putExtra("article_id", article_id);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_like;
    }

    @Override
    protected void netFailed(Object object) {
        // A failure is only logged; the list and the empty-state views stay as they were.
        Log.e(TAG, "netFailed: " + object.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
