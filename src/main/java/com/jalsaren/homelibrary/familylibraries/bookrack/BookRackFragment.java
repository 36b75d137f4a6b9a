/*
 * Shows the signed-in user's bookshelf as a three-column grid, together with the user's own books,
 * and lets the user open, page through and remove shelf entries. initView reads the token and
 * posts a first user/get_user_books request. It also wires pull-to-refresh and load-more, both of
 * which post signed user/get_book_shelves requests. initData adds the long-press delete dialog.
 * netSuccess tells the replies apart by their class, appends them to the data and list collections
 * behind BookRackAdapter, and switches between the grid and the empty-state views. page,
 * loadingMore and pendingDelete carry request state from the listeners to the network callbacks.
 */
package com.jalsaren.homelibrary.familylibraries.bookrack;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.BookRackBean;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.bean.UserBooksBean;
import com.jalsaren.homelibrary.familylibraries.ReadingBooksActivity;
import com.jalsaren.homelibrary.familylibraries.listenbook.ListenToBookActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An Activity, extending BaseActivity, that overrides initView, initData, getLayoutId and the
 * netSuccess and netFailed callbacks.
 */
public class BookRackFragment extends BaseActivity {
    private static final String TAG = "BookRackFragment";
    @BindView(com.shuyu.gsyvideoplayer.lib.R.id.back)
    ImageView back;
    @BindView(R.id.book_mall)
    TextView bookMall;
    @BindView(R.id.w)
    TextView emptyTitle;
    @BindView(R.id.chakan)
    TextView chakan;
    @BindView(R.id.e)
    TextView emptySubtitle;
    @BindView(R.id.q)
    ImageView emptyImage;
    @BindView(R.id.rl)
    RecyclerView bookList;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    Unbinder unbinder;

    /**
     * Zero-based page of the shelf list last requested: load-more raises it, refresh resets it to
     * 0, and a failed load-more lowers it again.
     */
    private int page;
    private String token;
    /**
     * Parameter map built by the refresh and load-more listeners; initView and the delete dialog
     * build their own local maps instead.
     */
    private HashMap<String, Object> map;
    /**
     * Shelf entries shown in the grid, in the order the replies arrive; refresh empties it and
     * each BookRackBean reply appends to it.
     */
    private List<BookRackBean.ResponseBean> data;
    private BookRackAdapter bookRackAdapter;
    /**
     * Chapter string returned by ReadingBooksActivity with result 113; once set, it replaces the
     * entry's own read_chapter for every book opened for reading afterwards.
     */
    private String section;
    /**
     * User books from user/get_user_books, also given to BookRackAdapter; this class only appends
     * to it.
     */
    private ArrayList<UserBooksBean.ResponseBean> list;
    private int index;
    private boolean isFromMyself =false;//判断来自我的页面。
    /**
     * Entry whose delete request is in flight; netSuccess removes it from data on a code-0 reply,
     * and both callbacks reset it to null.
     */
    private BookRackBean.ResponseBean pendingDelete;
    /**
     * True from a load-more request until its reply or failure, so netFailed knows whether to undo
     * the page increment.
     */
    private boolean loadingMore;

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        // On API 23 and up the layout extends under the status bar and asks for dark status-bar
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //设置状态栏字体为黑色
            StatusBarUtils2.StatusBarLightMode(this);
        }
        bookList.setLayoutManager(new GridLayoutManager(this, 3));
        registerForContextMenu(bookList);

        //获取用户登陆成功后的token
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        // Falls back to an empty string when no token was saved; requests are still sent with it.
        token = preferences.getString("token", "");
        data = new ArrayList<>();
        list = new ArrayList<>();
        // Set by the caller; decides whether leaving through book_mall or chakan also posts the
        // check_to_library event.
        isFromMyself = getIntent().getBooleanExtra("is_from_myself",false);

        //请求我的书籍列表
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("page", 0);
        map.put("limit", 20);
        map.put("timestamp", ParamsUtils.getTimeStamp());
        // The sign is computed from the map as it stands, before the sign key itself is put in.
        String sign = ParamsUtils.getSign(map);
        map.put("sign", sign);
        doPostDatas("user/get_user_books", map, UserBooksBean.class);

        // The adapter is built over the still-empty data and list collections; they are filled
        // later and followed by notifyDataSetChanged.
        bookRackAdapter = new BookRackAdapter(data,list,this);
        bookList.setAdapter(bookRackAdapter);
        SmartRefreshLayout.setEnableRefresh(true);
        SmartRefreshLayout.autoRefresh();
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 0 with a fresh parameter map; the old entries are
                // dropped right after posting, and the reply refills the grid.
                BookRackFragment.this.map = new HashMap<>();
                BookRackFragment.this.map.put("token", token);
                BookRackFragment.this.map.put("page", 0);
                BookRackFragment.this.map.put("limit", 20);
                BookRackFragment.this.map.put("timestamp", ParamsUtils.getTimeStamp());
                String sign = ParamsUtils.getSign(BookRackFragment.this.map);
                BookRackFragment.this.map.put("sign", sign);
                doPostDatas("user/get_book_shelves", BookRackFragment.this.map, BookRackBean.class);
                // The refresh indicator closes straight after posting, without waiting for the
                // reply.
                SmartRefreshLayout.finishRefresh();
                data.clear();
                page = 0;
                // Clearing loadingMore means a failure of this page-0 request leaves page alone.
                loadingMore = false;
                bookRackAdapter.notifyDataSetChanged();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the map is built so the request carries the new page. After the
                // first screen (page 0) the next load asks for page 1, and if that fails netFailed
                // sets page back to 0.
                page++;
                loadingMore = true;
                BookRackFragment.this.map = new HashMap<>();
                BookRackFragment.this.map.put("token", token);
                BookRackFragment.this.map.put("page", page);
                BookRackFragment.this.map.put("limit", 20);
                BookRackFragment.this.map.put("timestamp", ParamsUtils.getTimeStamp());
                String sign = ParamsUtils.getSign(BookRackFragment.this.map);
                BookRackFragment.this.map.put("sign", sign);
                doPostDatas("user/get_book_shelves", BookRackFragment.this.map, BookRackBean.class);

                SmartRefreshLayout.finishLoadMore();
                bookRackAdapter.notifyDataSetChanged();
            }
        });
        // A tap on the user-books entry opens UserBooksActivity whatever the position.
        bookRackAdapter.setOnUserBookClick(new BookRackAdapter.OnUserBookClick() {
            @Override
            public void onClickListener(int position) {
                startActivity(new Intent(BookRackFragment.this,UserBooksActivity.class));
            }
        });
        bookRackAdapter.setOnItemClick(new BookRackAdapter.OnItemClick() {
            @Override
            public void onClickListener(int position, List<BookRackBean.ResponseBean> response) {

                // Positions run one ahead of the shelf list, so position 1 reads response.get(0).
                // Entries with cnttype 5 open ListenToBookActivity; all others open
                // ReadingBooksActivity.
                if (response.get(position - 1).getCnttype() == 5) {
                    Intent intent = new Intent(BookRackFragment.this, ListenToBookActivity.class);
                    intent.putExtra("cntindex", String.valueOf(response.get(position - 1).getCntindex()));
                    intent.putExtra("listen_chapter", response.get(position - 1).getListen_chapter());
                    Log.d(TAG, "onViewClicked: " + response.get(position - 1).getListen_chapter());
                    intent.putExtra("cntname", response.get(position - 1).getCntname());
                    intent.putExtra("Icon_file", response.get(position - 1).getIcon_file());
                    intent.putExtra("authorname",response.get(position - 1).getAuthorname());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BookRackFragment.this, ReadingBooksActivity.class);
                    intent.putExtra("cntindex", String.valueOf(response.get(position - 1).getCntindex()));
                    // A section returned earlier takes precedence over the entry's stored
                    // read_chapter, and it must be a decimal integer string for Integer.valueOf.
                    if (section != null) {
                        intent.putExtra("read_chapter", Integer.valueOf(section));
                    } else {
                        intent.putExtra("read_chapter", response.get(position - 1).getRead_chapter());
                    }

                    intent.putExtra("cntname", response.get(position - 1).getCntname());
                    intent.putExtra("Icon_file", response.get(position - 1).getIcon_file());
                    // onActivityResult matches request code 112 to pick up the returned section.
                    startActivityForResult(intent, 112);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {                                        //得到布局
        return R.layout.fragment_book_rack;
    }

    @Override
    public void initData() {
        String[] arr = new String[]{"是否将书籍移出书架"};
        bookRackAdapter.setOnLongItemClick(new BookRackAdapter.OnLongItemClick() {
            @Override
            public void onLongClickListener(int position, List<BookRackBean.ResponseBean> response) {
                // Confirming posts user/delete_book_shelves; the grid changes only when the reply
                // comes back through netSuccess.
                new AlertDialog.Builder(BookRackFragment.this)
                        .setMessage("是否将书籍移出书架")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                HashMap<String, Object> map = new HashMap<>();
                                // Indexes the activity's data list with the same one-position
                                // offset. The entry is removed locally once the delete reply
                                // arrives.
                                map.put("id", data.get(position - 1).getId());
                                map.put("token", token);
                                map.put("timestamp", ParamsUtils.getTimeStamp());
                                // The sign covers id, token and timestamp, the keys present when
                                // it is computed.
                                map.put("sign", ParamsUtils.getSign(map));
                                // Only one delete is tracked: confirming again before the first
                                // reply overwrites pendingDelete.
                                pendingDelete = data.get(position - 1);
                                doPostDatas("user/delete_book_shelves", map, HttpResult.class);
                            }
                        })
                        .create()
                        .show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a launch with code 112 that ends with result 113 updates section; any other result
        // keeps the previous value.
        if (requestCode == 112 && resultCode == 113) {
            section = data.getStringExtra("section");
            Log.d(TAG, "onActivityResult: " + section);
        }

    }

    @Override
    protected void netSuccess(Object o) {
        // A shelf reply is appended to whatever data holds: nothing after a refresh, or the
        // earlier pages after load-more.
        if (o instanceof BookRackBean) {
            List<BookRackBean.ResponseBean> response = ((BookRackBean) o).getResponse();
            data.addAll(response);
            loadingMore = false;
            bookRackAdapter.notifyDataSetChanged();
            // The grid stays visible if either shelf entries or user books exist; the empty-state
            // views appear only when both collections are empty.
            if ((data.size()>0 && data != null )||(list.size()>0&& list != null)){
                bookList.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.GONE);
                emptyTitle.setVisibility(View.GONE);
                emptySubtitle.setVisibility(View.GONE);
                chakan.setVisibility(View.GONE);
            }else {
                emptyImage.setVisibility(View.VISIBLE);
                emptyTitle.setVisibility(View.VISIBLE);
                emptySubtitle.setVisibility(View.VISIBLE);
                bookList.setVisibility(View.GONE);
                chakan.setVisibility(View.VISIBLE);
            }
        }
        // A user-books reply can only switch the grid on; with zero books it leaves the visibility
        // as the shelf reply set it.
        if (o instanceof UserBooksBean){
            List<UserBooksBean.ResponseBean> response = ((UserBooksBean) o).getResponse();
            // User books append, and show the grid when there are any.
            list.addAll(response);
            bookRackAdapter.notifyDataSetChanged();
            if (list.size() > 0) {
                bookList.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.GONE);
                emptyTitle.setVisibility(View.GONE);
                emptySubtitle.setVisibility(View.GONE);
                chakan.setVisibility(View.GONE);
            }
        }
        // The exact class check means only a plain HttpResult reply counts as the delete answer,
        // and only while a delete is pending; code 0 is success.
        if (o != null && o.getClass() == HttpResult.class && pendingDelete != null) {
            if (((HttpResult) o).getCode() == 0) {
                // Removes the remembered entry through List.remove(Object) rather than by index,
                // so shifts in data since the confirm do not change which entry goes.
                data.remove(pendingDelete);
                bookRackAdapter.notifyDataSetChanged();
                ToastUtil.showToast(BookRackFragment.this,"删除成功");
            } else {
                ToastUtil.showToast(BookRackFragment.this,"请求失败");
            }
            pendingDelete = null;
        }
    }

    @Override
    protected void netFailed(Object o) {
        // Any failure drops a pending delete, so a later HttpResult reply is ignored.
        pendingDelete = null;
        // Only a failed load-more rolls page back, so the next load-more requests the same page
        // again.
        if (loadingMore) {
            loadingMore = false;
            page--;
        }
        ToastUtil.showToast(BookRackFragment.this,"请求失败");

    }

    @OnClick({com.shuyu.gsyvideoplayer.lib.R.id.back, R.id.book_mall,R.id.chakan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.shuyu.gsyvideoplayer.lib.R.id.back:
                finish();
                break;
            // book_mall and chakan both close this screen; when it was opened with is_from_myself,
            // they also post an empty check_to_library event on LiveEventBus.
            case R.id.book_mall:
            case R.id.chakan:
                finish();
                if (isFromMyself){
                    LiveEventBus.get("check_to_library").post("");
                }
                break;
        }
    }
}
