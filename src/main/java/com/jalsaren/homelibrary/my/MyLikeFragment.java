/*
 * Loads a paged list of LikeListBean.Data items for the signed-in user from the
 * user/get_my_zan_article_comments endpoint, using a token read from the "user" shared
 * preferences. The refresh layout drives both list requests: a pull to refresh, which initView
 * also starts once on its own, asks for page 0 and clears the list, while each load-more raises
 * page before posting. Responses arrive in netSuccess, which appends the items, toggles the
 * empty-state image and text, and installs the adapter's like and item-click listeners. Butter
 * Knife binds the views in initView and unbinds them in onDestroyView, so the view fields are only
 * usable between those two calls.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.HttpResult;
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

public class MyLikeFragment extends BaseFragment {
    /**
     * Index of the page a load-more asks for. It is raised before each request and reset to 0 on
     * refresh.
     */
    private int page = 0;
    @BindView(R.id.rl)
    RecyclerView rl;
    private LikeListAdapter likeListAdapter;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    /**
     * Backing list given to the adapter in initView. netSuccess appends to it and refresh clears
     * it, and its size decides whether the empty-state views show.
     */
    private ArrayList<LikeListBean.Data> data;


    /**
     * Parameters of the most recent list request, rebuilt from scratch for each one.
     */
    private HashMap<String, Object> hashMap;
    private List<LikeListBean.Data> response;
    Unbinder unbinder;
    private String token;

    @BindView(R.id.image_null)
    ImageView imageNull;

    @BindView(R.id.w)
    TextView w;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_like;
    }



    private static final String TAG = "MyLikeFragment";

    @Override
    public void initData() {

    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // With no stored token, an empty string is sent instead.
        SharedPreferences user = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        token = user.getString("token", "");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rl.setLayoutManager(linearLayoutManager);
        data = new ArrayList<>();
        likeListAdapter = new LikeListAdapter(data, getContext());
        rl.setAdapter(likeListAdapter);
        SmartRefreshLayout.setEnableRefresh(true);
        // Fires the refresh listener once, so page 0 is requested when the view opens.
        SmartRefreshLayout.autoRefresh();
        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a refresh sets page to 0, the first load-more sends page 1 and the next
                // sends page 2.
                page++;
                hashMap = new HashMap<>();
                hashMap.put("token", token);
                hashMap.put("page", page);
                hashMap.put("limit", 20);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                // The signature is computed before it is put into the map, so it covers only
                // token, page, limit and timestamp.
                String sign = ParamsUtils.getSign(hashMap);
                hashMap.put("sign", sign);
                // netSuccess handles the reply through its LikeListBean check, which matches the
                // class passed here.
                doPostDatas("user/get_my_zan_article_comments", hashMap, LikeListBean.class);
                SmartRefreshLayout.finishLoadMore();
                likeListAdapter.notifyDataSetChanged();

            }
        }).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                hashMap = new HashMap<>();
                hashMap.put("token", token);
                hashMap.put("page", 0);
                hashMap.put("limit", 20);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                String sign = ParamsUtils.getSign(hashMap);
                hashMap.put("sign", sign);
                doPostDatas("user/get_my_zan_article_comments", hashMap, LikeListBean.class);
                SmartRefreshLayout.finishRefresh();
                // Clears the list and resets page, so the next load-more asks for page 1 again.
                data.clear();
                page = 0;
                likeListAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void netSuccess(Object data) {


        if (data instanceof LikeListBean) {
            response = ((LikeListBean) data).getResponse();
            // If items are already shown, the page is appended to data directly. On an empty list
            // it goes through the adapter's addcom instead.
            if (this.data.size() > 0) {
                this.data.addAll(response);
            } else {
                likeListAdapter.addcom(response);
            }
            likeListAdapter.notifyDataSetChanged();
            // The empty-state image and text show only when data holds no items after this
            // response.
            if (this.data.size() > 0) {
                imageNull.setVisibility(View.GONE);
                w.setVisibility(View.GONE);
            } else {
                imageNull.setVisibility(View.VISIBLE);
                w.setVisibility(View.VISIBLE);
            }
            // Both adapter listeners are set again on every successful list response.
            likeListAdapter.setOnLikeListener(new LikeListAdapter.OnLikeListener() {
                @Override
                public void onLikeClick(int position, List<LikeListBean.Data> data, String status) {
                    // Two signed request bodies are built up front, one with status 1 and one with
                    // status 0, each signed over its own fields. Only one of them is posted below,
                    // chosen by the item's current status.
                    HashMap<String, Object> hashMap1 = new HashMap<>();
                    hashMap1.put("status", 1);
                    hashMap1.put("token", token);
                    hashMap1.put("article_comment_id", data.get(position).getId());
                    hashMap1.put("timestamp", ParamsUtils.getTimeStamp());
                    String sign1 = ParamsUtils.getSign(hashMap1);
                    hashMap1.put("sign", sign1);
                    HashMap<String, Object> hashMap2 = new HashMap<>();
                    hashMap2.put("status", 0);
                    hashMap2.put("token", token);
                    hashMap2.put("article_comment_id", data.get(position).getId());
                    hashMap2.put("timestamp", ParamsUtils.getTimeStamp());
                    String sign2 = ParamsUtils.getSign(hashMap2);
                    hashMap2.put("sign", sign2);

                    // A status of "0" posts status 1 and sets the item to "1". A status of "1"
                    // posts status 0 and sets it to "0". Any other value does nothing. The local
                    // status changes without waiting for the server's reply.
                    if (data.get(position).getStatus().equals("0")) {
                        doPostDatas("user/zan_jiashi_article_comment", hashMap1, HttpResult.class);
                        Toast.makeText(getContext(), "取消成功", Toast.LENGTH_SHORT).show();
                        data.get(position).setStatus("1");
                        likeListAdapter.notifyDataSetChanged();
                    } else if (data.get(position).getStatus().equals("1")) {
                        doPostDatas("user/zan_jiashi_article_comment", hashMap2, HttpResult.class);
                        Toast.makeText(getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
                        data.get(position).setStatus("0");
                        likeListAdapter.notifyDataSetChanged();
                    }

                }


            });

            likeListAdapter.setOnItemClick(new LikeListAdapter.OnItemClick() {
                @Override
                public void onClickListener(int position,int id) {
                    Intent intent = new Intent(getContext(), ParticularsActivity.class);
                    // The id supplied by the adapter is forwarded as the article_id extra.
                    intent.putExtra("article_id",id);
                    startActivity(intent);
                }
            });

        }
    }

    @Override
    protected void netFailed(Object data) {
        // Failures are only logged, so the list and the empty-state views keep their previous
        // state.
        Log.e(TAG, "netFailed: "+data.toString() );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in initView. The four view fields are null after this call.
        unbinder.unbind();
    }
}
