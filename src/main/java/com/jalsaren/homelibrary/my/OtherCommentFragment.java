/*
 * Shows a paged list of comments fetched for the user id passed in the fragment arguments, inside
 * a pull-to-refresh layout. initView binds the views, reads the saved token, hands the shared
 * `data` list to the adapter, and registers refresh and load-more listeners. Each listener builds
 * a fresh signed parameter map and posts it through doPostDatas. Replies come back in netSuccess,
 * which adds rows, toggles the empty placeholder and sets the item click that opens the article
 * screen. The `page` counter is shared by both listeners and netFailed.
 */
package com.jalsaren.homelibrary.my;

import static android.content.Context.MODE_PRIVATE;

import android.content.Intent;
import android.content.SharedPreferences;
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

public class OtherCommentFragment extends BaseFragment {

    private static final String TAG = "CommentFragment";
    @BindView(R.id.rl)
    RecyclerView rl;
    Unbinder unbinder;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;


    /**
     * Same list object handed to the adapter at construction; netSuccess appends to it, onRefresh
     * clears it, and the placeholder check reads its size.
     */
    private ArrayList<CommentListBean.Data> data;
    private CommentListAdapter commentListAdapter;
    /**
     * Page index sent to the server, starting at 0. Load-more raises it before building the
     * request, refresh sets it back to 0, and netFailed lowers it. Example: refresh asks for page
     * 0, then two pull-ups ask for pages 1 and 2.
     */
    private int page = 0;
    private String token;
    /**
     * Replaced with a new map for every request, so the sign is computed only over the current
     * request's keys.
     */
    private HashMap<String, Object> hashMap;
    private String user_id;

    @BindView(R.id.image_null)
    ImageView imageNull;
    @BindView(R.id.w)
    TextView w;

    /**
     * Page size sent with every request from this fragment.
     */
    private int limit=10;

    @Override
    protected void initView(View view) {
        // Must run before any bound view field is touched; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // Falls back to an empty string when no token is stored; this fragment still sends the
        // request in that case.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        // Requires non-null arguments carrying a "user_id" string; with no arguments
        // getArguments() returns null and this line throws.
        user_id = getArguments().getString("user_id");
        rl.setLayoutManager(new LinearLayoutManager(getContext()));
        data = new ArrayList<>();
        commentListAdapter = new CommentListAdapter(data, getContext());
        rl.setAdapter(commentListAdapter);

        SmartRefreshLayout.setEnableRefresh(true);
        SmartRefreshLayout.autoRefresh();//第一次进入触发自动刷新
        //设置上拉监听
        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the map is built, so the request carries the new page number.
                page++;
                hashMap = new HashMap<>();

                hashMap.put("page", page);
                hashMap.put("limit", limit);
                hashMap.put("token", token);
                hashMap.put("user_id", user_id);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                // Computed before "sign" is put, so it covers page, limit, token, user_id and
                // timestamp only.
                String sign = ParamsUtils.getSign(hashMap);
                hashMap.put("sign", sign);
                doPostDatas("user/get_others_jiashi_article_comments", hashMap, CommentListBean.class);
                // Ends the footer animation right after posting, without waiting for netSuccess or
                // netFailed.
                SmartRefreshLayout.finishLoadMore();
                commentListAdapter.notifyDataSetChanged();
            }
        }).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 0;
                hashMap = new HashMap<>();

                hashMap.put("page", page);
                hashMap.put("limit", limit);
                hashMap.put("token", token);
                hashMap.put("user_id", user_id);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                String sign = ParamsUtils.getSign(hashMap);
                hashMap.put("sign", sign);
                doPostDatas("user/get_others_jiashi_article_comments", hashMap, CommentListBean.class);
                // The request above is built with `page` reset to 0, so the next load-more asks
                // for page 1.
                SmartRefreshLayout.finishRefresh();
                // With the list empty, netSuccess hands the next reply to the adapter's addcom
                // instead of appending it directly.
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
    protected void netSuccess(Object value) {
        // Replies of any other type are ignored here.
        if (value instanceof CommentListBean) {
            List<CommentListBean.Data> response = ((CommentListBean) value).getResponse();
            // A list that already has rows gets the reply appended directly; an empty list passes
            // the reply to the adapter's addcom.
            if (data.size() > 0) {
                data.addAll(response);
            } else {
                commentListAdapter.addcom(response);
            }
            // The placeholder image and text show only while the list is still empty. Example: a
            // first page with 0 rows leaves size 0, so both become VISIBLE.
            if (data.size() > 0) {
                imageNull.setVisibility(View.GONE);
                w.setVisibility(View.GONE);
            } else {
                imageNull.setVisibility(View.VISIBLE);
                w.setVisibility(View.VISIBLE);
            }
            commentListAdapter.notifyDataSetChanged();
            // Set again on every successful reply; the click opens ParticularsActivity with the
            // article_id the adapter reports.
            commentListAdapter.setOnItemListener(new CommentListAdapter.OnItemListener() {
                @Override
                public void onItemClick(int position, int article_id) {
                    Intent intent = new Intent(getContext(), ParticularsActivity.class);
                    intent.putExtra("article_id", article_id);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void netFailed(Object value) {
        // A failure is logged and the page counter steps back, so the next load-more asks for
        // the same page again. The list and placeholder stay as they were.
        if (page > 0) {
            page--;
        }
        // value must not be null, because toString is called on it.
        Log.e(TAG, "netFailed: " + value.toString());
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the ids rl, SmartRefreshLayout, image_null and w, since the
        // binding requires all four.
        return R.layout.fragment_my_comment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound view fields; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }
}
