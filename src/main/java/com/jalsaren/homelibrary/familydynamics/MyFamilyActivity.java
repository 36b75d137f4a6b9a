/*
 * Shows the user's family members fetched from the app server, and runs in one of two modes chosen
 * by the starting Intent. In normal mode, tapping a member opens an edit dialog for confirmed
 * members or an SMS invite for pending ones. In camera-share mode, tapping a member opens a
 * confirm popup that shares one Tuya camera with that member. Requests go out through the
 * inherited doPostDatas, and every response returns to netSuccess, which branches on the bean's
 * class. The share flow registers the member with Tuya first when needed, and it relies on homeId
 * and deviceId stored during initView.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.AddFamilyRequestBean;
import com.jalsaren.homelibrary.bean.GetMyFamiliesBean;
import com.jalsaren.homelibrary.bean.GetMyFamilyRequestNumberBean;
import com.jalsaren.homelibrary.bean.TuyaLoginBean;
import com.jalsaren.homelibrary.common.CommonConfig;
import com.jalsaren.homelibrary.familylibraries.RelationNameActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.ShareIdBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的家庭
 */
public class MyFamilyActivity extends BaseActivity {

    /**
     * Log tag shared by the SDK callbacks and netSuccess.
     */
    private static final String TAG = "MyFamilyActivity";

    @BindView(com.shuyu.gsyvideoplayer.lib.R.id.back)
    ImageView back;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tool_bar_text)
    TextView toolBarTxt;
    @BindView(R.id.bookrackicon)
    ImageView bookrackicon;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.family_request_number)
    TextView familyRequestNumber;
    @BindView(R.id.add_family)
    RelativeLayout addFamily;

    /**
     * Read once in initView, and empty when nothing is stored; it signs every request and gates
     * postTuyaLogin.
     */
    private String token;
    /**
     * Backing list for the adapter, created in initData; it is cleared and refilled on each
     * family-list response.
     */
    private ArrayList<GetMyFamiliesBean.ResponseBean> data;
    //适配器
    private MyFamilyAdapter myFamilyAdapter;

    /**
     * Read only in onActivityResult as list.get(positions), to supply the relation name of each
     * add request.
     */
    private ArrayList<String> list;

    private int positions;

    // 是否为分享摄像头模式
    private boolean isShareMode = false;

    // 分享时使用的homeId和设备Id
    private long homeId;
    /**
     * homeId and deviceId are assigned only in share mode, and are then passed to every Tuya share
     * call.
     */
    private String deviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_family;
    }

    @Override
    protected void initView() {
        // Binding must come first, because toolBarTxt is written below in share mode.
        ButterKnife.bind(this);
        // The light-status-bar flag needs API 23, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.StatusBarLightMode(this);
        }
        token = getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");

        //判断是否是分享摄像头过来的
        if (getIntent().getStringExtra("share_camera") != null) {
            // Any non-null "share_camera" extra switches on share mode, whatever its value; the
            // home id falls back to 0 when none was saved.
            isShareMode = true;
            homeId = kv.decodeLong("tuya_current_home_id", 0L);
            deviceId = getIntent().getStringExtra("device_id");
            toolBarTxt.setText("添加分享人");
        }
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        // The layout manager is set once here, while a new adapter is attached on every
        // family-list response.
        rv.setLayoutManager(new LinearLayoutManager(MyFamilyActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume after a 300 ms delay, so both the list and the request badge
        // refresh after returning from screens opened here.
        back.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取我的家庭列表
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("timestamp", ParamsUtils.getTimeStamp());
                // The sign is computed from the token and timestamp entries, and is added last so
                // it never covers itself.
                map.put("sign", ParamsUtils.getSign(map));
                doPostDatas("user/get_my_families", map, GetMyFamiliesBean.class);

                //获取家庭申请数量
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("token", token);
                map1.put("timestamp", ParamsUtils.getTimeStamp());
                map1.put("sign", ParamsUtils.getSign(map1));
                doPostDatas("user/get_my_family_request_number", map1, GetMyFamilyRequestNumberBean.class);
            }
        }, 300);
    }

    /**
     * 网络请求成功数据
     */
    @Override
    protected void netSuccess(Object o) {
        // The server's reply to postTuyaLogin is only logged; returning skips the other type
        // checks.
        if (o instanceof TuyaLoginBean) {
            TuyaLoginBean tuya = (TuyaLoginBean) o;
            Log.e(TAG, "TuyaLoginBean: " + tuya.getResponse().toString());
            return;
        }
        if (o instanceof GetMyFamiliesBean) {
            GetMyFamiliesBean bean = (GetMyFamiliesBean) o;
            List<GetMyFamiliesBean.ResponseBean> family = bean.getResponse();
            // Clearing before refilling stops members from being duplicated across repeated
            // resumes.
            data.clear();
            for (int i = 0; i < family.size(); i++) {   // 分享模式下不显示用户ID为0的成员
                // A member is kept if its status is "2" or it is unregistered; share mode also
                // drops members whose invited user id is "0". For example, a status "2" member
                // with id "0" shows in normal mode but is hidden in share mode.
                if (family.get(i).getStatus().equals("2") || !family.get(i).isIs_register()) {
                    if (!(isShareMode && family.get(i).getInvited_to_user_id().equals("0"))) {
                        data.add(family.get(i));
                    }
                }
            }
            //是否为分享模式 否->需要编辑备注和关联人
            myFamilyAdapter = new MyFamilyAdapter(data, MyFamilyActivity.this, isShareMode);
            rv.setAdapter(myFamilyAdapter);
            myFamilyAdapter.notifyDataSetChanged();
            myFamilyAdapter.setOnItemParticularsClick(new MyFamilyAdapter.OnItemParticularsClick() {
                @Override
                public void onClickListener(int pos, List<GetMyFamiliesBean.ResponseBean> data) {
                    if (!isShareMode) {
                        // Status "2" opens the edit dialog and status "0" sends an SMS invite; any
                        // other status ignores the tap.
                        if (data.get(pos).getStatus().equals("2")) {
                            //弹出备注和关联人
                            showPopup(pos, data);
                        } else if (data.get(pos).getStatus().equals("0")) {
                            //短信邀请
                            Uri smsToUri = Uri.parse("smsto:" + data.get(pos).getInvited_to_phonenumber());
                            // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to
                            // the member, with sms_body as the prefilled text.
                            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                            intent.putExtra("sms_body", "我想家了，快来和我一起记录美好珍贵回忆吧，点击http://download.example/home  下载【家时APP】，我等你。");
                            startActivity(intent);
                        }
                    } else {//分享模式直接分享
                        // In share mode, a tap of any listed member goes straight to the confirm
                        // popup.
                        popUpShareDialog(data.get(pos));
                    }

                }

            });
        }
        // A successful add request refetches the list and posts on "activity_my_family_update" so
        // subscribers elsewhere can refresh.
        if (o instanceof AddFamilyRequestBean) {
            AddFamilyRequestBean bean = (AddFamilyRequestBean) o;
            ToastUtil.showToast(MyFamilyActivity.this, "添加成功");
            //获取我的家庭列表
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", token);
            map.put("timestamp", ParamsUtils.getTimeStamp());
            map.put("sign", ParamsUtils.getSign(map));
            doPostDatas("user/get_my_families", map, GetMyFamiliesBean.class);
            LiveEventBus.get("activity_my_family_update").post("");
        }
        if (o instanceof GetMyFamilyRequestNumberBean) {
            GetMyFamilyRequestNumberBean bean = (GetMyFamilyRequestNumberBean) o;
            int response = bean.getResponse();
            // The badge is hidden at zero. Otherwise the count is turned into a String, so setText
            // shows the number rather than treating it as a resource id.
            if (response == 0) {
                familyRequestNumber.setVisibility(View.GONE);
            } else {
                familyRequestNumber.setVisibility(View.VISIBLE);
                familyRequestNumber.setText(response + "");
            }
        }
    }

    /**
     * 网络请求失败数据
     */
    @Override
    protected void netFailed(Object o) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is handled as a picked contact; requestCode is not checked.
        if (resultCode == Activity.RESULT_OK) {
            //取得联系人名字
            ContentResolver reContentResolverol = getContentResolver();
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            //取得电话号码
            Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + " = ?", new String[]{contactId}, null);
            // Sends one add_family_request per phone number, with spaces removed; for example "123
            // 456" is sent as "123456".
            while (phone.moveToNext()) {
                String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                phoneNumber = phoneNumber.replaceAll(" ", "");
                Map map = new HashMap();
                map.put("token", token);
                map.put("phone_number", phoneNumber);
                map.put("relation_name", list.get(positions));
                map.put("timestamp", ParamsUtils.getTimeStamp());
                map.put("sign", ParamsUtils.getSign(map));
                doPostDatas("user/add_family_request", map, AddFamilyRequestBean.class);
            }
            // Only this cursor is closed here, because the managed one is left to the activity.
            phone.close();
        }
    }


    /**
     * Bottom sheet that is full width and 16% of the screen tall, with two buttons that each open
     * an edit screen for the tapped member.
     */
    private void showPopup(int position, List<GetMyFamiliesBean.ResponseBean> data) {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.myfamilypopu)
                .setGravity(Gravity.BOTTOM)
                .setScreenWidthAspect(this, 1.0f)
                .setScreenHeightAspect(this, 0.16f)
                .setDialogAnimationRes(R.style.animate_dialog)
                .addOnClickListener(R.id.kindred, R.id.nikename)//添加多个点击事件
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.kindred:
                                Intent intent = new Intent(MyFamilyActivity.this, RelationNameActivity.class);
                                // Both screens receive the member's invited user id; the remark
                                // screen also gets the current nickname to prefill.
                                intent.putExtra("user_id", data.get(position).getInvited_to_user_id());
                                startActivity(intent);
                                tDialog.dismiss();
                                break;
                            case R.id.nikename:
                                Intent intent1 = new Intent(MyFamilyActivity.this, ChangeRemarkActivity.class);
                                intent1.putExtra("user_id", data.get(position).getInvited_to_user_id());
                                intent1.putExtra("user_name", data.get(position).getInvited_to_nickname());
                                startActivity(intent1);
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Bound through the generated binding class, which routes clicks from both views here.
     */
    @OnClick({R.id.add_family, com.shuyu.gsyvideoplayer.lib.R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_family:
                startActivity(new Intent(MyFamilyActivity.this, FamilyRequestActivity.class));
                break;
            case com.shuyu.gsyvideoplayer.lib.R.id.back:
                finish();
                break;
        }
    }

    //弹出分享弹窗
    private void popUpShareDialog(GetMyFamiliesBean.ResponseBean data) {
        // Inflated with no parent, so the popup's WRAP_CONTENT size comes only from the layout's
        // own content.
        View popView = LayoutInflater.from(this).inflate(R.layout.share_camera_pop_layout, null, false);
        PopupWindow popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置背景半透明
        setWndAlpha(0.4f);

        // 显示PopupWindow
        toobar.post(new Runnable() {
            @Override
            public void run() {
                View rootview = toobar.getRootView();
                if (rootview != null) {
                    popupWindow.showAtLocation(toobar, Gravity.CENTER, 0, 0);
                }
            }
        });
        // Outside touches do not close the popup, so only the three listeners below dismiss it.
        popupWindow.setOutsideTouchable(false); // 外部不可点击
        popupWindow.setTouchable(true); // 设置可触摸
        TextView cancel = popView.findViewById(R.id.share_cancel);
        TextView check = popView.findViewById(R.id.share_check);
        TextView info = popView.findViewById(R.id.share_info);
        info.setText("确定分享给" + data.getInvited_to_nickname());

        // Tapping anywhere on the popup's own root also cancels it.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setWndAlpha(1.0f);
                popupWindow.dismiss();

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setWndAlpha(1.0f);
                popupWindow.dismiss();

            }
        });
        // Starts the asynchronous share and closes the popup right away; the outcome is reported
        // later by toast.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareJSUser(data);
                setWndAlpha(1.0f);
                popupWindow.dismiss();

            }
        });
    }

    /**
     * 确定分享给用户
     *
     * @param data 分享人信息
     */
    private void shareJSUser(GetMyFamiliesBean.ResponseBean data) {
        // A getTuya value of 1 means the member can be shared with directly; any other value
        // triggers registration first.
        if (data.getTuya() == 1) {  //注册过涂鸦直接分享
            List<String> deviceList = new ArrayList<>();
            deviceList.add(deviceId);
            ShareIdBean shareIdBean = new ShareIdBean();
            shareIdBean.setDevIds(deviceList);
            shareTuyaCamera(homeId, shareIdBean, data.getInvited_to_user_id());
        } else {
            registerTuya(data.getInvited_to_user_id(), data.getInvited_to_phonenumber());
        }
    }

    /**
     * 没有注册过涂鸦
     *
     * @param userName    用户ID
     * @param mobilePhone 手机号
     */
    private void registerTuya(String userName, String mobilePhone) {
        // Creates a Tuya account whose uid is the member's user id, using a fixed password. On
        // success it reports the uid to the server and shares the camera; on error it shows a
        // failure toast and shares nothing.
        TuyaHomeSdk.getUserInstance().registerAccountWithUid("86", userName, "<TUYA_ACCOUNT_PASSWORD>", new IRegisterCallback() {
            @Override
            public void onSuccess(User user) {
                Log.e(TAG, " tuya register success   user " + user);
                postTuyaLogin(userName);
                //注册成功之后 分享设备
                List<String> deviceList = new ArrayList<>();
                deviceList.add(deviceId);
                ShareIdBean shareIdBean = new ShareIdBean();
                shareIdBean.setDevIds(deviceList);
                shareTuyaCamera(homeId, shareIdBean, userName);
            }

            @Override
            public void onError(String code, String error) {
                String info = code + ":" + error;
                Log.e(TAG, " tuya register info: " + info);
                ToastUtil.showToast(MyFamilyActivity.this, "分享失败");
            }
        });
    }

    /**
     * 上传涂鸦用户名给服务器
     */
    private void postTuyaLogin(String userName) {
        // The server reply comes back to netSuccess in the TuyaLoginBean branch, where it is only
        // logged.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", userName);
        map.put("timestamp", ParamsUtils.getTimeStamp());
        map.put("sign", ParamsUtils.getSign(map));
        // With no stored token nothing is sent, although the share still goes ahead.
        if (!token.isEmpty()) doPostDatas("user/set_user_tuya", map, TuyaLoginBean.class);
    }


    /**
     * 分享给用户
     */
    private void shareTuyaCamera(long homeId, ShareIdBean shareIdBean, String userName) {
        // Shares the device ids inside shareIdBean from homeId, which defaults to 0 if none was
        // saved, and names the member by userName.
        TuyaHomeSdk.getDeviceShareInstance().addShare(homeId, "86", userName,
                shareIdBean, true, new ITuyaResultCallback<SharedUserInfoBean>() {
                    @Override
                    public void onSuccess(SharedUserInfoBean bean) {
                        Log.e(TAG, " addShare onSuccess: " + bean);
                        ToastUtil.showToast(MyFamilyActivity.this, "分享成功");
                        // Sets a result code that the caller can use to refresh, without finishing
                        // this activity.
                        setResult(CommonConfig.SHARE_FRAGMENT_RESULT_UPDATE);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        Log.e(TAG, " addShare onError:  errorCode " + errorCode + " errorMessage " + errorMessage);
                        ToastUtil.showToast(MyFamilyActivity.this, "分享失败");
                    }
                });
    }

    /**
     * Changing the window's alpha dims or restores the whole activity behind the popup.
     */
    private void setWndAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
