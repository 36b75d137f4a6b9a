/*
 * Shows a paged list of footstep entries from "user/get_footsteps" with step_from 1, and opens
 * ParticularsActivity for a tapped entry. initView binds the views, and initData relies on that
 * because it uses rl and SmartRefreshLayout right away. initData reads the stored token, hands one
 * shared list to BrowseFootAdapter and installs refresh and load-more listeners. Each listener
 * posts a signed request through doPostDatas. Results arrive in netSuccess, which appends each
 * non-empty page to that same list. The list and the page counter are the state the listeners and
 * netSuccess share.
 */
package com.jalsaren.homelibrary.my.footsteps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.FootArticleBean;
import com.jalsaren.homelibrary.familydynamics.ParticularsActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrowseFragment extends BaseFragment {
    private static final String TAG = "BrowseFragment";
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    Unbinder unbinder;
    private BrowseFootAdapter footAdapter;
    /**
     * Zero-based index of the last page requested. Refresh sets it to 0, and load-more raises it
     * before sending.
     */
    private int page;
    /**
     * Handed to BrowseFootAdapter by reference, so refresh and netSuccess must change this same
     * instance for the adapter to see the change.
     */
    private ArrayList<FootArticleBean.Data> data;
    /**
     * Login token from the "user" preferences. It is an empty string when none is stored, and is
     * then sent as such.
     */
    private String token;

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(BrowseFragment.this, view);

    }

    @Override
    public void initData() {
        // getActivity() must be non-null here, so initData has to run while the fragment is
        // attached.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");

        data = new ArrayList<>();
        rl.setLayoutManager(new LinearLayoutManager(getContext()));
        footAdapter = new BrowseFootAdapter(data, getContext());
        rl.setAdapter(footAdapter);

        SmartRefreshLayout.setEnableRefresh(true);
        // Starts a refresh that is handled by the refresh listener set below. This is the only
        // place the first page is requested.
        SmartRefreshLayout.autoRefresh();
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("token", token);
                hashMap.put("page", 0);
                hashMap.put("step_from", 1);
                hashMap.put("limit", 20);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                // The sign is computed over the map as filled so far: token, page, step_from,
                // limit and timestamp. A parameter put after this line would not be part of what
                // getSign received.
                hashMap.put("sign", ParamsUtils.getSign(hashMap));
                doPostDatas("user/get_footsteps", hashMap, FootArticleBean.class);

                SmartRefreshLayout.finishRefresh();
                // Empties the shown rows and resets page to 0, so the next load-more asks for page
                // 1.
                data.clear();
                page = 0;
                footAdapter.notifyDataSetChanged();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request is built: after a refresh the first load-more sends
                // page 1, and the next sends page 2.
                page++;
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("token", token);
                hashMap.put("page", page);
                hashMap.put("step_from", 1);
                hashMap.put("limit", 20);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                hashMap.put("sign", ParamsUtils.getSign(hashMap));
                doPostDatas("user/get_footsteps", hashMap, FootArticleBean.class);
                SmartRefreshLayout.finishLoadMore();
                footAdapter.notifyDataSetChanged();
            }
        });


    }


    @Override
    protected void netSuccess(Object jsonObject) {
        if (jsonObject instanceof FootArticleBean) {

            List<FootArticleBean.Data> jsonObject1 = ((FootArticleBean) jsonObject).getResponse();

            // getResponse() must not be null, since size() is called on it directly. An empty page
            // adds nothing and leaves the list as it was.
            if (jsonObject1.size() > 0) {
                SmartRefreshLayout.setEnableRefresh(true);
                data.addAll(jsonObject1);
                footAdapter.notifyDataSetChanged();
            }

            // The click listener is reinstalled on every FootArticleBean response. Each one passes
            // the tapped row's article ID to ParticularsActivity as the "article_id" extra.
            footAdapter.setOnItemListener(new BrowseFootAdapter.OnItemListener() {
                @Override
                public void onItemClick(int position, int articleID) {
                    Intent intent = new Intent(getContext(), ParticularsActivity.class);
                    intent.putExtra("article_id", articleID);
                    startActivity(intent);
                }
            });

        }
    }

    @Override
    protected void netFailed(Object error) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in initView, so this assumes initView ran for the current view.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_browse;
    }

}
