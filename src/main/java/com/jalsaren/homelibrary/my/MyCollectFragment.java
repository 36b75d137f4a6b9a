/*
 * Shows the signed-in user's favorites in a paged list with pull-to-refresh, load-more and removal
 * of single items. Refresh and load-more each build a signed request to "user/get_favorites" with
 * the stored token, favorite_from 2, a page number and a limit of 20. netSuccess merges the
 * returned rows into data, the list the adapter was built on, and shows or hides an empty-state
 * image and text. Removal sends "user/delete_favorite" and parks the tapped item in pendingRemove
 * and pendingList until the reply arrives. The page, loadingMore and pending fields are shared by
 * the listeners, netSuccess and netFailed, and netSuccess tells replies apart by their response
 * type.
 */
package com.jalsaren.homelibrary.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.CollectListBean;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.familylibraries.TheBookDetailsActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCollectFragment extends BaseFragment {
    private static final String TAG = "MyCollectFragment";
    @BindView(R.id.rv)
    RecyclerView rv;
    Unbinder unbinder;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    @BindView(R.id.image_null)
    ImageView imageNull;
    @BindView(R.id.w)
    TextView w;
    private CollectListAdapter collectListAdapter;
    private ArrayList<CollectListBean.Data> data;
    private List<CollectListBean.Data> response;
    /**
     * Current page number. Its int default of 0 matches the page a refresh asks for, and load-more
     * increments it before each request.
     */
    private int page;
    private HashMap<String, Object> hashMap;
    private String token;
    /**
     * True from a load-more request until its reply. netFailed uses it to decide whether to roll
     * page back.
     */
    private boolean loadingMore;
    /**
     * The item awaiting a delete reply and the list it came from. Both are null when no delete is
     * outstanding, and a second tap before the reply overwrites them.
     */
    private CollectListBean.Data pendingRemove;
    private List<CollectListBean.Data> pendingList;

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void initData() {
        // The token is read once here. A missing value becomes an empty string, which is still
        // sent and signed.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        data = new ArrayList<>();
        collectListAdapter = new CollectListAdapter(data, getContext());
        rv.setAdapter(collectListAdapter);

        SmartRefreshLayout.setEnableRefresh(true);
        // autoRefresh fires the refresh listener registered below, and that listener performs the
        // first load.
        SmartRefreshLayout.autoRefresh();
        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after a refresh page is 0, so the first load-more requests page 1. If
                // that request fails, netFailed sets page back to 0.
                page++;
                loadingMore = true;
                hashMap = new HashMap<>();
                hashMap.put("token", token);
                hashMap.put("favorite_from", 2);
                hashMap.put("page", page);
                hashMap.put("limit", 20);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                // The sign is computed over every parameter put so far. It must therefore be added
                // last, and any new parameter must be put before this call.
                String sign = ParamsUtils.getSign(hashMap);
                hashMap.put("sign", sign);
                doPostDatas("user/get_favorites", hashMap, CollectListBean.class);
                SmartRefreshLayout.finishLoadMore();
                collectListAdapter.notifyDataSetChanged();
            }
        }).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                hashMap = new HashMap<>();
                hashMap.put("token", token);
                hashMap.put("favorite_from", 2);
                hashMap.put("page", 0);
                hashMap.put("limit", 20);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                String sign = ParamsUtils.getSign(hashMap);
                hashMap.put("sign", sign);
                doPostDatas("user/get_favorites", hashMap, CollectListBean.class);
                SmartRefreshLayout.finishRefresh();
                // data is cleared and page reset right after the request is issued. When the reply
                // comes back later, netSuccess finds an empty list and fills it through addcom.
                data.clear();
                page = 0;
                loadingMore = false;
                collectListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void netSuccess(Object response) {
        if (response instanceof CollectListBean) {
            loadingMore = false;
            this.response = ((CollectListBean) response).getResponse();
            // When rows are already shown, the new page is appended straight to data. An empty
            // list goes through the adapter's addcom instead.
            if (data.size() > 0) {
                data.addAll(this.response);
            } else {
                collectListAdapter.addcom(this.response);
            }
            collectListAdapter.notifyDataSetChanged();
            // The empty-state views follow data's size after the merge, so a refresh that returns
            // no rows shows the image and text.
            if (data.size() > 0) {
                imageNull.setVisibility(View.GONE);
                w.setVisibility(View.GONE);
            } else {
                imageNull.setVisibility(View.VISIBLE);
                w.setVisibility(View.VISIBLE);
            }

            // Both listeners are set again on every list reply. Each callback receives the
            // adapter's list, so positions are read from that list and not from data.
            collectListAdapter.setOnItemClick(new CollectListAdapter.OnItemClick() {
                @Override
                public void onClickListener(int position, List<CollectListBean.Data> data) {
                    Intent intent = new Intent(getContext(), TheBookDetailsActivity.class);
                    intent.putExtra("cntindexlist",data.get(position).getCntindex());
                    intent.putExtra("image",data.get(position).getIcon_file());
                    intent.putExtra("brief_introduction",data.get(position).getShortdesc());
                    intent.putExtra("Authorname",data.get(position).getAuthorname());
                    startActivity(intent);
                }
            });

            collectListAdapter.setOnCollectListener(new CollectListAdapter.OnCollectListener() {
                @Override
                public void onCollectClick(int position, List<CollectListBean.Data> data) {
                    // The delete request carries only the favorite's id, the token and a
                    // timestamp, and is signed the same way as the list request.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("id", data.get(position).getId());
                    hashMap.put("token", token);
                    hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                    String sign = ParamsUtils.getSign(hashMap);
                    hashMap.put("sign", sign);
                    // The toast and local removal wait for the delete request's result.
                    pendingRemove = data.get(position);
                    pendingList = data;
                    doPostDatas("user/delete_favorite", hashMap, HttpResult.class);
                }
            });
        } else if (response instanceof HttpResult && pendingList != null) {
            // A code of 0 counts as success. Any other code leaves the list unchanged, and in both
            // cases the pending fields are cleared below.
            if (((HttpResult) response).getCode() == 0) {
                Toast.makeText(getContext(), "取消成功", Toast.LENGTH_SHORT).show();
                // Removes the tapped favorite from the list the adapter passed in.
                pendingList.remove(pendingRemove);
                collectListAdapter.notifyDataSetChanged();
            }
            pendingRemove = null;
            pendingList = null;
        }
    }

    @Override
    protected void netFailed(Object msg) {
        Log.e(TAG, "netFailed: " + msg.toString());
        // A failure while a delete is outstanding only drops the pending delete, even if a
        // load-more is also in flight. In that case page is not rolled back.
        if (pendingList != null) {
            pendingRemove = null;
            pendingList = null;
        } else if (loadingMore) {
            page--;
            loadingMore = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views. Calling it a second time throws, as the binding class
        // shows.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_collect;
    }
}
