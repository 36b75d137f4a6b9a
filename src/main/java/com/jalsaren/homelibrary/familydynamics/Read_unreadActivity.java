/*
 * Shows who has read a post and who hasn't, as two text blocks built from the ReadBean list in the
 * "read" extra. initView does all the work; initData has nothing to load.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.view.View;
import android.widget.TextView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.ReadBean;
import com.jalsaren.homelibrary.util.StatusBarUtils2;

import java.util.ArrayList;

/**
 * Lists the family members who have read a post and those who haven't, from the "read" extra
 * (ReadBeans holding either a read or an unread nickname) that ParticularsActivity sends.
 */
public class Read_unreadActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_unread;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        StatusBarUtils2.StatusBarLightMode(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The unchecked cast needs the extra to hold an ArrayList of ReadBean; if the extra is
        // absent, both blocks show only their headings.
        ArrayList<ReadBean> beans = (ArrayList<ReadBean>) getIntent().getSerializableExtra("read");
        StringBuilder read = new StringBuilder("已读");
        StringBuilder unread = new StringBuilder("未读");
        if (beans != null) {
            for (ReadBean bean : beans) {
                // A bean can add a name to either block or to both. Example: beans (A, null) and
                // (null, B) give "已读\nA" and "未读\nB".
                if (bean.getRead() != null) read.append('\n').append(bean.getRead());
                if (bean.getUnRead() != null) unread.append('\n').append(bean.getUnRead());
            }
        }
        ((TextView) findViewById(R.id.read_list)).setText(read);
        ((TextView) findViewById(R.id.unread_list)).setText(unread);
    }

    @Override
    protected void initData() {
    }
}
