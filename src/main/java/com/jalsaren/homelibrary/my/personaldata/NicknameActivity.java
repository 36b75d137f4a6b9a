package com.jalsaren.homelibrary.my.personaldata;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.util.ToastUtil;

import java.util.HashMap;

/**
 * Edits the 昵称: "user/update_profile" with nickname (the other fields empty, so they stay as
 * they are); on success returns result code 3 with extra "nickname" to PersonalDataSettingsActivity.
 */
public class NicknameActivity extends BaseActivity {
    private EditText editText;

    /** The profile field that this screen edits; PersonDescActivity edits another. */
    protected String field() {
        return "nickname";
    }

    /** The result code that hands the new value back to PersonalDataSettingsActivity. */
    protected int resultCode() {
        return 3;
    }

    protected String emptyHint() {
        return "请输入昵称";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    protected void initView() {
        editText = findViewById(R.id.edit_text);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.save).setOnClickListener(v -> {
            String text = editText.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(this, emptyHint());
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("nickname", "");
            params.put("avatar_img", "");
            params.put("birthday", "");
            params.put("sex", "");
            params.put(field(), text);
            doPostDatas("user/update_profile", getDataMap(params), HttpResult.class);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void netSuccess(Object o) {
        if (o instanceof HttpResult && ((HttpResult) o).getCode() == 0) {
            setResult(resultCode(), new Intent().putExtra(field(), editText.getText().toString().trim()));
            finish();
        } else if (o instanceof HttpResult) {
            ToastUtil.showToast(this, ((HttpResult) o).getMessage());
        }
    }

    @Override
    protected void netFailed(Object o) {
        ToastUtil.showToast(this, "保存失败");
    }
}
