/*
 * Shows the current user's article comments in a pull-to-refresh list and opens an article when a
 * row is tapped. initView binds the views, reads the token stored in the "user" preferences,
 * attaches a CommentListAdapter to the fragment's own data list and starts an automatic refresh.
 * Refresh and load-more both post a signed request for one page of comments. The response reaches
 * netSuccess, which appends to or fills the shared list and toggles the empty-state views, while
 * netFailed logs the failure and rolls back a load-more page. The adapter and the fragment hold
 * the same ArrayList, so a change made through either shows in both.
 */
package com.jalsaren.homelibrary.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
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
import com.jalsaren.homelibrary.bean.CommentListBean;
import com.jalsaren.homelibrary.familydynamics.ParticularsActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentFragment extends BaseFragment {


    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    @BindView(R.id.image_null)
    ImageView imageNull;
    @BindView(R.id.w)
    TextView w;
    Unbinder unbinder;
    /**
     * Index of the last page asked for; refresh resets it to 0 and load-more advances it before
     * sending the request.
     */
    private int page = 0;
    /**
     * Tells netFailed whether the failing request came from load-more and so whether to undo the
     * page increment.
     */
    private boolean loadingMore;
    private int limit = 20;
    private String token;
    private HashMap<String, Object> hashMap;
    private ArrayList<CommentListBean.Data> data;
    private CommentListAdapter commentListAdapter;
    private static final String TAG = "CommentFragment";


    @Override
    protected void initView(View view) {
        // Must run first: rl, SmartRefreshLayout, imageNull and w stay null until it does.
        unbinder = ButterKnife.bind(this, view);

        SharedPreferences user = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        token = user.getString("token", "");
        rl.setLayoutManager(new LinearLayoutManager(getContext()));
        data = new ArrayList<>();
        commentListAdapter = new CommentListAdapter(data, getContext());
        rl.setAdapter(commentListAdapter);

        SmartRefreshLayout.setEnableRefresh(true);
        SmartRefreshLayout.autoRefresh();
        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a refresh page is 0, so the first load-more asks for page 1 and the next
                // for page 2.
                page++;
                loadingMore = true;
                hashMap = new HashMap<>();
                hashMap.put("page",page);
                hashMap.put("limit",limit);
                hashMap.put("token",token);
                hashMap.put("timestamp",ParamsUtils.getTimeStamp());
                // The sign is computed over page, limit, token and timestamp before it is put in
                // the map, so it does not cover itself.
                String sign =  ParamsUtils.getSign(hashMap);
                hashMap.put("sign",sign);
                doPostDatas("user/get_my_jiashi_article_comments",hashMap,CommentListBean.class);
                // The spinner stops right after doPostDatas returns, not from netSuccess.
                SmartRefreshLayout.finishLoadMore();
                commentListAdapter.notifyDataSetChanged();

            }
        }).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadingMore = false;
                hashMap =new HashMap<>();
                hashMap.put("page",0);
                hashMap.put("limit",limit);
                hashMap.put("token",token);
                hashMap.put("timestamp",ParamsUtils.getTimeStamp());
                String s =  ParamsUtils.getSign(hashMap);
                hashMap.put("sign",s);
                doPostDatas("user/get_my_jiashi_article_comments",hashMap,CommentListBean.class);
                SmartRefreshLayout.finishRefresh();
                // The list is cleared and page reset after the page-0 request is posted. With the
                // list empty, netSuccess fills it through addcom instead of appending.
                data.clear();
                page = 0;
                commentListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_comment;
    }

    @Override
    protected void netSuccess(Object object) {
        if (object instanceof CommentListBean){
           // Rows are appended when the list already holds some. When it is empty, addcom clears
           // and refills this same ArrayList, because the adapter holds it.
           List<CommentListBean.Data> rows = ((CommentListBean) object).getResponse();
            if (data.size() >0){
                data.addAll(rows);
            }else {
                commentListAdapter.addcom(rows);
            }
            commentListAdapter.notifyDataSetChanged();
            // The placeholder image and text show only when no comments are held after merging.
            if (data.size() >0){
                imageNull.setVisibility(View.GONE);
                w.setVisibility(View.GONE);
            }else {
                imageNull.setVisibility(View.VISIBLE);
                w.setVisibility(View.VISIBLE);
            }

            // Replaced on every successful response. A tap opens ParticularsActivity with the
            // tapped row's article id as "article_id".
            commentListAdapter.setOnItemListener(new CommentListAdapter.OnItemListener() {
                @Override
                public void onItemClick(int position, int articleId) {
                    Intent intent = new Intent(getContext(), ParticularsActivity.class);
                    intent.putExtra("article_id",articleId);
                    startActivity(intent);
                }
            });

        }
    }

    @Override
    protected void netFailed(Object object) {
        // Failures are logged. A failed load-more gives back its page number.
        Log.e(TAG, "netFailed: "+ object.toString() );
        // A refresh failure changes nothing here, since onRefresh has already set page to 0.
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in initView; calling it twice would throw from the binding's
        // unbind.
        unbinder.unbind();
    }
}
