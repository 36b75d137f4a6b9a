/*
 * Shows good-article footsteps from "user/get_footsteps" with step_from 0, and opens
 * AllGoodArticleWebActivity with a tapped row's link. initView reads the token, builds the list
 * and adapter, and installs the refresh and load-more listeners. onResume requests page 0, empties
 * the list and resets the counter each time the fragment resumes. Refresh and load-more send the
 * same signed request for page 0 or the next page. netSuccess appends each non-empty response to
 * the list the adapter reads.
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
import com.jalsaren.homelibrary.bean.GoodArticleFootBean;
import com.jalsaren.homelibrary.collector.AllGoodArticleWebActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//好文足迹
public class GoodaArticleFragment extends BaseFragment {
    private GoodArticleFootAdapter goodArticleFootAdapter;
    /**
     * Last requested page. onResume and refresh reset it to 0, and load-more raises it before
     * sending.
     */
    private int page;
    /**
     * Used only by onResume; the listeners build their own local maps.
     */
    private HashMap<String, Object> hashMap;
    private String token;
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    /**
     * Created in initView and shared with the adapter by reference, so onResume and initData must
     * run after initView.
     */
    private ArrayList<GoodArticleFootBean.Data> data;
    Unbinder unbinder;

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Read once, when the view is created. It is an empty string if no token is stored.
        token = sharedPreferences.getString("token", "");
        data = new ArrayList<>();
        rl.setLayoutManager(new LinearLayoutManager(getContext()));
        goodArticleFootAdapter = new GoodArticleFootAdapter(data,getContext());
        rl.setAdapter(goodArticleFootAdapter);
        SmartRefreshLayout.setEnableRefresh(true);
        // The first page is loaded by onResume, as on every return to this list.
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("token", token);
                hashMap.put("page", 0);
                // step_from is 0 in all three requests of this fragment.
                hashMap.put("step_from", 0);
                hashMap.put("limit", 20);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                // The signature covers the entries put before it, not itself.
                hashMap.put("sign", ParamsUtils.getSign(hashMap));
                doPostDatas("user/get_footsteps", hashMap, GoodArticleFootBean.class);

                SmartRefreshLayout.finishRefresh();
                data.clear();
                page = 0;
                goodArticleFootAdapter.notifyDataSetChanged();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised first, so after a resume or refresh the first load-more asks for page 1,
                // and the next for page 2.
                page++;
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("token", token);
                hashMap.put("page", page);
                hashMap.put("step_from", 0);
                hashMap.put("limit", 20);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                hashMap.put("sign", ParamsUtils.getSign(hashMap));
                doPostDatas("user/get_footsteps", hashMap, GoodArticleFootBean.class);
                SmartRefreshLayout.finishLoadMore();
                goodArticleFootAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh map on each resume, so no earlier timestamp or sign carries over into the new
        // signature.
        hashMap = new HashMap<>();
        hashMap.put("token", token);
        hashMap.put("page", 0);
        hashMap.put("step_from", 0);
        hashMap.put("limit", 20);
        hashMap.put("timestamp", ParamsUtils.getTimeStamp());
        hashMap.put("sign", ParamsUtils.getSign(hashMap));
        doPostDatas("user/get_footsteps", hashMap,GoodArticleFootBean.class);
        // Each resume starts from an empty list and page 0, so rows from earlier visits are not
        // kept.
        data.clear();
        page = 0;
        goodArticleFootAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // Set once here rather than per response. It needs the adapter that initView created.
        goodArticleFootAdapter.setOnItemClick(new GoodArticleFootAdapter.OnItemClick() {
            @Override
            public void onClickListener(int positon, String url) {
                Intent goodArticleIntent = new Intent(getContext(), AllGoodArticleWebActivity.class);
                goodArticleIntent.putExtra("link",url);
                startActivity(goodArticleIntent);
            }
        });

    }

    @Override
    protected void netSuccess(Object jsonObject) {
        if (jsonObject instanceof GoodArticleFootBean){

            List<GoodArticleFootBean.Data> response = ((GoodArticleFootBean) jsonObject).getResponse();

            // getResponse() must not be null. An empty response leaves the list unchanged.
            if (response.size()>0){
                SmartRefreshLayout.setEnableRefresh(true);
                data.addAll(response);
                goodArticleFootAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void netFailed(Object error) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder comes from initView, so this assumes initView ran for the current view.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gooda_article;
    }
}
