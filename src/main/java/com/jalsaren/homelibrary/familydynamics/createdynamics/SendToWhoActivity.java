/*
 * Lets the user choose phone contacts and returns them as this screen's result. Once READ_CONTACTS
 * is granted, either already or through the request callback, the contacts load into a
 * SendToWhoAdapter. The adapter shares a boolean array with this class. Each adapter click hands
 * over number and name lists and rebuilds the Friend list from the array. The finish button then
 * returns all three under result code 16, the code FriendActivity checks for.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.Friend;
import com.jalsaren.homelibrary.bean.PhoneDto;
import com.jalsaren.homelibrary.util.PhoneUtil;
import com.jalsaren.homelibrary.util.StatusBarUtils2;

import java.util.ArrayList;
import java.util.List;

public class SendToWhoActivity extends BaseActivity {
    @BindView(com.shuyu.gsyvideoplayer.lib.R.id.back)
    ImageView back;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.lv_main_list)
    RecyclerView lv_main_list;
    @BindView(R.id.CheckBox)
    CheckBox CheckBox;
    /**
     * Contacts in display order; index i matches bArray[i] and the adapter's row i.
     */
    private List<PhoneDto> phoneDtos;
    private ArrayList<Friend> mphoneandname = new ArrayList<>();
    private ArrayList<String> mphonename;
    private ArrayList<String> mphone;
    private SendToWhoAdapter sendToWhoAdapter;
    private static final String TAG = "SendToWhoActivity";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_to_who;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The light status bar flag exists only from API 23 on, so both calls are limited to those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR );
            StatusBarUtils2.StatusBarLightMode(this);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CheckBox.setChecked(true);
        // Loading waits for the permission; without it no adapter is set and the list shows
        // nothing.
        check();
    }

    private void check() {
        // 检查该权限是否已经获取
        int s = ContextCompat.checkSelfPermission(SendToWhoActivity.this, Manifest.permission.READ_CONTACTS);
        // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
        if (s != PackageManager.PERMISSION_GRANTED) {
            /*** 没有授权 */
            // 请求授权
            //第一个参数是当前用的acitivity的对象
            //第二个参数是需要申请的权限
            //第三个参数是我们自己给权限的设定一个请求码,这个请求码是我们能够在回调的结果中找到该权限
            ActivityCompat.requestPermissions(SendToWhoActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else {
            initPhoneBook();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the code passed to requestPermissions in check(); a denial only
        // shows a short toast.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initPhoneBook();
            } else {
                Toast.makeText(this, "没有权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initPhoneBook() {
        PhoneUtil phoneUtil = new PhoneUtil(SendToWhoActivity.this);
        phoneDtos = phoneUtil.getPhone();
        // All entries start false. This class never writes the array, so which entries are true is
        // up to the adapter that holds the same array.
        boolean[] bArray = new boolean[phoneDtos.size()];
        sendToWhoAdapter = new SendToWhoAdapter(phoneDtos,bArray,SendToWhoActivity.this);
        lv_main_list.setAdapter(sendToWhoAdapter);
        sendToWhoAdapter.setOnClick(new SendToWhoAdapter.OnClick() {
            @Override
            public void onClickListener(int position, ArrayList<String> phone,ArrayList<String> phonename) {
                SendToWhoActivity.this.mphone = phone;
                SendToWhoActivity.this.mphonename = phonename;
                mphoneandname = new ArrayList<>();
                // The list is rebuilt from scratch on each click, in contact order; for example,
                // flags {true, false, true} give the contacts at 0 and 2.
                for (int i = 0; i < bArray.length; i++) if (bArray[i]) mphoneandname.add(new Friend(phoneDtos.get(i).getName(), phoneDtos.get(i).getTelPhone()));
            }
        });
    }

    @Override
    protected void initData() {
        lv_main_list.setLayoutManager(new LinearLayoutManager(this));
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SendToWhoActivity.this,CreatedynamicsActivity.class);
                // Before any adapter click, mphone and mphonename are null and mphoneandname is
                // empty, so those are the values sent.
                intent.putStringArrayListExtra("phone",mphone);
                intent.putStringArrayListExtra("phonename",mphonename);
                intent.putParcelableArrayListExtra("phoneandname", mphoneandname);
                setResult(16,intent);
                finish();
            }
        });
        // These log the fields as they stand when initData runs; only the adapter callback sets
        // the two string lists.
        Log.d(TAG, "initData: "+mphone);
        Log.d(TAG, "initData: "+mphonename);

        Log.d(TAG, "initData: "+mphoneandname);

    }

    @Override
    protected void netSuccess(Object object) {

    }

    @Override
    protected void netFailed(Object object) {

    }


}
