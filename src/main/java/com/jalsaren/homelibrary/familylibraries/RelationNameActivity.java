/*
 * Shows a four-column grid of family relation labels and, when one is tapped, posts it to
 * user/set_family_relation for the user_id passed in the intent. initView binds the views and
 * reads the saved token. initData builds the label list, the adapter and the click handlers, and
 * netSuccess closes the page once the server answers. The same list instance backs both the
 * adapter and the click handler, so a tapped position maps straight to its label.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.RelationNameBean;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.shuyu.gsyvideoplayer.lib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：   选择和我关系的弹窗页面
 */
public class RelationNameActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(com.jalsaren.homelibrary.R.id.rv)
    RecyclerView rv;

    private String token;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.StatusBarLightMode(this);
        }

        SharedPreferences tokenspf = getSharedPreferences("user", MODE_PRIVATE);
        // An empty string is used when no token has been saved, and it is still sent with the
        // request.
        token = tokenspf.getString("token", "");
    }

    @Override
    protected int getLayoutId() {
        return com.jalsaren.homelibrary.R.layout.activity_relation_name;
    }

    @Override
    protected void initData() {
        // This may be null if the caller did not pass user_id; the click handler below captures it
        // and puts it into every request.
        String user_id = getIntent().getStringExtra("user_id");
        List<String> list = new ArrayList<>();

        list.add("爱人");
        list.add("妈妈");
        list.add("爸爸");
        list.add("儿子");
        list.add("女儿");
        list.add("哥哥");
        list.add("姐姐");
        list.add("弟弟");
        list.add("妹妹");
        list.add("爷爷");
        list.add("奶奶");
        list.add("公公");
        list.add("婆婆");
        list.add("姥姥");
        list.add("姥爷");
        list.add("岳父");
        list.add("岳母");
        list.add("家人");
        list.add("闺蜜");
        list.add("基友");
        list.add("管家");
        list.add("村干部");

        // The 22 labels over 4 columns give 6 rows, with the last row holding 2 labels.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        // The cast holds because list was created as an ArrayList just above.
        RelationNameAdapter relationNameAdapter = new RelationNameAdapter(this, (ArrayList<String>) list);
        rv.setAdapter(relationNameAdapter);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        relationNameAdapter.setOnItemParticularsClick(new RelationNameAdapter.OnItemParticularsClick() {
            @Override
            public void onClickListener(int position) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("relation_name", list.get(position));
                map.put("user_id", user_id);
                map.put("timestamp", ParamsUtils.getTimeStamp());
                // The sign is computed from the four entries above before it is itself added, so
                // it never covers its own value.
                String sign = ParamsUtils.getSign(map);
                map.put("sign", sign);
                doPostDatas("user/set_family_relation", map, RelationNameBean.class);
            }
        });
    }

    @Override
    protected void netSuccess(Object obj) {
        // Any RelationNameBean closes the page; the success toast appears only when code is 0.
        if (obj instanceof RelationNameBean) {
            RelationNameBean relationNameBean = (RelationNameBean) obj;
            if (relationNameBean.getCode() == 0) {
                ToastUtil.showToast(this, "修改成功");
            }
            finish();
        }
    }

    @Override
    protected void netFailed(Object errorMsg) {

    }
}
