/*
 * Shows the signed-in user's favorites in a pull-to-refresh list and lets the user delete one or
 * open it in AllGoodArticleWebActivity. Each list request sends the stored token, page, limit and
 * a sign to user/get_favorites. Replies reach netSuccess, which appends them to the data list
 * shared with the adapter and switches between the list and the empty-state views. Reloads from
 * onResume, onHiddenChanged and pull-to-refresh clear data before asking for page 0, while
 * load-more advances page so its reply is appended. With an empty token no list request is sent.
 */
package com.jalsaren.homelibrary.collector;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.AllGoodArticleListBean;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.my.HowCommentActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllGoodArticleActivity extends BaseFragment {
    private static final String TAG = "AllGoodArticleActivity";
    @BindView(R.id.tl)
    Toolbar toolbar;
    @BindView(R.id.rl)
    RecyclerView recyclerView;
    private AllGoodArticleAdapter allGoodArticleAdapter;
    Unbinder unbinder;
    @BindView(R.id.e)
    ImageView emptyImage;
    @BindView(R.id.w)
    TextView emptyText;
    @BindView(R.id.chakan)
    TextView chakan;
    @BindView(R.id.ll)
    RelativeLayout emptyLayout;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    @BindView(R.id.top)
    View topView;

    /**
     * Index of the last page asked for; reloads put it back to 0 and each load-more raises it by
     * one.
     */
    private int page;
    private HashMap<String, Object> hashMap;
    private String token;
    /**
     * The adapter holds this same list object, so changes made here show once notifyDataSetChanged
     * runs.
     */
    private ArrayList<AllGoodArticleListBean.Data> data;
    /**
     * Stays true until the first list reply, which alone gets an animated transition.
     */
    private boolean isFirst=true;

    /**
     * Passing true calls autoRefresh, which runs the refresh listener set in initView; false does
     * nothing.
     */
    public void seta(boolean isprepareload) {
        if (isprepareload) {
            SmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);

        changeTopViewHeight(getActivity(),topView);

        // An absent token reads as the empty string, which each favorites-list request below
        // checks before posting.
        token = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        getArguments();
        data = new ArrayList<>();
        allGoodArticleAdapter = new AllGoodArticleAdapter(getContext(), data);
        recyclerView.setAdapter(allGoodArticleAdapter);

        SmartRefreshLayout.setEnableRefresh(true);
        // The first page is loaded by onResume, as on every return to this tab.
        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raising page before building the map means the first load-more after a reload
                // asks for page 1.
                page++;
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("token", token);
                hashMap.put("favorite_from", 0);
                hashMap.put("page", page);
                hashMap.put("limit", 20);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                // The sign is computed before it is put into the map, so it covers token,
                // favorite_from, page, limit and timestamp; a parameter added after this line
                // would be left out of it.
                hashMap.put("sign", ParamsUtils.getSign(hashMap));
                if (!token.isEmpty())
                    doPostDatas("user/get_favorites", hashMap, AllGoodArticleListBean.class);
                // The loading footer is closed here, not in netSuccess.
                SmartRefreshLayout.finishLoadMore();
            }
        }).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("token", token);
                hashMap.put("favorite_from", 0);
                hashMap.put("page", 0);
                hashMap.put("limit", 20);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                hashMap.put("sign", ParamsUtils.getSign(hashMap));
                if (!token.isEmpty()) {
                    // Clearing before the request makes the page-0 reply replace the list instead
                    // of being appended to it in netSuccess.
                    data.clear();
                    doPostDatas("user/get_favorites", hashMap, AllGoodArticleListBean.class);
                }
                SmartRefreshLayout.finishRefresh();
                // The map already holds page 0, so resetting the field after the request does not
                // change what is sent; the next load-more asks for page 1.
                page = 0;
            }
        });
        allGoodArticleAdapter.setOnItemClick(new AllGoodArticleAdapter.OnItemClick() {
            @Override
            public void onClickListener(int position) {
                LayoutInflater.from(getActivity()).inflate(R.layout.popup2, null, false);
                new TDialog.Builder(getActivity().getSupportFragmentManager())
                        .setLayoutRes(R.layout.popup2)
                        .setGravity(Gravity.BOTTOM)
                        .setScreenWidthAspect(getContext(), 1f)
                        .setScreenHeightAspect(getContext(), 0.1f)
                        .setDialogAnimationRes(R.style.animate_dialog)
                        .addOnClickListener(R.id.mGift)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                switch (view.getId()) {
                                    case R.id.mGift:
                                        HashMap<String, Object> hashMap1 = new HashMap<>();
                                        // position is the one captured when the row was bound; the
                                        // request sends that row's id with the token and a sign
                                        // computed before sign is added.
                                        hashMap1.put("id", data.get(position).getId());
                                        hashMap1.put("token", token);
                                        hashMap1.put("timestamp", ParamsUtils.getTimeStamp());
                                        hashMap1.put("sign", ParamsUtils.getSign(hashMap1));
                                        // If this reply reaches netSuccess as an HttpResult it is
                                        // ignored there, since only AllGoodArticleListBean is
                                        // handled.
                                        doPostDatas("user/delete_favorite", hashMap1, HttpResult.class);
                                        Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                        data.remove(position);
                                        // A full data-set change rebinds every visible row, so the
                                        // positions captured by the row click listeners match the
                                        // shortened list.
                                        allGoodArticleAdapter.notifyDataSetChanged();
                                        tDialog.dismiss();

                                        break;
                                }
                            }
                        }).create().show();
            }

        });
    }


    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    /**
     * Reloads page 0 (20 items) in place of the current list and resets page. It does nothing
     * without a token.
     */
    private void updateData() {
        if (!token.isEmpty()) {
            page = 0;
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("token", token);
            hashMap.put("favorite_from", 0);
            hashMap.put("page", 0);
            hashMap.put("limit", 20);
            hashMap.put("timestamp", ParamsUtils.getTimeStamp());
            hashMap.put("sign", ParamsUtils.getSign(hashMap));
            // Clearing before posting lets the addAll in netSuccess fill the list from empty
            // instead of adding the same rows again after those already shown.
            data.clear();
            doPostDatas("user/get_favorites", hashMap, AllGoodArticleListBean.class);
        }
    }

    //显示改变回调是否adapter刷新
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a reload; hiding leaves the list as it is.
        if (!hidden) {
            updateData();
        }
    }

    @Override
    protected void netSuccess(Object object) {
        if (object instanceof AllGoodArticleListBean) {
            List<AllGoodArticleListBean.Data> response = ((AllGoodArticleListBean) object).getResponse();
            // Only the first list reply animates, through a delayed transition on the
            // RecyclerView; later replies update without it.
            if (isFirst){
                isFirst=false;
                TransitionManager.beginDelayedTransition(recyclerView);
            }

                // Replies are always appended: after a reload has cleared data, a page-0 reply of
                // 20 items leaves 20 rows, and a following load-more reply of 20 leaves 40.
                data.addAll(response);

            allGoodArticleAdapter.notifyDataSetChanged();

            // The empty state is judged on the whole list after appending, not on this reply
            // alone, so an empty load-more reply keeps the list visible.
            if (data.size() > 0) {
                emptyImage.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                chakan.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyImage.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
                chakan.setVisibility(View.VISIBLE);
            }
            // The row-open listener is set again on every list reply; it reads the link, image and
            // title from the list the adapter passes in, which is this fragment's data.
            allGoodArticleAdapter.setOnWebItemClick(new AllGoodArticleAdapter.OnWebItemClick() {
                @Override
                public void onClickWebListener(int position,String s, List<AllGoodArticleListBean.Data> data) {
                    Intent intent = new Intent(getContext(), AllGoodArticleWebActivity.class);
                    intent.putExtra("link", s);//链接
                    intent.putExtra("linkimage",data.get(position).getFavorite_img());//标题图片
                    intent.putExtra("title",data.get(position).getFavorite_title());//标题
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void netFailed(Object object) {
        // Failures are only logged; the list and empty-state views stay as they were.
        Log.e(TAG, "netFailed: " + object.toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_good_article;
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.chakan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chakan:
                // The chakan button, shown with the empty state, opens HowCommentActivity.
                startActivity(new Intent(getContext(), HowCommentActivity.class));
                break;
        }
    }
}
