/*
 * Lists the books of one catalog in pages of 20, using the id and title passed in the starting
 * intent. Pull-to-refresh and load-more each build a signed request map and post it to
 * user/get_books. Every BooksBean that comes back in netSuccess is appended to the shared data
 * list, which the BookAdapter reads directly. Refresh empties that list and resets the page
 * counter, and tapping a row opens TheBookDetailsActivity with the row's fields as extras.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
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
import com.jalsaren.homelibrary.bean.BooksBean;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllBooksActivity extends BaseActivity {

    private static final String TAG = "AllBooksActivity";
    @BindView(com.shuyu.gsyvideoplayer.lib.R.id.back)
    ImageView back;
    @BindView(com.sdk.R.id.title)
    TextView title;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    /**
     * Catalog index from the intent; 0 when the extra is absent.
     */
    private int id;
    private ArrayList<BooksBean.ResponseBean> data;
    /**
     * Last page requested by load-more; refresh sets it back to 0.
     */
    private int page;
    private HashMap<String, Object> map;
    private String token;
    private BookAdapter bookAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_books;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        //将状态栏黑底白字转换为白底黑字
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.StatusBarLightMode(this);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Empty string when no token has been saved under "user".
        token = getSharedPreferences("user", MODE_PRIVATE).getString("token", "");

        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        String titl = intent.getStringExtra("title");
        rl.setLayoutManager(new LinearLayoutManager(AllBooksActivity.this));
        data = new ArrayList<>();
        title.setText(titl);

        // The adapter holds this same list object, so adding to or clearing data changes what it
        // shows once it is notified.
        bookAdapter = new BookAdapter(AllBooksActivity.this, data);
        rl.setAdapter(bookAdapter);
        SmartRefreshLayout.setEnableRefresh(true);
        // Fires the refresh listener below, which sends the first request for page 0.
        SmartRefreshLayout.autoRefresh();
        SmartRefreshLayout.setEnableAutoLoadMore(true);

        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Counts on from the last page: after a refresh sets page to 0, the first
                // load-more asks for page 1 and the next for page 2.
                page += 1;
                map = new HashMap<>();
                map.put("catalogindex", id);
                map.put("page", page);
                map.put("limit", 20);
                map.put("token", token);
                String timestamp=ParamsUtils.getTimeStamp();
                map.put("timestamp", timestamp);
                // The sign is computed over every entry put so far, timestamp included, and is
                // added last so it is not part of its own input.
                String sign = ParamsUtils.getSign(map);
                map.put("sign", sign);
                doPostDatas("user/get_books", map, BooksBean.class);
                SmartRefreshLayout.finishLoadMore();
                bookAdapter.notifyDataSetChanged();
            }
        }).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                map = new HashMap<>();
                map.put("catalogindex", id);
                // Always page 0 here, whatever the page field holds.
                map.put("page", 0);
                map.put("limit", 20);
                map.put("token", token);
                String timestamp=ParamsUtils.getTimeStamp();
                map.put("timestamp", timestamp);
                String sign = ParamsUtils.getSign(map);
                map.put("sign", sign);
                doPostDatas("user/get_books", map, BooksBean.class);
                SmartRefreshLayout.finishRefresh();
                data.clear();
                // Reset so the next load-more continues from page 1.
                page=0;
                bookAdapter.notifyDataSetChanged();
            }
        });

        bookAdapter.setOnItemClick(new BookAdapter.OnItemClick() {
            @Override
            public void onClickListener(int position, List<BooksBean.ResponseBean> list) {
                Intent intent = new Intent(AllBooksActivity.this, TheBookDetailsActivity.class);
                intent.putExtra("cntindex", list.get(position).getCntindex());
                intent.putExtra("image", list.get(position).getIcon_file());
                intent.putExtra("brief_introduction", list.get(position).getShortdesc());
                intent.putExtra("Authorname", list.get(position).getAuthorname());
                intent.putExtra("Favorite_id", list.get(position).getFavorite_id());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void netSuccess(Object data) {
        if (data instanceof BooksBean) {
            List<BooksBean.ResponseBean> responseBeans = ((BooksBean) data).getResponse();
            (this.data).addAll(responseBeans);
            bookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void netFailed(Object data) {
        // Failures are only logged; the list keeps whatever it already held.
        Log.d(TAG, "netFailed: "+data.toString());
    }
}
