/*
 * Lists the chapters of one content item, fetched 20 at a time from user/get_chapters, and sends
 * the user to the chosen chapter. Every request goes through doPostDatas, and every answer arrives
 * in netSuccess, which appends its rows to data, the list the adapter shows. onResume and
 * pull-to-refresh clear data and ask for page 0, while load-more bumps the shared page counter
 * first and asks for the next page. A tapped row either returns its chapter index to the caller or
 * opens the reader, depending on cnttype from the intent.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.content.Intent;
import android.content.SharedPreferences;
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
import butterknife.OnClick;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.CatalogueBean;
import com.jalsaren.homelibrary.familylibraries.listenbook.ListenToBookActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能： 小节页面
 */
public class SectionActivity extends BaseActivity {

    @BindView(com.shuyu.gsyvideoplayer.lib.R.id.back)
    ImageView back;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.chapsize)
    TextView chapsize;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;

    /**
     * All three are filled from the intent in initData. cntindex names the content for every
     * request, chapternum only fills the header count, and cnttype picks what a tap does.
     */
    private String cntindex;
    private int chapternum;
    private int cnttype;

    private String token;
    /**
     * Rebuilt for each request, so it only ever holds the parameters of the latest one.
     */
    private HashMap<String, Object> map;
    private List<CatalogueBean.ResponseBean> response;
    private SectionAdapter sectionAdapter;
    /**
     * Shared by the adapter and netSuccess; it grows by one page per answer and is emptied on
     * refresh and on resume.
     */
    private ArrayList<CatalogueBean.ResponseBean> data;
    private static final String TAG = "SectionActivity";


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.StatusBarLightMode(this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);

        SharedPreferences tokenspf = getSharedPreferences("user", MODE_PRIVATE);
        token = tokenspf.getString("token", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_section;
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        cntindex = intent.getStringExtra("cntindex");
        // Both ints default to 0 when missing, which shows 共0章 and takes the reader branch on a
        // tap.
        chapternum = intent.getIntExtra("chapternum", 0);
        cnttype = intent.getIntExtra("cnttype", 0);
        chapsize.setText("共" + chapternum + "章");

        data = new ArrayList<>();

        sectionAdapter = new SectionAdapter(this, data);
        rv.setAdapter(sectionAdapter);

        SmartRefreshLayout
                .setEnableRefresh(true)//启用刷新
                ;
        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//加载更多
                // The page is raised before the request: after a resume leaves it at 0, the first
                // load-more asks for page 1 with limit 20.
                ++page;

                map = new HashMap<>();
                map.put("token", token);
                map.put("cntindex", cntindex);
                map.put("page", page);
                map.put("limit", 20);
                map.put("timestamp", ParamsUtils.getTimeStamp());
                // Signed over token, cntindex, page, limit and timestamp, before sign itself is
                // added.
                String sign = ParamsUtils.getSign(map);
                map.put("sign", sign);
                doPostDatas("user/get_chapters", map, CatalogueBean.class);

                // The loading indicator closes right after the request is issued; the new rows
                // appear when netSuccess appends them and notifies the adapter.
                SmartRefreshLayout.finishLoadMore();//完成加载并隐藏
                sectionAdapter.notifyDataSetChanged();
            }
        }).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//刷新

                map = new HashMap<>();
                map.put("token", token);
                map.put("cntindex", cntindex);
                map.put("page", 0);
                map.put("limit", 20);
                map.put("timestamp", ParamsUtils.getTimeStamp());
                String sign = ParamsUtils.getSign(map);
                map.put("sign", sign);
                doPostDatas("user/get_chapters", map, CatalogueBean.class);
                SmartRefreshLayout.finishRefresh();
                // Clearing data and resetting page to 0 lines the counter up with the page-0
                // request just sent, so the next load-more asks for page 1.
                data.clear();
                page = 0;
                sectionAdapter.notifyDataSetChanged();
            }
        });
        sectionAdapter.setOnItemClick(new SectionAdapter.OnItemClick() {
            @Override
            public void onClickListener(int position, List<CatalogueBean.ResponseBean> list) {
                Log.d(TAG, "onClickListener: "+cnttype);
                // Type 5 hands the chapter back: result code 10 carries Chapteridx in an intent
                // aimed at ListenToBookActivity, and this page closes without starting that
                // activity.
                if (cnttype == 5) {
                    Intent intent = new Intent(SectionActivity.this, ListenToBookActivity.class);
                    intent.putExtra("Chapteridx", list.get(position).getChapteridx());
                    setResult(10,intent);
                    finish();
                } else {
                    // Any other type opens the reader at the tapped chapter's chapterallindex and
                    // closes this list, so pressing back in the reader skips it.
                    Intent readintent = new Intent(SectionActivity.this, ReadingBooksActivity.class);
                    readintent.putExtra("cntindex", cntindex);
                    readintent.putExtra("chapterallindex", list.get(position).getChapterallindex());
                    startActivity(readintent);
                    finish();
                }
            }
        });
    }

    /**
     * Zero-based page of the last chapters request, changed by load-more, refresh and onResume.
     */
    int page = 0;

    @Override
    protected void netSuccess(Object obj) {
        if (obj instanceof CatalogueBean) {
            CatalogueBean catalogueBean = (CatalogueBean) obj;
            response = catalogueBean.getResponse();
            Log.d(TAG, "netSuccess: "+response.size());
            // Answers are appended and never replace rows, which is why page-0 requests clear data
            // first; an empty page adds nothing.
            data.addAll(response);
            sectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 0 is requested every time the activity resumes, including the first time after
        // initData; it replaces the rows shown (netSuccess appends).
        data.clear();
        page = 0;
        sectionAdapter.notifyDataSetChanged();
        map = new HashMap<>();
        map.put("token", token);
        map.put("cntindex", cntindex);
        map.put("page", 0);
        map.put("limit", 20);
        map.put("timestamp", ParamsUtils.getTimeStamp());
        String sign = ParamsUtils.getSign(map);
        map.put("sign", sign);
        doPostDatas("user/get_chapters", map, CatalogueBean.class);
    }

    @Override
    protected void netFailed(Object errorMsg) {
        // Failures are only logged, so the list keeps whatever rows it already had.
        Log.e(TAG, "netFailed: "+errorMsg.toString());
    }

    @OnClick(com.shuyu.gsyvideoplayer.lib.R.id.back)
    public void onViewClicked(View view) {
        // The id check keeps any other view routed here from closing the page.
        if (view.getId() == com.shuyu.gsyvideoplayer.lib.R.id.back) {
            finish();
        }
    }
}
