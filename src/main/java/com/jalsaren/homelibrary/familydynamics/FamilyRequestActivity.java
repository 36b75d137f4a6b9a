/*
 * Shows two lists: the user's pending family requests, loaded from the server, and a fixed set of
 * relation names to invite. initView builds both lists and the buttons; initData posts the
 * request, and its result comes back in netSuccess, which hands the requests to the adapter
 * created in initView, so it depends on initView having run first.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.MyFamilyRequestBean;
import com.jalsaren.homelibrary.invite.CodeInviteActivity;
import com.jalsaren.homelibrary.util.StatusBarUtils2;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Add-family screen: the user's pending family requests ("user/get_my_family_request") and the
 * relations to invite; inviting one opens PhoneBookActivity with its relation_name; the invite code
 * entry opens CodeInviteActivity.
 */
public class FamilyRequestActivity extends BaseActivity {

    /**
     * Backing list shared with MyFamilyRequestAdapter; loaded requests reach it through the
     * adapter's addcom.
     */
    private final ArrayList<MyFamilyRequestBean.ResponseBean> requests = new ArrayList<>();
    private MyFamilyRequestAdapter requestAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_request;
    }

    @Override
    protected void initView() {
        StatusBarUtils2.StatusBarLightMode(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // a family member found by the invite code (js_ id) that they shared
        findViewById(R.id.code_invite).setOnClickListener(v -> startActivity(new Intent(this, CodeInviteActivity.class)));
        RecyclerView requestList = findViewById(R.id.request_list);
        requestList.setLayoutManager(new LinearLayoutManager(this));
        requestAdapter = new MyFamilyRequestAdapter(requests, this);
        requestList.setAdapter(requestAdapter);

        // The click callback's position indexes this list, so the order here is both the row order
        // and the relation_name that gets sent.
        final ArrayList<String> relations = new ArrayList<>(Arrays.asList("爱人", "妈妈", "爸爸", "儿子", "女儿", "哥哥", "姐姐",
                "弟弟", "妹妹", "爷爷", "奶奶", "姥姥", "姥爷", "公公", "婆婆", "岳父", "岳母", "家人", "闺蜜", "基友"));
        RecyclerView addList = findViewById(R.id.add_family_list);
        addList.setLayoutManager(new LinearLayoutManager(this));
        AddMyFamilyAdapter addAdapter = new AddMyFamilyAdapter(relations, this);
        addList.setAdapter(addAdapter);
        addAdapter.setOnItemClick(new AddMyFamilyAdapter.OnItemClick() {
            @Override
            public void onClickListener(int position) {
                // Example: tapping the second row opens PhoneBookActivity with relation_name 妈妈.
                Intent intent = new Intent(FamilyRequestActivity.this, PhoneBookActivity.class);
                intent.putExtra("relation_name", relations.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The response is parsed into MyFamilyRequestBean and delivered to netSuccess.
        doPostDatas("user/get_my_family_request", getDataMap(), MyFamilyRequestBean.class);
    }

    @Override
    protected void netSuccess(Object result) {
        // Only a MyFamilyRequestBean result is used; any other result type is ignored.
        if (result instanceof MyFamilyRequestBean) {
            requestAdapter.addcom(((MyFamilyRequestBean) result).getResponse());
        }
    }

    /**
     * Failures are ignored, so the request list just stays as it was.
     */
    @Override
    protected void netFailed(Object data) {
    }
}
