/*
 * Lists the user's own books in a vertical list, fetched from user/get_user_books 20 at a time.
 * initView reads the token, posts the request for page 0 and attaches UserBooksAdapter over the
 * data list. initData, which needs that adapter, adds pull-to-refresh, load-more, the item click
 * that opens TheBookDetailsActivity, and the back button. netSuccess appends each UserBooksBean
 * reply to data and then shows either the list or the empty-state views. netFailed does nothing.
 */
package com.jalsaren.homelibrary.familylibraries.bookrack;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.UserBooksBean;
import com.jalsaren.homelibrary.familylibraries.TheBookDetailsActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * 用户自己操作的书籍列表
 */
public class UserBooksActivity extends BaseActivity {
    @BindView(com.shuyu.gsyvideoplayer.lib.R.id.back)
    ImageView back;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.rl)
    RecyclerView bookList;
    @BindView(R.id.q)
    ImageView emptyImage;
    @BindView(R.id.w)
    TextView emptyTitle;
    @BindView(R.id.chakan)
    TextView chakan;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;

    /**
     * Zero-based page last requested: refresh sets it to 0 and each load-more adds one.
     */
    private int page;
    private String token;
    /**
     * Books in the order the pages arrived; refresh clears it and each reply appends to it.
     */
    private ArrayList<UserBooksBean.ResponseBean> data;
    private UserBooksAdapter userBooksAdapter;


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //设置状态栏字体为黑色
            StatusBarUtils2.StatusBarLightMode(this);
        }
        bookList.setLayoutManager(new LinearLayoutManager(this));
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        // An empty string if no token was stored.
        token = preferences.getString("token", "");
        data = new ArrayList<>();
        //请求我的书籍列表
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("page", 0);
        map.put("limit", 20);
        map.put("timestamp", ParamsUtils.getTimeStamp());
        // Computed from the map before the sign key itself is added.
        String sign = ParamsUtils.getSign(map);
        map.put("sign", sign);
        doPostDatas("user/get_user_books", map, UserBooksBean.class);

        userBooksAdapter = new UserBooksAdapter(this, data);
        bookList.setAdapter(userBooksAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_books;
    }

    @Override
    protected void initData() {
        SmartRefreshLayout.setEnableRefresh(true);
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starts over at page 0; data is emptied right after posting, so the reply
                // replaces the old list instead of adding to it.
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("page", 0);
                map.put("limit", 20);
                map.put("timestamp", ParamsUtils.getTimeStamp());
                String sign = ParamsUtils.getSign(map);
                map.put("sign", sign);
                doPostDatas("user/get_user_books", map, UserBooksBean.class);
                // Closes the refresh indicator straight after posting rather than on the reply.
                SmartRefreshLayout.finishRefresh();
                data.clear();
                page = 0;
                userBooksAdapter.notifyDataSetChanged();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request is built, so the first load-more after opening asks
                // for page 1.
                page++;
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("page", page);
                map.put("limit", 20);
                map.put("timestamp", ParamsUtils.getTimeStamp());
                String sign = ParamsUtils.getSign(map);
                map.put("sign", sign);
                doPostDatas("user/get_user_books", map, UserBooksBean.class);
                SmartRefreshLayout.finishLoadMore();
                userBooksAdapter.notifyDataSetChanged();
            }
        });
        userBooksAdapter.setOnItemClick(new UserBooksAdapter.OnItemClick() {
            @Override
            public void onClickListener(int position, List<UserBooksBean.ResponseBean> response) {
                Intent intent = new Intent(UserBooksActivity.this, TheBookDetailsActivity.class);
                // Unlike the bookshelf grid, the position indexes response directly: position 0 is
                // the first book.
                intent.putExtra("cntindex", String.valueOf(response.get(position).getCntindex()));
                intent.putExtra("image",response.get(position).getIcon_file());
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void netSuccess(Object o) {
        if (o instanceof UserBooksBean){
            List<UserBooksBean.ResponseBean> response = ((UserBooksBean) o).getResponse();
            data.addAll(response);
            userBooksAdapter.notifyDataSetChanged();
            // With zero books in total, the list is hidden and the empty-state views, including
            // chakan, are shown.
            if (data.size()>0){
                emptyImage.setVisibility(View.GONE);
                emptyTitle.setVisibility(View.GONE);
                chakan.setVisibility(View.GONE);
                bookList.setVisibility(View.VISIBLE);
            }else {
                bookList.setVisibility(View.GONE);
                emptyImage.setVisibility(View.VISIBLE);
                emptyTitle.setVisibility(View.VISIBLE);
                chakan.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void netFailed(Object o) {

    }
}
