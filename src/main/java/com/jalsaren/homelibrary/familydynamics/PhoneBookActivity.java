/*
 * Lists the device's contacts once READ_CONTACTS is granted and narrows them as the user types in
 * the search box. Tapping a contact sends a request to user/add_family_request and then offers to
 * open an SMS invitation. The full list from PhoneUtil is kept in phone, while phoneDtos is the
 * list the adapter displays, so every filter or reset edits phoneDtos in place and then calls
 * notifyDataSetChanged. The token and relation_name read in initView are reused by both request
 * paths. The other path is a number typed into a dialog, checked by isMobile, which goes through
 * the same request.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.AddFamilyRequestBean;
import com.jalsaren.homelibrary.bean.PhoneDto;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.PhoneUtil;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class PhoneBookActivity extends BaseActivity {


    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.lv_main_list)
    RecyclerView lvMainList;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * The list the adapter reads: this same instance is handed to PhoneBookAdapter, so clearing,
     * refilling or removing here changes what is shown once notifyDataSetChanged runs. It is null
     * until contacts permission is granted, and the text watcher and delete handler check for
     * that.
     */
    private List<PhoneDto> phoneDtos;
    /**
     * Unfiltered contacts as returned by PhoneUtil; after loading it is only read, as the source
     * that each reset copies back into phoneDtos.
     */
    private List<PhoneDto> phone;
    private PhoneBookAdapter phoneBookAdapter;
    /**
     * Read from the user preferences in initView, and an empty string when none is saved; it is
     * sent with every request and is part of the map that the sign is computed from.
     */
    private String token;
    /**
     * Optional intent extra; when it is absent this is null and both request maps leave the
     * relation_name key out.
     */
    private String relation_name;
    private static final String TAG = "PhoneBookActivity";

    @Override
    protected void netSuccess(Object o) {
        // Both request paths post with AddFamilyRequestBean as the response type, so this toast
        // follows a success from either the list or the dialog.
        if (o instanceof AddFamilyRequestBean) {

            ToastUtil.showToast(PhoneBookActivity.this, "已申请");
        }

    }

    @Override
    protected void netFailed(Object o) {

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_phone_book;
    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);//绑定ButterKnife
        //白色状态栏的实现集成
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag needs API 23, hence the check; LAYOUT_FULLSCREEN lets the
            // layout draw under the status bar.
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtils2.StatusBarLightMode(this);
        }

        SharedPreferences sharedPreferences1 = getSharedPreferences("user", MODE_PRIVATE);
        token = sharedPreferences1.getString("token", "");

        relation_name = getIntent().getStringExtra("relation_name");

        Log.d(TAG, "initView: " + relation_name);


    }

    @Override
    protected void initData() {
        lvMainList.setLayoutManager(new LinearLayoutManager(PhoneBookActivity.this));//必须配置这句话，否则无法显示。

        //拿到联系人
        check();


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    delete.setVisibility(View.VISIBLE);
                } else {
                    delete.setVisibility(View.GONE);
                }

                Log.d(TAG, "onTextChanged: " + charSequence);
                // Refills from the full list when text is deleted, cleared or typed before the end.
                // Otherwise it narrows the already filtered list, so appending one character only
                // removes more entries.
                if (before > 0 || TextUtils.isEmpty(charSequence) || start == 0 || start + count < charSequence.length()) {
                    // Null when permission was not granted, in which case the adapter does not
                    // exist either.
                    if (phoneDtos != null) {
                        phoneDtos.clear();
                        phoneDtos.addAll(phone);
                        phoneBookAdapter.notifyDataSetChanged();
                    }

                }



                // The filter uses the whole box text, not just the changed part. Example: with
                // "13" already filtering and "5" typed at the end, start is 2, before 0, count 1
                // and the length 3, so no reset happens and only current entries containing "135"
                // survive.
                String s1 = editText.getText().toString();
                Log.d(TAG, "onViewClicked: " + s1);
                // 未获得联系人权限时列表尚未创建
                if (phoneDtos == null) {
                    return;
                }

                // Walks from the end so remove(i) only shifts entries already checked; a forward
                // loop would skip the entry after each removal. An entry stays if either its
                // number or its name contains the text, and empty text keeps every entry.
                for (int i = phoneDtos.size() - 1; i >= 0; i--) {
                    Log.d(TAG, "onClick: " + phoneDtos.get(i).getTelPhone());

                    if (phoneDtos.get(i).getTelPhone().contains(s1) || phoneDtos.get(i).getName().contains(s1)) {
                        Log.d(TAG, "onTextChanged: " + phoneDtos.get(i).getTelPhone());
                        Log.d(TAG, "2onTextChanged: " + phoneDtos.get(i).getName());
                    } else {
                        phoneDtos.remove(i);
                    }
                    phoneBookAdapter.notifyDataSetChanged();
                    Log.d(TAG, "2onClick: " + phoneDtos.size());
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {
            }


        });

    }

    private void check() {


        // Loads contacts at once if READ_CONTACTS is held; otherwise it asks with request code 1
        // and leaves loading to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(PhoneBookActivity.this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(PhoneBookActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else initPhoneBook();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 is the one check passes. An empty grantResults, which Android gives when the
            // request is interrupted, counts as denied, so the list is never built and phoneDtos
            // stays null.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权成功

                    initPhoneBook();
                } else {
                    //授权失败
                    Toast.makeText(this, "没有权限", Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Runs from check or from the permission callback. phoneDtos starts as a full copy of phone,
     * so filtering can remove from it without losing contacts.
     */
    private void initPhoneBook() {

        PhoneUtil phoneUtil = new PhoneUtil(this);


        phoneDtos = new ArrayList<>();


        phone = phoneUtil.getPhone();
        phoneDtos.addAll(phone);


        phoneBookAdapter = new PhoneBookAdapter(phoneDtos, PhoneBookActivity.this);
        lvMainList.setAdapter(phoneBookAdapter);


        // The adapter passes its own list, which is phoneDtos, so position indexes the filtered
        // rows the user sees.
        phoneBookAdapter.setOnClick(new PhoneBookAdapter.OnClick() {
            @Override
            public void onClickListener(int position, List<PhoneDto> phoneDtos) {

                String telPhone = phoneDtos.get(position).getTelPhone();
                // Spaces are stripped only for the request; the SMS below uses the number as
                // stored, so "123 4567 8901" is sent as "12345678901".
                String replace = telPhone.replaceAll(" ", "");

                Log.d(TAG, "onClickListener: " + telPhone);

                HashMap<String, Object> addFamilyRequestBeanHashMap = new HashMap<>();

                addFamilyRequestBeanHashMap.put("token", token);
                addFamilyRequestBeanHashMap.put("phone_number", replace);
                if (relation_name != null) {
                    addFamilyRequestBeanHashMap.put("relation_name", relation_name);
                }
                addFamilyRequestBeanHashMap.put("timestamp", ParamsUtils.getTimeStamp());
                // getSign is called after every other key is in the map, so its input holds the
                // token, number, timestamp and any relation_name but not sign itself; a key put
                // after this line would not reach getSign.
                addFamilyRequestBeanHashMap.put("sign", ParamsUtils.getSign(addFamilyRequestBeanHashMap));
                // Posted before the dialog is built, so the request goes out whichever button is
                // then pressed.
                doPostDatas("user/add_family_request", addFamilyRequestBeanHashMap, AddFamilyRequestBean.class);

                new AlertDialog.Builder(PhoneBookActivity.this)
                        .setTitle("提示")
                        .setMessage("是否通过短信将这条家时分享给家人")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // smsto with ACTION_SENDTO addresses a messaging app to the raw
                                // number with the invitation prefilled; the activity then
                                // finishes, as it also does on cancel.
                                Uri smsToUri = Uri.parse("smsto:" + telPhone);
                                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                                intent.putExtra("sms_body", "我想家了，快来和我一起记录美好珍贵回忆吧，点击http://invite.example/home  下载【家时APP】，我等你。");
                                startActivity(intent);

                                finish();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();

            }
        });

    }

    /**
     * One handler for three views; the binding class wraps each in a debouncing listener.
     */
    @OnClick({R.id.back, R.id.delete, R.id.create_family})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.create_family:
                //创建家庭
                //输入框的提示窗口
                popup();
                break;
            case R.id.delete:

                // Clearing runs the text watcher with empty input; with the refill below,
                // phoneDtos ends equal to phone either way.
                editText.getText().clear();
                if (phoneDtos != null) {
                    phoneDtos.clear();
                    phoneDtos.addAll(phone);
                    phoneBookAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    /**
     * Shows a centred dialog at full screen width and 45% of its height for typing a number to
     * invite; clicks on phone, cancel and confirm reach the listener, and phone does nothing.
     */
    private void popup() {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.create_family)
                .setGravity(Gravity.CENTER)

                .setScreenWidthAspect(this, 1.0f)
                .setScreenHeightAspect(this, 0.45f)

                // 设置dialog进入的动画
                .setDialogAnimationRes(R.style.animate_dialog)
                // 设置dialog的监听事件
                .addOnClickListener(R.id.cancel, R.id.confirm,R.id.phone)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {

                            case R.id.phone:
                                break;

                            case R.id.cancel:
                                tDialog.dismiss();

                                break;
                            case R.id.confirm:
                                // Looked up from the dialog's root each time confirm is pressed,
                                // so the current text is read.
                                EditText editText1 = (EditText) viewHolder.itemView.findViewById(R.id.phone);
                                // Unlike the list path, spaces are not stripped here; any space
                                // makes isMobile fail, so only a bare matching number is sent.
                                if (isMobile(editText1.getText().toString())) {

                                    //短信邀请


                                    HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                                    stringObjectHashMap.put("token", token);
                                    stringObjectHashMap.put("phone_number", editText1.getText().toString());
                                    if (relation_name != null) {
                                        stringObjectHashMap.put("relation_name", relation_name);
                                    }
                                    stringObjectHashMap.put("timestamp", ParamsUtils.getTimeStamp());
                                    stringObjectHashMap.put("sign", ParamsUtils.getSign(stringObjectHashMap));
                                    doPostDatas("user/add_family_request", stringObjectHashMap, AddFamilyRequestBean.class);

                                    // Dismissed before opening the SMS app with ACTION_VIEW; this
                                    // path does not finish the activity, so the contact list stays
                                    // open behind it.
                                    tDialog.dismiss();

                                    Uri smsToUri = Uri.parse("smsto:" + editText1.getText().toString());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
                                    intent.putExtra("sms_body", "我想家了，快来和我一起记录美好珍贵回忆吧，点击http://invite.example/home  下载【家时APP】，我等你。");
                                    startActivity(intent);



                                } else {
                                    ToastUtil.showToast(PhoneBookActivity.this, "请输入正确的手机号码");
                                }
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /*判断是否是电话号码*/
    public static boolean isMobile(String tel) {
        // Whole-string match: one of the listed prefixes, then exactly eight digits, giving 11
        // digits in all, such as "13", one more digit and eight after it. Letters, spaces or a
        // leading + fail. The pattern is compiled again on each call.
        String telRegex = "^((13[0-9])|(14[579])|(15([0-3,5-9]))|(16[6])|(17[0135678])|(18[0-9]|19[89]))\\d{8}$"; // 此处为校验电话号码的正则表达式
        return Pattern.compile(telRegex).matcher(tel).matches();
    }


}
