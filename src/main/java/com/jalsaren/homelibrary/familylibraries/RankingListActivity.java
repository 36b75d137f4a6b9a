/*
 * Shows the reading ranking list together with the signed-in user's own rank line. initView stores
 * the token and id from preferences and sets the layout manager. initData uses those values and
 * rv, so initView has to have run first. initData posts two signed requests:
 * "user/get_user_read_status" and "user/get_read_rank". netSuccess tells the replies apart by bean
 * type, filling the name and rank text from the first and the shared ranking list from the second.
 */
package com.jalsaren.homelibrary.familylibraries;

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
import butterknife.OnClick;

import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.GetBookRankBean;
import com.jalsaren.homelibrary.bean.GetUserReadStatusBean;
import com.jalsaren.homelibrary.familylibraries.bookreading.UserReadStatusActivity;
import com.jalsaren.homelibrary.my.OtherActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.shuyu.gsyvideoplayer.lib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RankingListActivity extends BaseActivity {

    @BindView(com.jalsaren.homelibrary.R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(com.jalsaren.homelibrary.R.id.nikename)
    TextView nikename;
    @BindView(com.jalsaren.homelibrary.R.id.ranking)
    TextView ranking;
    @BindView(com.jalsaren.homelibrary.R.id.share)
    ImageView share;
    @BindView(com.jalsaren.homelibrary.R.id.cut_off_rule)
    TextView cutOffRule;
    @BindView(com.jalsaren.homelibrary.R.id.rv)
    RecyclerView rv;
    private String token;
    private String id;
    /**
     * Shared by reference with rankingListAdapter, so changes here show in the list once the
     * adapter is notified.
     */
    private ArrayList<GetBookRankBean.ResponseBean> data;
    private RankingListAdapter rankingListAdapter;

    @Override
    protected int getLayoutId() {
        return com.jalsaren.homelibrary.R.layout.activity_ranking_list;
    }

    @Override
    protected void initData() {


        // Created before the adapter so the adapter gets a non-null list to hold and size.
        data = new ArrayList<>();

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", id);
        map.put("timestamp", ParamsUtils.getTimeStamp());
        // Signed over token, user_id and timestamp, before "sign" itself is added.
        map.put("sign", ParamsUtils.getSign(map));
        doPostDatas("user/get_user_read_status", map, GetUserReadStatusBean.class);

        // The adapter is attached right away with the empty list, so the RecyclerView shows zero
        // rows until the rank reply arrives.
        rankingListAdapter = new RankingListAdapter(data, this);
        rv.setAdapter(rankingListAdapter);


        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("token", token);
        map2.put("timestamp", ParamsUtils.getTimeStamp());
        // The rank request is signed over token and timestamp only; no user id is sent.
        map2.put("sign", ParamsUtils.getSign(map2));
        doPostDatas("user/get_read_rank", map2, GetBookRankBean.class);


    }

    @Override
    protected void netSuccess(Object o) {

        if (o instanceof GetBookRankBean) {
            List<GetBookRankBean.ResponseBean> response = ((GetBookRankBean) o).getResponse();


            // Either branch leaves data equal to the reply. addcom clears and refills when rows
            // already exist, and addAll fills an empty list.
            if (data.size() > 0) {
                rankingListAdapter.addcom(response);
            } else {
                data.addAll(response);

            }
            // Needed for the addAll branch, which does not notify on its own; addcom already
            // notifies, so that branch triggers a second refresh.
            rankingListAdapter.notifyDataSetChanged();

            // Set again on every rank reply; the newest listener replaces the old one.
            rankingListAdapter.setOnItemClick(new RankingListAdapter.OnItemClick() {
                @Override
                public void onClickListener(int position, List<GetBookRankBean.ResponseBean> list) {


                    Intent intent = new Intent(RankingListActivity.this, OtherActivity.class);
                    // The id comes from the list handed back by the adapter, which is this
                    // activity's data list.
                    intent.putExtra("user_id", list.get(position).getUser_id());
                    startActivity(intent);
                }
            });


        }

        if (o instanceof GetUserReadStatusBean) {
            GetUserReadStatusBean.ResponseBean response = ((GetUserReadStatusBean) o).getResponse();
            nikename.setText(response.getNickname());
            // For example, rank 3 with read_count 12 gives "第3名 ·  12章".
            ranking.setText("第" + response.getRank() + "名 ·  " + response.getRead_count() + "章");


        }
    }

    /**
     * Failures are not handled; the views keep their layout text and the list stays empty.
     */
    @Override
    protected void netFailed(Object o) {

    }

    @Override
    protected void initView() {

        // Binds the views and the @OnClick method before rv is used below or in initData.
        ButterKnife.bind(this);
        //让状态栏和APP背景颜色一致(6.0以下没有字体效果)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.StatusBarLightMode(this);
        }
        // A missing token or id becomes "".
        SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
        token = user.getString("token", "");
        // Both values are read again for each activity instance, so they reflect the preferences
        // at creation time.
        id = user.getString("id", "");


        rv.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     * Both ids route here; back uses the video player library's R id, as the field binding does.
     */
    @OnClick({R.id.back, com.jalsaren.homelibrary.R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                RankingListActivity.this.finish();
                break;
            case com.jalsaren.homelibrary.R.id.share:
                // Opens UserReadStatusActivity with no extras.
                startActivity(new Intent(RankingListActivity.this, UserReadStatusActivity.class));

                break;
            default:
        }
    }
}
