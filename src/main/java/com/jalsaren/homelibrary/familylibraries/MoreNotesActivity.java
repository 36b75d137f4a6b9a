/*
 * Shows one user's bookmarks for a single book and lets them jump into reading at a bookmarked
 * chapter. initView reads the token from preferences, and the user id and book index from the
 * launching intent. It then posts a signed request to "user/get_book_marks". netSuccess turns the
 * BookMarkeBean reply into a MoreNotesAdapter, puts the first entry's book name in the header, and
 * opens ReadingBooksActivity when a row is tapped. Tapping the header opens TheBookDetailsActivity
 * for the same book index.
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

import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.BookMarkeBean;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.shuyu.gsyvideoplayer.lib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreNotesActivity extends BaseActivity {
    @BindView(com.jalsaren.homelibrary.R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(com.jalsaren.homelibrary.R.id.rl)
    RecyclerView rl;
    private ArrayList<BookMarkeBean.ResponseBean> list;
    @BindView(com.jalsaren.homelibrary.R.id.book_mall)
    TextView bookMall;

    @Override
    protected int getLayoutId() {
        return com.jalsaren.homelibrary.R.layout.activity_more_notes;
    }

    private String token;
    private static final String TAG = "MoreNotesActivity";

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Must run before any bound field is used, because the views stay null until ButterKnife
        // fills them from the inflated layout.
        ButterKnife.bind(this);
        //让状态栏和APP背景颜色一致(6.0以下没有字体效果)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.StatusBarLightMode(this);
        }
        // A missing token becomes "" and is still sent.
        token = getSharedPreferences("user", MODE_PRIVATE).getString("token", "");
        // A RecyclerView draws nothing without a layout manager, so this is set before any adapter
        // arrives from netSuccess.
        rl.setLayoutManager(new LinearLayoutManager(this));


        Intent intent = getIntent();
        String userId = intent.getStringExtra("user_id");
        Log.d(TAG, "initView: " + userId);
        // Kept as a local so the header click listener below can capture the same book index that
        // is sent with the request.
        String cntindex = intent.getStringExtra("cntindex");

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", userId);
        map.put("cntindex", cntindex);
        map.put("timestamp", ParamsUtils.getTimeStamp());
        // The sign is computed while the map holds only token, user_id, cntindex and timestamp, so
        // the sign never covers itself; the timestamp has to be added before this line for it to
        // be signed.
        map.put("sign", ParamsUtils.getSign(map));
        // The reply comes back through netSuccess, which is where the list is filled.
        doPostDatas("user/get_book_marks", map, BookMarkeBean.class);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreNotesActivity.this.finish();
            }
        });

        bookMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(MoreNotesActivity.this, TheBookDetailsActivity.class);
                intent.putExtra("cntindex", cntindex);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void netSuccess(Object o) {
        // Only BookMarkeBean replies are handled here; any other object passed in is ignored.
        if (o instanceof BookMarkeBean) {
            List<BookMarkeBean.ResponseBean> response = ((BookMarkeBean) o).getResponse();

            MoreNotesAdapter moreNotesAdapter = new MoreNotesAdapter(MoreNotesActivity.this, response);
            rl.setAdapter(moreNotesAdapter);
            // With no bookmarks, the header keeps whatever text the layout gave it instead of
            // failing on get(0).
            if (!response.isEmpty()) {
                bookMall.setText(response.get(0).getCntname());
            }

            moreNotesAdapter.setOnItemClick(new MoreNotesAdapter.OnItemClick() {
                @Override
                public void onClickListener(int position, List<BookMarkeBean.ResponseBean> list) {
                    Intent intent = new Intent(MoreNotesActivity.this, ReadingBooksActivity.class);
                    // Reads from the captured response, which is the same list the adapter was
                    // built with, so position indexes the tapped row.
                    intent.putExtra("chapterallindex", response.get(position).getChapterallindex());
                    // The index is turned into a String with String.valueOf, matching the String
                    // extra this activity itself reads under "cntindex".
                    intent.putExtra("cntindex", String.valueOf(response.get(position).getCntindex()));

                    startActivity(intent);
                }
            });


        }

    }

    /**
     * Failures are not handled, so the list keeps no adapter and shows nothing.
     */
    @Override
    protected void netFailed(Object o) {

    }
}
