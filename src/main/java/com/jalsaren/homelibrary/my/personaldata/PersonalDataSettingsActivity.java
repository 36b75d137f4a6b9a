/*
 * Shows and edits the signed-in user's profile. On start it reads the token, id and login value
 * from the "user" SharedPreferences and requests user/get_personal_info, and netSuccess then fills
 * the nickname, gender, avatar, description and birthday views and builds the date picker. Each
 * edit goes back to the server as a user/update_profile post whose parameter map (token and
 * timestamp plus fields) is signed by ParamsUtils.getSign before the sign is added. An avatar
 * change runs through a storage permission check, a gallery pick, a worker thread that copies the
 * picked image into a file, and a multipart upload whose returned path is cached and sent in a
 * profile update. Leaving the screen posts the birthday, and logout clears the kv store and the
 * stored token and id before choosing the next login screen.
 */
package com.jalsaren.homelibrary.my.personaldata;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.base.ObservedApis;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.bean.LoginOutBean;
import com.jalsaren.homelibrary.bean.PersonalDataBean;
import com.jalsaren.homelibrary.bean.UploadpicturesBean;
import com.jalsaren.homelibrary.bean.UserInfo;
import com.jalsaren.homelibrary.invite.QRCodeShareActivity;
import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.login.OauthActivity;
import com.jalsaren.homelibrary.my.MyselfFragment;
import com.jalsaren.homelibrary.my.SetMessage;
import com.jalsaren.homelibrary.util.BitmapUtil;
import com.jalsaren.homelibrary.util.CustomDatePicker;
import com.jalsaren.homelibrary.util.DateFormatUtils;
import com.jalsaren.homelibrary.util.ImageFileUtil;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.RoundImageView;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jalsaren.homelibrary.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PersonalDataSettingsActivity extends BaseActivity {
    /**
     * Request code for the gallery pick started in doCode; onActivityResult builds and sends the
     * upload only when the result carries this code.
     */
    private static final int REQUEST_CODE_SCANNIN_GALLEXY = 200;
    private static final String TAG = "PersonalDataSettingsAct";
    /**
     * Used only in the onNext log line, joined with the path returned by the upload.
     */
    private static final String HTTP = "https://app.example";
    /**
     * Created in initDatePicker, which runs only after the profile response arrives; until then it
     * is null, so the birthday row ignores taps and birthdayToSend returns an empty string.
     */
    private CustomDatePicker mDatePicker;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_headimage)
    RoundImageView ivHeadimage;
    @BindView(R.id.compile)
    ImageView compile;
    @BindView(R.id.nickname)
    RelativeLayout nickname;
    @BindView(R.id.sex)
    RelativeLayout sex;
    @BindView(R.id.nickname2)
    TextView nickname2;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.birthday)
    RelativeLayout birthday;
    @BindView(R.id.birthday2)
    TextView birthday2;
    @BindView(R.id.intro)
    RelativeLayout intro;
    @BindView(R.id.logout)
    Button logout;
    @BindView(R.id.person_desc)
    TextView personDesc;

    /**
     * Local file the picked image is written to before upload; it is created on the first
     * RESULT_OK result and reused for later picks.
     */
    private File updataFile;
    /**
     * Read from SharedPreferences in initView and put into every signed request on this screen.
     */
    private String token;
    /**
     * Shown as the user id and copied to the clipboard as the invite code.
     */
    private String id;
    private MyselfFragment myselfFragment;
    private String path;
    /**
     * Extra multipart text fields (sign, token, timestamp) for the upload; rebuilt on the worker
     * thread just before updataFile reads it.
     */
    private HashMap<String, RequestBody> hashMap;
    /**
     * Gender code sent to the server: 0 when the first radio button is checked, 1 otherwise.
     */
    private int sexs;
    /**
     * A non-empty value, together with the inherited hasSim check, makes logout open OauthActivity
     * instead of LoginActivity.
     */
    private String login;
    @BindView(R.id.user_id)
    TextView userId;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.RelativeLayout)
    RelativeLayout RelativeLayout;
    @BindView(R.id.current_version)
    RelativeLayout currentVersion;
    @BindView(R.id.toobar)
    Toolbar toobar;
    /**
     * Cached profile from the kv store; when it is present, nickname and avatar changes are
     * written back into it under user_info.
     */
    private UserInfo userInfo;

    /**
     * Binds the views, sets a light full-screen status bar on API 23 and above, loads the session
     * values and fires the profile request, whose reply arrives later in netSuccess.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        //判断系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //布局延伸到状态栏，状态栏使用浅色模式
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.StatusBarLightMode(PersonalDataSettingsActivity.this);
        }
        SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
        token = user.getString("token", "");
        id = user.getString("id", "");
        login = user.getString("login", "");


        // The sign is computed over token and timestamp only and then added to the map, so the
        // signature never covers itself; every request here follows this pattern.
        HashMap<String, Object> params = new HashMap<>();

        params.put("token", token);
        params.put("timestamp", ParamsUtils.getTimeStamp());
        String sign = ParamsUtils.getSign(params);
        params.put("sign", sign);

        doPostDatas("user/get_personal_info", params, PersonalDataBean.class);

        // Concatenating with an empty string turns the id into text; with no stored id the default
        // empty string is shown.
        userId.setText(id + "");
        myselfFragment = new MyselfFragment();
        versionName.setText("1.22.3");


        // Read with a null default, so userInfo stays null when nothing was cached and the later
        // write-backs are skipped.
        userInfo = kv.decodeParcelable("user_info", UserInfo.class, null);

    }


    /**
     * Puts plain text on the system clipboard under the given label, replacing the current primary
     * clip.
     */
    private void setClipInfo(String label, String message) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, message));
    }


    /**
     * One handler for every bound click target; only the ids listed in the annotation reach it.
     */
    @OnClick({R.id.user_qrcode_rl, R.id.back, R.id.compile, R.id.nickname, R.id.sex, R.id.birthday, R.id.intro, R.id.iv_headimage, R.id.logout, R.id.user_code_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            // The copied invite code is whatever the user id view shows, which is the stored id.
            case R.id.user_code_rl: {
                setClipInfo("invite_code", userId.getText().toString());
                ToastUtil.showToast_long(this, "复制邀请码成功");
            }
            break;
            // The toolbar back arrow matches the hardware back key in onKeyDown: only the birthday
            // carries a value, the other profile fields are empty strings, and the activity
            // finishes without waiting for the reply.
            case R.id.back: {
                HashMap<String, Object> params = new HashMap<>();
                params.put("token", token);
                params.put("nickname", "");
                params.put("avatar_img", "");
                params.put("birthday", birthdayToSend());
                params.put("sex", "");
                params.put("timestamp", ParamsUtils.getTimeStamp());
                String sign = ParamsUtils.getSign(params);
                params.put("sign", sign);

                doPostDatas("user/update_profile", params, HttpResult.class);

                finish();

            }
            break;
            case R.id.user_qrcode_rl:
                startActivity(new Intent(this, QRCodeShareActivity.class));
                break;
            case R.id.nickname:
                startActivityForResult(new Intent(this, NicknameActivity.class), 50);
                break;
            case R.id.sex:
                showPopup();
                break;

            case R.id.intro:
                startActivityForResult(new Intent(this, PersonDescActivity.class), 51);
                break;
            // The avatar and the edit icon take the same path: on API 23 and above a missing
            // storage permission is requested with code 1 and onRequestPermissionsResult opens the
            // gallery on grant; otherwise doCode opens it directly.
            case R.id.iv_headimage:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
                    if (ContextCompat.checkSelfPermission(PersonalDataSettingsActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")
                            != PackageManager.PERMISSION_GRANTED) {
                        //申请权限
                        ActivityCompat.requestPermissions(PersonalDataSettingsActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);

                    } else {
                        doCode();
                    }
                } else {
                    doCode();
                }
                break;
            case R.id.compile:
                //判断系统，6.0以上动态权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
                    if (ContextCompat.checkSelfPermission(PersonalDataSettingsActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")
                            != PackageManager.PERMISSION_GRANTED) {
                        //申请权限
                        ActivityCompat.requestPermissions(PersonalDataSettingsActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);

                    } else {
                        doCode();
                    }
                } else {
                    doCode();
                }
                break;
            // Opens the picker preselected with the current text; before the profile reply arrives
            // mDatePicker is still null and the tap does nothing.
            case R.id.birthday:
                if (mDatePicker != null) {
                    mDatePicker.show(birthday2.getText().toString());
                }
                break;
            case R.id.logout:
                //点击退出登录提示对话框
                AlertDialog.Builder logout = new AlertDialog.Builder(this);
                logout.setMessage("是否退出登录")
                        .setNegativeButton("取消", null)

                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //token存在，退出登录后清除token
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("token", token);
                                params.put("timestamp", ParamsUtils.getTimeStamp());
                                String sign = ParamsUtils.getSign(params);
                                params.put("sign", sign);
                                // The logout request is only queued; local state is cleared right
                                // after, without waiting for its result.
                                doPostDatas("user/logout", params, LoginOutBean.class);
                                // Clearing the kv store drops the cached user_info; clear then
                                // blanks token and id in SharedPreferences but leaves the login
                                // value in place.
                                kv.clearAll();
                                clear(PersonalDataSettingsActivity.this);
                                // OauthActivity is chosen only when hasSim reports a SIM and a
                                // login value was stored; otherwise LoginActivity opens.
                                if (hasSim(PersonalDataSettingsActivity.this) && !login.equals("")) {

                                    startActivity(new Intent(PersonalDataSettingsActivity.this, OauthActivity.class));
                                } else {
                                    startActivity(new Intent(PersonalDataSettingsActivity.this, LoginActivity.class));

                                }

                                finish();
                            }
                        })

                        .create().show();
                break;
        }
    }

    /**
     * Starts a pick of any image type under REQUEST_CODE_SCANNIN_GALLEXY; when external storage is
     * not mounted it returns without showing anything.
     */
    private void doCode() {
        Intent gallery = new Intent(
                Intent.ACTION_PICK);
        boolean hasSdcard = hasSdcard();
        if (hasSdcard) {
            gallery.setType("image/*");
            startActivityForResult(gallery, REQUEST_CODE_SCANNIN_GALLEXY);
        }
    }

    /**
     * Returning true consumes the back key, so the default back handling never runs; the birthday
     * update is posted and the activity finishes. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", token);
            params.put("nickname", "");
            params.put("avatar_img", "");
            params.put("birthday", birthdayToSend());
            params.put("sex", "");
            params.put("timestamp", ParamsUtils.getTimeStamp());
            String sign = ParamsUtils.getSign(params);
            params.put("sign", sign);

            doPostDatas("user/update_profile", params, HttpResult.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data_settings;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Only PersonalDataBean replies are handled; replies to update_profile and logout are ignored.
     * Sex "0" shows 男, "1" shows 女, an empty value shows 请选择, and any other value leaves the
     * gender view unchanged.
     */
    @Override
    protected void netSuccess(Object obj) {

        if (obj instanceof PersonalDataBean) {

            final PersonalDataBean.ResponseBean response = ((PersonalDataBean) obj).getResponse();
            if (response.getSex().equals("")) {
                gender.setText("请选择");
            }
            personDesc.setText(response.getPerson_desc());
            new SetMessage().setavatar_img(response.getAvatar_img(), ivHeadimage, PersonalDataSettingsActivity.this);
            new SetMessage().setnickname(response.getNickname(), nickname2, response.getPhone_number());

            if (response.getSex().equals("0")) {
                gender.setText("男");
            } else if (response.getSex().equals("1")) {
                gender.setText("女");
            }

            // initDatePicker writes today's date into birthday2, so the birthday check below must
            // come after it to replace that with the stored value or 请选择.
            initDatePicker();
            if (!response.getBirthday().equals("")) {

                birthday2.setText(response.getBirthday());
            } else {
                birthday2.setText("请选择");
            }

        }
    }

    @Override
    protected void netFailed(Object obj) {
        // Failures are only logged; the views keep their layout defaults.
        Log.e(TAG, "netFailed: " + obj.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode + "---" + resultCode);
        // The new nickname is shown and, when a cached UserInfo exists, saved to the kv store; it
        // is not posted from here.
        if (requestCode == 50 && resultCode == 3 && data != null) {
            String nicknameString = data.getStringExtra("nickname");
            nickname2.setText(nicknameString);
            if (userInfo != null) {
                userInfo.setNickname(nicknameString);
                kv.encode("user_info", userInfo);
            }

        }
        // The description is only displayed here.
        if (requestCode == 51 && resultCode == 31 && data != null) {


            String desc = data.getStringExtra("person_desc");
            personDesc.setText(desc);
        }
        // Every RESULT_OK result goes through the image copy below, but the upload itself starts
        // only when the request code is REQUEST_CODE_SCANNIN_GALLEXY.
        if (resultCode == RESULT_OK) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast_long(PersonalDataSettingsActivity.this, "请稍等");
                }
            });

            // The target path comes from BitmapUtil.compressImage applied to file.png on external
            // storage; it is computed once and kept in updataFile.
            if (updataFile == null) {
                updataFile = new File(BitmapUtil.compressImage(Environment.getExternalStorageDirectory() + "/file.png"));
            }

            // The content query, bitmap decode and file write run off the main thread. Any
            // exception is printed and reported to the user with a "上传失败" toast.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //获取选择图片的URI
                        Uri imageUri = data.getData();
                        // The picked content URI is resolved to a file path through the MediaStore
                        // DATA column, reading the first row.
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(imageUri, filePathColumns, null, null, null);
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        String imagePath = c.getString(columnIndex);
                        c.close();
                        //解析成bitmap
                        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                        // The decoded bitmap overwrites updataFile, so the upload sends the newly
                        // picked image.
                        ImageFileUtil.saveBitmapFile(bitmap, updataFile);
                        if (requestCode == REQUEST_CODE_SCANNIN_GALLEXY) {
                            hashMap = new HashMap<>();

                            // The same token and timestamp that are signed are then sent as
                            // multipart text parts, so the server receives the values the sign was
                            // built from.
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("token", token);
                            params.put("timestamp", ParamsUtils.getTimeStamp());
                            String sign = ParamsUtils.getSign(params);

                            RequestBody rokens = RequestBody.create(MediaType.parse("multipart/form-data"), token);
                            RequestBody timestamp = RequestBody.create(MediaType.parse("multipart/form-data"), params.get("timestamp").toString());
                            RequestBody signs = RequestBody.create(MediaType.parse("multipart/form-data"), sign);

                            hashMap.put("sign", signs);
                            hashMap.put("token", rokens);
                            hashMap.put("timestamp", timestamp);
                            // Called on this worker thread; it only subscribes, and the request
                            // itself runs on the io scheduler.
                            updataFile();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PersonalDataSettingsActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();


        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a one-off Retrofit client, sends updataFile as the file part with the fields in
     * hashMap, and handles the reply on the main thread. hashMap and updataFile must be set first,
     * as onActivityResult does.
     */
    private void updataFile() {


        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // Lets OkHttp retry the request when the connection fails.
        okHttpBuilder.retryOnConnectionFailure(true);
        OkHttpClient okHttpClient = okHttpBuilder.build();


        ObservedApis uploadpictures3 = new Retrofit.Builder().baseUrl("https://app.example/api/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ObservedApis.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), updataFile);
        // The part is named file and keeps the local file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", updataFile.getName(), requestBody);


        uploadpictures3.postImage2(part, hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadpicturesBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(UploadpicturesBean uploadpicturesBean) {
                        // A code of 0 counts as success; a successful reply that arrives after the
                        // activity started finishing is dropped with no message.
                        if (uploadpicturesBean != null && uploadpicturesBean.getCode() == 0 && !isFinishing()) {
                            path = uploadpicturesBean.response.getPath();
                            // The returned path goes through compressImage, and that result is
                            // what is displayed, cached and sent as avatar_img.
                            String string = BitmapUtil.compressImage(path);
                            Log.d(TAG, "onNext: " + HTTP + path);
                            Toast.makeText(PersonalDataSettingsActivity.this, "请稍等", Toast.LENGTH_SHORT).show();
                            ImgUtil.loadAvatarCircleCrop(PersonalDataSettingsActivity.this, string, ivHeadimage);

                            if (userInfo != null) {
                                userInfo.setAvatar_img(string);
                                kv.encode("user_info", userInfo);
                            }

                            // This profile update carries only the new avatar; nickname, birthday
                            // and sex are empty strings.
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("token", token);
                            params.put("nickname", "");
                            params.put("avatar_img", string);
                            params.put("birthday", "");
                            params.put("sex", "");
                            params.put("timestamp", ParamsUtils.getTimeStamp());
                            String sign = ParamsUtils.getSign(params);
                            params.put("sign", sign);

                            doPostDatas("user/update_profile", params, HttpResult.class);
                        } else if (uploadpicturesBean == null || uploadpicturesBean.getCode() != 0) {
                            Toast.makeText(PersonalDataSettingsActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors are logged and reported with the same toast as
                        // a non-zero code.
                        Log.d(TAG, "onError:===> " + e);
                        Toast.makeText(PersonalDataSettingsActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doCode();
                } else {
                    ToastUtil.showToast(PersonalDataSettingsActivity.this, "没有权限");
                }
                break;
        }
    }

    /**
     * Static so any Context can call it; commit writes synchronously, and only token and id are
     * reset.
     */
    public static void clear(Context context) {
        SharedPreferences user = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = user.edit();
        edit.putString("token", "");
        edit.putString("id", "");
        edit.commit();

    }

    /**
     * True only when the external storage state is MEDIA_MOUNTED; a read-only mount returns false.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inflates a fresh gender layout for each dialog, so no earlier choice is kept. On confirm, a
     * checked first button means 0 and anything else, including nothing checked, means 1; the view
     * and the server are updated at once with only sex filled in.
     */
    private void showPopup() {
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.gender, null, false);

        //选择性别对话框
        AlertDialog.Builder bd = new AlertDialog.Builder(this);
        bd.setTitle("请选择性别")
                .setView(dialogView)
                .setNegativeButton("取消", null)

                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RadioButton man = (RadioButton) dialogView.findViewById(R.id.nan);
                        RadioButton woman = (RadioButton) dialogView.findViewById(R.id.nv);

                        if (man.isChecked()) {
                            gender.setText("男");
                            sexs = 0;
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("token", token);
                            params.put("nickname", "");
                            params.put("avatar_img", "");
                            params.put("birthday", "");
                            params.put("sex", sexs);
                            params.put("timestamp", ParamsUtils.getTimeStamp());
                            String sign = ParamsUtils.getSign(params);
                            params.put("sign", sign);

                            doPostDatas("user/update_profile", params, HttpResult.class);
                        } else {
                            gender.setText("女");
                            sexs = 1;
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("token", token);
                            params.put("nickname", "");
                            params.put("avatar_img", "");
                            params.put("birthday", "");
                            params.put("sex", sexs);
                            params.put("timestamp", ParamsUtils.getTimeStamp());
                            String sign = ParamsUtils.getSign(params);
                            params.put("sign", sign);
                            doPostDatas("user/update_profile", params, HttpResult.class);
                        }

                    }
                })
                .create().show();

    }

    /**
     * The range runs from 1940-01-01 to the moment of the call, so a future date cannot be picked.
     * A selection only updates birthday2; it reaches the server later through birthdayToSend when
     * the screen is left.
     */
    private void initDatePicker() {
        long beginTimestamp = DateFormatUtils.str2Long("1940-01-01", false);
        long endTimestamp = System.currentTimeMillis();

        birthday2.setText(DateFormatUtils.long2Str(endTimestamp, false));

        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {

                birthday2.setText(DateFormatUtils.long2Str(timestamp, false));
            }
        }, beginTimestamp, endTimestamp);
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 允许滚动动画
        mDatePicker.setCanShowAnim(true);
    }

    /**
     * Returns the shown date, or an empty string when the picker was never built or the view still
     * reads 请选择, so an unset birthday is sent empty.
     */
    private String birthdayToSend() {
        String text = birthday2.getText().toString();
        return mDatePicker != null && !text.equals("请选择") ? text : "";
    }


}
