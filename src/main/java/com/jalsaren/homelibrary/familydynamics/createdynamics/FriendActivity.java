/*
 * Shows the friends picked on the contacts screen as a checkable list and passes the selection
 * back as this screen's result. The address button opens SendToWhoActivity with request code 11.
 * When that screen returns result code 16, its intent becomes this screen's result and its Friend
 * list fills a FriendAdapter. Each tap on a row replaces mphone and mphonename with the adapter's
 * current picks. The finish button then builds a new result from them before closing; with no tap,
 * the result stays the one copied from SendToWhoActivity.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.Friend;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FriendActivity extends BaseActivity {
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(com.shuyu.gsyvideoplayer.lib.R.id.back)
    ImageView back;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.address)
    Button address;
    @BindView(R.id.CheckBox)
    CheckBox CheckBox;
    /**
     * Names to send back: a one-entry list holding "自己" at first, and after the first row tap the
     * adapter's own name list.
     */
    private ArrayList<String> mphonename;
    /**
     * Friends still checked, as the adapter callback hands them over; it stays null until a row is
     * tapped, and the finish button tests exactly that.
     */
    private ArrayList<Friend> mphone;
    private ArrayList<Friend> friends;
    private static final String TAG = "FriendActivity";
    private SharedPreferences.Editor edit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        rl.setLayoutManager(new LinearLayoutManager(this));
        SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
        user.getString("phone_number", "");
        // The box is ticked just before the test, so the test always passes and mphonename always
        // starts with one entry.
        CheckBox.setChecked(true);
        if (CheckBox.isChecked()) {
            mphonename  = new ArrayList<>();
            mphonename.add("自己");
        }

        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FriendActivity.this, SendToWhoActivity.class);
                // Request code 11 is the code onActivityResult waits for, paired with result code
                // 16.
                startActivityForResult(intent,11);
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FriendActivity.this, CreatedynamicsActivity.class);
                // Under "phoneandname" this screen sends the name strings, while SendToWhoActivity
                // sends Friend objects under the same key.
                intent.putExtra("phoneandname", mphonename);
                if (mphone != null) {
                    // a row was ticked or unticked here: the friends still checked replace the
                    // contacts' picks, as "name:number" like SendToWhoActivity's
                    ArrayList<String> phone = new ArrayList<>();
                    for (Friend friend : mphone) phone.add(friend.getName() + ":" + friend.getTelPhone());
                    intent.putStringArrayListExtra("phone", phone);
                    intent.putStringArrayListExtra("phonename", mphonename);
                    setResult(16, intent);
                }
                // With no row tapped, the result is whatever onActivityResult set, or none if the
                // contacts screen never returned 16.
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void netSuccess(Object object) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 11 and 16 (SendToWhoActivity's result) is handled; any other result leaves
        // the list and the stored selection as they were.
        if (requestCode==11&&resultCode==16){
            setResult(16, data); // the picks go on to CreatedynamicsActivity when this screen finishes
            ArrayList<String> phonename = data.getStringArrayListExtra("phonename");
            ArrayList<String> phone = data.getStringArrayListExtra("phone");
            ArrayList<Friend> phoneandname = data.getParcelableArrayListExtra("phoneandname");
            Log.d(TAG, "onActivityResult: "+phoneandname.toString());
            friends = new ArrayList<>();
            // A new adapter is built on each return from the contacts screen, so the earlier list
            // and its ticks are dropped.
            FriendAdapter friendAdapter = new FriendAdapter(phoneandname,this);
            rl.setAdapter(friendAdapter);
            friendAdapter.setOnClick(new FriendAdapter.OnClick() {
                @Override
                public void onClickListener(int position,ArrayList<Friend> mphone,ArrayList<String> mphonename) {
                    // From here on, mphonename follows every later toggle by itself, while mphone
                    // is a snapshot taken at this tap.
                    FriendActivity.this.mphone = mphone;
                    FriendActivity.this.mphonename = mphonename;
                }
            });

        }
    }

    @Override
    protected void netFailed(Object object) {
        Log.e(TAG, "netFailed: "+object.toString() );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
