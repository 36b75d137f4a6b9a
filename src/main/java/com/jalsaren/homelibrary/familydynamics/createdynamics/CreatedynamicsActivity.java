/*
 * Runs the screen for composing a post: text, up to nine photos, an optional topic, a public or
 * private flag and optional SMS recipients. Photos come from the camera or a picker. Each is
 * compressed and uploaded, and the path the server returns is inserted into the grid list just
 * before its trailing "add" placeholder. Every upload reuses the token, timestamp and sign parts
 * built once in initView. Submitting sends a signed article request, plus a family request when
 * recipients were picked. The isoncl flag blocks a second submit. On success netSuccess may offer
 * an SMS share, then returns result 10 and closes.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.base.ObservedApis;
import com.jalsaren.homelibrary.bean.AddFamilyRequestBean;
import com.jalsaren.homelibrary.bean.CreatedymicsBean;
import com.jalsaren.homelibrary.bean.TopicBean;
import com.jalsaren.homelibrary.bean.UploadpicturesBean;
import com.jalsaren.homelibrary.discover.TopicSelectActivity;
import com.jalsaren.homelibrary.familydynamics.MyHomeFragment;
import com.jalsaren.homelibrary.familydynamics.OkHttpManager;
import com.jalsaren.homelibrary.util.BitmapUtil;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.google.android.flexbox.FlexboxLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lcw.library.imagepicker.ImagePicker;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.zhouyou.recyclerview.listener.ItemDragListener;
import com.zhouyou.recyclerview.listener.OnItemDragListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Sign-in values are read from the "user" preferences in initView. Grid, topic and recipient state
 * live in fields that the callbacks below change.
 */
@SuppressLint("NonConstantResourceId")
public class CreatedynamicsActivity extends BaseActivity {

    private static final String TAG = "CreatedynamicsActivity";
    @SuppressLint("UseSparseArrays")



    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.create_content)
    EditText createContent;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.SendToWho)
    RelativeLayout SendToWho;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Drag, delete, preview and add events from the photo grid are routed back into this activity.
     */
    private CreateImageAdapter2 createImageAdapter;
    private String userId;
    /**
     * Article parameters for the submit request. The map is filled again on each submit.
     */
    private HashMap<String, Object> hashMap;


    /**
     * Grid contents: photo paths followed by a single "add" placeholder while fewer than nine
     * photos are held. It starts as just the placeholder.
     */
    private ArrayList<String> image;
    /**
     * Recipient numbers joined with a trailing comma, for example "111,222,". It feeds both
     * send_to_who and the smsto: address.
     */
    private StringBuffer stringBuffer;
    private File file;

    /**
     * Multipart token, timestamp and sign parts built once in initView and attached to every image
     * upload.
     */
    private HashMap<String, RequestBody> cameramap;
    /**
     * Submit gate. It is cleared after a post is sent and set again by netFailed.
     */
    private boolean isoncl = true;
    @BindView(R.id.is_public)
    TextView isPublic;
    /**
     * Sent as is_public: 1 for public, 0 for private. showPopup switches it.
     */
    private int publicFlag = 1;
    /**
     * File path the camera app writes to. It is set by imageCapture and read back in
     * onActivityResult.
     */
    private String path;
    private String token;
    private Disposable disposable;
    private ArrayList<String> list;
    private boolean firstClick;
    private static final int REQUEST_TAKE_PHOTO_CODE = 10;
    /**
     * Request code for the gallery picker. The camera uses 10 and the recipient screens use 14.
     */
    private int REQUEST_SELECT_IMAGES_CODE = 20;
    private Uri mUri;
    /**
     * Checked and reset in the picker result loop. CameraUpdataFile's onComplete also sets it back
     * to true.
     */
    private boolean order = true;
    @BindView(R.id.SendToWho_text)
    TextView SendToWhoText;
    private ArrayList<String> photoimage;
    private ArrayList<String> phonename;
    /**
     * Raw recipient entries from the recipient screen. They are sent back to FamilyActivity so the
     * earlier choice is shown again.
     */
    private ArrayList<String> phone;
    private ArrayList<String> mImagePaths;
    /**
     * Colon-separated parts of the last recipient entry. Index 1 is sent as phone_number in the
     * family request.
     */
    private String[] split;
    /**
     * Non-null only after a recipient result has been processed. Submit and netSuccess treat null
     * as "no recipients".
     */
    private String phoneNumber;
    /**
     * First piece of the server message after the "成长值" marker. It is forwarded as the "num"
     * extra.
     */
    private String[] growthParts;

    @BindView(R.id.fl_topic)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.tv_add_topic)
    TextView tvAddTopic;
    /**
     * One chip view, inflated on first use and reused afterwards.
     */
    View topicView;
    /**
     * Sent as topic_name on submit. An empty string means no topic.
     */
    private String topicName;
    TextView tvTopic;  //话题Text

    /**
     * Builds the screen state that initData and the upload methods rely on: the placeholder list,
     * the upload auth parts, a three-column grid, today's date label and the topic chip.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Recipients from the phone's contacts come back as FamilyActivity's do (request 14, result 16).
        findViewById(R.id.address).setOnClickListener(v -> startActivityForResult(new Intent(this, FriendActivity.class), 14));
        // The light status bar flag needs API 23, so it is only set from Marshmallow on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.StatusBarLightMode(this);
        }
        SharedPreferences user = this.getSharedPreferences("user", MODE_PRIVATE);
        token = user.getString("token", "");
        userId = user.getString("id", "");
        image = new ArrayList<>();
        // The placeholder must be the last element. Uploads insert at size - 1, so new photos land
        // in front of it.
        image.add("add");
        Log.d(TAG, "onClickLisener: " + image.toString());


        stringBuffer = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the + 1. Month and day are not zero-padded.
        time.setText(year + "-" + month + "-" + day);
        cameramap = new HashMap<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("timestamp", ParamsUtils.getTimeStamp());
        // The sign covers only the token and timestamp. All three parts are then frozen into
        // cameramap, so every upload from this screen carries the timestamp taken here.
        String sign = ParamsUtils.getSign(params);
        RequestBody token1 = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        RequestBody timestamp = RequestBody.create(MediaType.parse("multipart/form-data"), params.get("timestamp").toString());
        RequestBody sign1 = RequestBody.create(MediaType.parse("multipart/form-data"), sign);
        cameramap.put("sign",sign1);
        cameramap.put("token", token1);
        cameramap.put("timestamp", timestamp);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(CreatedynamicsActivity.this, 3);

        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(gridLayoutManager);
        hashMap = new HashMap<>();
        Log.d(TAG, "initView: " + image.size());

        // 设置展示选中的话题
        LiveEventBus.get("activity_topic_select_text", TopicBean.class)
                .observe(this, new Observer<TopicBean>() {
                    @Override
                    public void onChanged(TopicBean bean) {
                        if (bean != null) {
                            // 点击话题到圈子
                            topicName = bean.getTopic_name();
                            addTopicTextView();
                        }

                    }
                });
        // A topic_name extra shows the chip right away. Without it, topicName starts empty so the
        // submit still sends a string.
        Intent intent = getIntent();
        // 从指定的话题进入的圈子
        topicName = intent.getStringExtra("topic_name");
        if (topicName == null) {
            // 从动态进入的圈子
            topicName = "";
        } else {
            // 设置固定数据
            addTopicTextView();
        }
    }

    /**
     * 设置固定的数据
     */
    private void addTopicTextView() {
        // The chip view is created once. Later calls only change its text and rebind the close
        // button.
        if (topicView == null) {
            topicView = LayoutInflater.from(CreatedynamicsActivity.this)
                    .inflate(R.layout.activity_create_dynamics_topic_text, null);
            tvTopic = topicView.findViewById(R.id.text);
        }
        // 展示固定的话题tv
        tvTopic.setText(topicName);
        // 关闭话题展示tv
        topicView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the chip animates its removal, brings back the "add topic" button and
                // empties topicName, so no topic is sent.
                TransitionManager.beginDelayedTransition(flexboxLayout);
                flexboxLayout.removeView(topicView);
                tvAddTopic.setVisibility(View.VISIBLE);
                topicName = "";
            }
        });
        flexboxLayout.addView(topicView);
        tvAddTopic.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_dynamics;
    }




    /**
     * Wires the photo grid's adapter to drag reordering, delete, full-screen preview and the
     * add-photo dialog.
     */
    @Override
    protected void initData() {
        createImageAdapter = new CreateImageAdapter2(image, CreatedynamicsActivity.this);

        //拖动
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            private int startPos;

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                this.startPos = pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Index 8 is the ninth cell, where the "add" placeholder sits when eight photos
                // are held. A drag that starts there swaps the items now at index 8 and at the
                // drop index before the grid is redrawn.
                if (startPos == 8) {
                    String add = createImageAdapter.getList().get(8);
                    createImageAdapter.getList().set(8, createImageAdapter.getList().get(pos));
                    createImageAdapter.getList().set(pos, add);
                }
                createImageAdapter.notifyDataSetChanged();
            }
        };
        ItemDragListener itemDragListener = new ItemDragListener(createImageAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragListener);
        itemTouchHelper.attachToRecyclerView(rv);
        itemDragListener.setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN);
        createImageAdapter.enableDragItem(itemTouchHelper, R.id.image, true);
        createImageAdapter.setOnItemDragListener(onItemDragListener);

        rv.setAdapter(createImageAdapter);
        //删除
        createImageAdapter.setOnItemClick(new CreateImageAdapter2.OnItemClick() {
            @Override
            public void onClickListener(int position, ArrayList<String> list) {
                // With nine photos the placeholder is gone, so deleting one first puts "add" back
                // at the end. The grid can then accept a new photo.
                if (createImageAdapter.getList().size() > 8) {
                    if (!createImageAdapter.getList().contains("add")) {
                        createImageAdapter.getList().add("add");
                    }

                }

                // A list of two is one photo plus the placeholder. The adapter's removeToIndex(0)
                // handles that case.
                if (list.size() == 2) {
                    createImageAdapter.removeToIndex(0);
                } else {
                    createImageAdapter.getList().remove(position);
                    createImageAdapter.notifyItemRemoved(position);
                    // The full refresh runs after the 500 ms removal animation, so the remaining
                    // cells rebind with their new positions.
                    rv.postDelayed(() -> createImageAdapter.notifyDataSetChanged(), 500);
                }

            }
        });
        //查看
        createImageAdapter.setOnItemImageClick(new CreateImageAdapter2.OnItemImageClick() {
            @Override
            public void onClickLisener(int position, ArrayList<String> list) {
                Log.d(TAG, "onClickLisener: " + list.toString());
                // The ViewPager overlays the grid. onBackPressed or a tap on a page hides it
                // again.
                viewpager.setVisibility(View.VISIBLE);
                if (CreatedynamicsActivity.this.firstClick) {
                    CreatedynamicsActivity.this.list = new ArrayList<>();
                    CreatedynamicsActivity.this.list.add(list.remove(0));
                    CreatedynamicsActivity.this.firstClick = false;
                }
                Log.d(TAG, "onClickLisener: " + list.get(position));
                // One page layout is inflated per photo entry. The "add" placeholder gets no page,
                // so with two photos and the placeholder there are two pages.
                ArrayList<View> objects = new ArrayList<>();
                for (String ll : list) {
                    if (!ll.equals("add")) {
                        objects.add(LayoutInflater.from(CreatedynamicsActivity.this).inflate(R.layout.look_image, null, false));
                    }
                }
                // 跳过add占位，只为图片生成页面
                CreatedynamicsimageAdapter createdynamicsimageAdapter = new CreatedynamicsimageAdapter(objects, list, CreatedynamicsActivity.this, position);
                viewpager.setAdapter(createdynamicsimageAdapter);
                viewpager.setCurrentItem(position);
                // Tapping any page closes the preview.
                createdynamicsimageAdapter.setOnItemClick(page -> viewpager.setVisibility(View.GONE));
            }

        });
        //添加
        createImageAdapter.setOnaddimageClick(new CreateImageAdapter2.OnaddimageClick() {
            @Override
            public void onaddClickListener(int position) {
                showCustomDialog();
            }
        });

    }

    // 点击图片回退

    @Override
    public void onBackPressed() {
        // While a preview is showing, Back only hides it. Otherwise the activity closes as usual.
        if (viewpager.isShown()) {
            viewpager.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }




    // popup 点击弹出框
    private void showCustomDialog() {

        // The keyboard is hidden first so the bottom sheet is not covered by it.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(createContent.getWindowToken(), 0); //强制隐藏键盘
        // Bottom sheet at 22% of the screen height. The camera and album buttons dismiss it after
        // starting their action.
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.popup4)
                .setGravity(Gravity.BOTTOM)
                .setScreenWidthAspect(this, 1.0f)
                .setScreenHeightAspect(this, 0.22f)
                .setDialogAnimationRes(R.style.animate_dialog)
                .addOnClickListener(R.id.photo_album, R.id.image, R.id.cancel)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.image://相机
                                camer();
                                tDialog.dismiss();
                                break;
                            case R.id.photo_album://相册
                                OpenPhoto();
                                tDialog.dismiss();
                                break;
                            case R.id.cancel:
                                tDialog.dismiss();
                                break;
                            default:
                                break;
                        }

                    }
                })
                .create()
                .show();

    }

    /**
     * Opens the multi-image picker for the room left in the grid. From Marshmallow on, storage
     * permission is requested first with code 1, and onRequestPermissionsResult calls back in here
     * once it is granted.
     */
    private void OpenPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the permission is missing, only the request is made. The picker opens later
            // from the permission callback.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else if (image.size() > 1) {
                //打开选择,本次允许选择的数量

                ImagePicker.getInstance()
                        .setTitle("")//设置标题
                        .showImage(true)//是否展示图片
                        .showVideo(false)//是否展示视频
                        .setSingleType(true)//设置图片视频不能同时选择
                        .setMaxCount(9 - image.size() + 1)//设置最大选择图片数目
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(this, REQUEST_SELECT_IMAGES_CODE);//REQEST_SELECT_IMAGES_CODE为Intent调用的requestCode
            } else {

                //打开选择,本次允许选择的数量

                ImagePicker.getInstance()
                        .setTitle("")//设置标题
                        .showImage(true)//是否展示图片
                        .showVideo(false)//是否展示视频
                        .setSingleType(true)//设置图片视频不能同时选择
                        .setMaxCount(9 - image.size() + 1)//设置最大选择图片数目
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(this, REQUEST_SELECT_IMAGES_CODE);//REQEST_SELECT_IMAGES_CODE为Intent调用的requestCode
            }

        } else {


            // setMaxCount(9 - image.size() + 1) counts the placeholder in image. For example, two
            // photos plus "add" give 9 - 3 + 1 = 7 more.
            if (image.size() > 1) {
                //打开选择,本次允许选择的数量

                ImagePicker.getInstance()
                        .setTitle("")//设置标题
                        .showImage(true)//是否展示图片
                        .showVideo(false)//是否展示视频
                        .setSingleType(true)//设置图片视频不能同时选择
                        .setMaxCount(9 - image.size() + 1)//设置最大选择图片数目
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(this, REQUEST_SELECT_IMAGES_CODE);//REQEST_SELECT_IMAGES_CODE为Intent调用的requestCode
            } else {

                //打开选择,本次允许选择的数量

                ImagePicker.getInstance()
                        .setTitle("")//设置标题
                        .showImage(true)//是否展示图片
                        .showVideo(false)//是否展示视频
                        .setSingleType(true)//设置图片视频不能同时选择
                        .setMaxCount(9 - image.size() + 1)//设置最大选择图片数目
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(this, REQUEST_SELECT_IMAGES_CODE);//REQEST_SELECT_IMAGES_CODE为Intent调用的requestCode
            }

        }

    }

    /**
     * The capture starts only when both camera and storage are granted. Otherwise both are
     * requested with code 300, and imageCapture runs once both come back granted.
     */
    private void camer() {


        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            imageCapture();
        } else {
            //缺少权限，进行权限申请
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,

                    },
                    300);
        }

    }

    /**
     * Prepares an output file and launches the system camera with request code 10. The result is
     * read back from path in onActivityResult.
     */
    private void imageCapture() {
        // A random UUID name under DCIM/Camera keeps each shot from overwriting an earlier one.
        path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + UUID.randomUUID().toString() + ".jpg";
        file = new File(path);
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        try {
            // Creates the empty file now, so the camera app writes into an existing target.
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mUri = Uri.fromFile(file);
        } else {
            //7.0及以上
            mUri = FileProvider.getUriForFile(CreatedynamicsActivity.this, "com.jalsaren.homelibrary.provider", file);

        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO_CODE);
        Log.d(TAG, "imageCapture: " + file);

    }


    /**
     * Both permission requests return here. The camera case needs both grant results, for camera
     * and for storage.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 reopens the picker and request code 300 opens the camera once granted.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                OpenPhoto();
            } else {
                Log.d(TAG, "onRequestPermissionsResult: storage permission denied");
            }
        } else if (requestCode == 300 && grantResults.length > 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            imageCapture();
        }
    }

    /**
     * Handles three results: a camera shot (10), picker selections (20) and a recipient list (14
     * with result 16).
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path1 = null;

        if (resultCode == RESULT_OK && requestCode == REQUEST_TAKE_PHOTO_CODE) {
            // The compressed copy is uploaded. The original shot at path is the one handed to the
            // media scanner.
            path1 = BitmapUtil.compressImage(path);
            file = new File(path1);

            CameraUpdataFile(file);

            updateGallery(CreatedynamicsActivity.this, path);
        }

        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // The picker returns the chosen paths under "selectItems". Each is compressed
                // before upload.
                mImagePaths = data.getStringArrayListExtra("selectItems");
                ArrayList<File> objects = new ArrayList<>();

                for (int i = 0; i < mImagePaths.size(); i++) {
                    Log.d(TAG, "onActivityResult: " + mImagePaths.get(i));
                    String s = BitmapUtil.compressImage(mImagePaths.get(i));
                    file = new File(s);


                    // order is true at every check, because the loop sets it back to true each
                    // time. So every compressed file is queued.
                    if (order) {

                        order = false;
                        objects.add(file);
                    }
                    order = true;
                }
                // The whole selection goes to one sequential upload chain.
                CameraUpdataFiles(objects);
            }
        }
        if (requestCode == 14 && resultCode == 16 && data != null) {

            phonename = data.getStringArrayListExtra("phonename");

            phone = data.getStringArrayListExtra("phone");
            if (phone != null) {
                Log.d(TAG, "onActivityResult: " + phonename);
                Log.d(TAG, "onActivityResult: " + phone);
                stringBuffer.setLength(0);
                for (int i = 0; i < phone.size(); i++) {
                    // For an entry such as "name:123]", phoneNumber becomes "name:123", and the
                    // last colon part, "123]", is what gets appended.
                    phoneNumber = phone.get(i).replace("]", "");

                    split = phone.get(i).split(":");

                    // stringBuffer is cleared before the loop, so a second selection replaces the
                    // numbers of the first. The number is the part after "nickname:".
                    stringBuffer.append(split[split.length - 1] + ",");

                    Log.d(TAG, "onActivityResult: " + phoneNumber);
                }
                // Shows the chosen names in list form, for example "发给[A, B]", in the highlight
                // color.
                SendToWhoText.setText("发给" + phonename);
                SendToWhoText.setTextColor(getResources().getColor(R.color.color_blue3));
            }
        }

    }

    /**
     * Broadcasts a media scan of the file so the new photo appears in the device gallery.
     */
    public static void updateGallery(Context context, String file) {
        Intent in = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        in.setData(Uri.fromFile(new File(file)));
        context.sendBroadcast(in);
    }

    /**
     * Uploads the picked files one after another. concatMap waits for each response before sending
     * the next file, so the paths enter the grid in selection order.
     */
    @SuppressLint("CheckResult")
    private void CameraUpdataFiles(ArrayList<File> files) {
        Retrofit retrofitHttpClient = OkHttpManager.getRetrofitHttpClient();
        ObservedApis observedApis = retrofitHttpClient.create(ObservedApis.class);

        // The subscription is kept in disposable so that onDestroy can cancel uploads still
        // running.
        disposable = Observable.fromIterable(files)
                .concatMap(new Function<File, ObservableSource<UploadpicturesBean>>() {
                    @Override
                    public ObservableSource<UploadpicturesBean> apply(File file) throws Exception {
                        RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), image);
                        // Each request carries the file part plus the shared token, timestamp and
                        // sign parts from cameramap.
                        return observedApis.postImage2(part, cameramap);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadpicturesBean>() {
                    @Override
                    public void accept(UploadpicturesBean uploadpicturesBean) throws Exception {
                        String path = uploadpicturesBean.getResponse().getPath();
                        // Inserts in front of the last cell, the "add" placeholder. For example,
                        // [p1, add] gets the new path at index 1.
                        int position = CreatedynamicsActivity.this.createImageAdapter.getList().size() - 1;
                        CreatedynamicsActivity.this.createImageAdapter.getList().add(position, path);
                        CreatedynamicsActivity.this.createImageAdapter.notifyItemInserted(position);
                        // Position 8 means the ninth photo just went in. The list is then ten
                        // long, and removing "add" leaves nine photos and no add cell.
                        if (position == 8) {
                            CreatedynamicsActivity.this.createImageAdapter.getList().remove("add");
                            CreatedynamicsActivity.this.createImageAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An error ends the chain, so files after the failing one in this batch are
                    // not sent.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 拍照图片上传
     */
    @SuppressLint("CheckResult")
    private void CameraUpdataFile(File file) {
        // Uploads the single compressed camera shot with the same cameramap parts. It inserts the
        // returned path exactly as the batch upload does.
        Retrofit retrofitHttpClient = OkHttpManager.getRetrofitHttpClient();
        ObservedApis observedApis = retrofitHttpClient.create(ObservedApis.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The upload runs on the IO scheduler and its result is handled on the main thread, where
        // the adapter may be touched.
        observedApis.postImage2(part, cameramap).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new io.reactivex.Observer<UploadpicturesBean>() {

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload is only logged. The grid is left unchanged.
                        Log.d(TAG, "onError:===> " + e);
                    }
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadpicturesBean uploadpicturesBean) {
                        String path = uploadpicturesBean.getResponse().getPath();
                        Log.d(TAG, "onNext: " + path);
                        // Same placement as the batch upload: just before the placeholder. At the
                        // ninth photo the placeholder is dropped.
                        int position = CreatedynamicsActivity.this.createImageAdapter.getList().size() - 1;
                        CreatedynamicsActivity.this.createImageAdapter.getList().add(position, path);
                        CreatedynamicsActivity.this.createImageAdapter.notifyItemInserted(position);
                        if (position == 8) {
                            CreatedynamicsActivity.this.createImageAdapter.getList().remove("add");
                            CreatedynamicsActivity.this.createImageAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Sets order back to true after the single upload finishes.
                        order = true;

                    }
                });
    }

    //发看权限
    private void showPopup(View view) {
        // Bottom sheet for visibility. The choice changes both the label and publicFlag, and
        // publicFlag is sent on the next submit.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(createContent.getWindowToken(), 0); //强制隐藏键盘
        LayoutInflater.from(this).inflate(R.layout.is_public_popup, null, false);

        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.is_public_popup)
                .setGravity(Gravity.BOTTOM)
                .setScreenWidthAspect(this, 1.0f)
                .setScreenHeightAspect(this, 0.16f)
                .setDialogAnimationRes(R.style.animate_dialog)
                .addOnClickListener(R.id.is_public, R.id.is_private)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.is_public:
                                // 1 is sent for public, 0 for private, in is_public.
                                publicFlag = 1;
                                isPublic.setText("公开");
                                tDialog.dismiss();
                                break;
                            case R.id.is_private:

                                publicFlag = 0;
                                isPublic.setText("不公开");
                                tDialog.dismiss();
                                break;
                            default:
                                break;
                        }

                    }
                })
                .create()
                .show();

    }


    /**
     * Handles a successful article post. It saves the growth value from the message, then either
     * finishes right away or first offers an SMS share when recipients were chosen.
     */
    @Override
    protected void netSuccess(Object data) {

        if (data instanceof CreatedymicsBean) {
            CreatedymicsBean createdymicsBean = (CreatedymicsBean) data;
            CreatedymicsBean.ResponseBean response = createdymicsBean.getResponse();

            //跳转到分享
            String msg = response.getMsg();

            if (!msg.equals("")) {
                // The message is split on "成长值" and piece 1 is kept. For "获得成长值10" that gives
                // "10".
                String[] numbers = msg.split("成长值");

                growthParts = numbers[1].split("成长值");
                Log.d(TAG, "成长值: " + growthParts[0]);
                // 存储当日第一篇作品的成长值
                String key = "today_first_time_send" + userId;
                // The growth value is stored with the key "today_first_time_send" plus the user
                // id, so each user has their own entry.
                kv.encode(key,growthParts[0]);
            }

            // This intent only carries the result extras: "a" = 1, plus "num" when the message
            // held a growth value. It goes back with result code 10.
            Intent intent = new Intent(CreatedynamicsActivity.this, MyHomeFragment.class);
            if (phoneNumber == null) {
                intent.putExtra("a", 1);
                if (!response.getMsg().equals("")) {
                    intent.putExtra("num", growthParts[0]);
                }
                setResult(10, intent);
                finish();
            }

            // Spaces are removed from the recipient list. It stays empty when no recipient was
            // picked, so the share dialog is skipped.
            String substring = stringBuffer.toString().replaceAll(" ", "");
            Log.d(TAG, "onViewClicked: " + substring);

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Every button closes the dialog, so the dismiss listener also runs after either
            // button. The positive button sets result 10 itself before finishing.
            if (!substring.equals("")) {
                // Offers to open the SMS app for the recipients. Every path out of the dialog sets
                // result 10 and finishes.
                new AlertDialog.Builder(this).setTitle("提示")
                        .setMessage("是否通过短信将这条家时分享给家人")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // smsto: takes the comma-joined numbers, for example
                                // "smsto:111,222,". The message is therefore addressed to every
                                // recipient.
                                Uri uri = Uri.parse("smsto:" + substring);
                                Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                                // The SMS body holds today's date and the new article's id from
                                // the response, so the link opens this post.
                                i.putExtra("sms_body", "[" + year + "年" + month + "月" + day + "日" + "]" + "想你了，我有一条家时私信给你，这一刻，只愿和你分享，点击http://share.example/share.html?article_id=" + createdymicsBean.getResponse().getId() + " " + "到【家时APP】查看详情");

                                startActivity(i);

                                if (!response.getMsg().equals("")) {
                                    intent.putExtra("num", growthParts[0]);
                                }
                                intent.putExtra("a", 1);
                                setResult(10, intent);
                                finish();
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                intent.putExtra("a", 1);
                                if (!response.getMsg().equals("")) {
                                    intent.putExtra("num", growthParts[0]);
                                }
                                setResult(10, intent);
                               finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                intent.putExtra("a", 1);
                                if (!response.getMsg().equals("")) {
                                    intent.putExtra("num", growthParts[0]);
                                }
                                setResult(10, intent);
                                finish();
                            }
                        })
                        .create().show();
            } else {
                // No recipients: return the result and close without a dialog.
                intent.putExtra("a", 1);
                if (!response.getMsg().equals("")) {
                    intent.putExtra("num", growthParts[0]);
                }
                setResult(10, intent);
                finish();
            }


        }


    }

    @SuppressLint("NewApi")
    @Override
    protected void netFailed(Object data) {
        Log.i(TAG, "netFailed: " + data);
        // A refused or failed post can be sent again.
        isoncl = true;

    }


    /**
     * Click routing for recipients, back, submit, visibility and topic. Submit sends the article
     * and, when recipients exist, a family request.
     */
    @OnClick({R.id.SendToWho, R.id.back, R.id.finish, R.id.is_public,R.id.tv_add_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.SendToWho://添加发送人
                // Passes the earlier choice along. The reply comes back with request 14 and result
                // 16.
                Intent intent = new Intent(this, FamilyActivity.class);
                intent.putStringArrayListExtra("phone", phone);
                intent.putStringArrayListExtra("phonename", phonename);
                startActivityForResult(intent, 14);
                break;

            case R.id.back:
                finish();
                break;
            case R.id.finish:
                // isoncl becomes false on submit and true again only when the post fails, so a
                // sent post goes once.
                if(!isoncl)return;

                hashMap.put("article_body", createContent.getText().toString());
                // A size above 1 means at least one photo besides the placeholder. The copy keeps
                // image itself intact.
                if (image.size() > 1) {
                    ArrayList<String> picked = new ArrayList<>(image);
                    picked.remove("add");
                    // Turns the list into comma-separated paths. For example, [p1, p2] becomes
                    // "p1, p2", and "null, " entries are dropped.
                    String replace = picked.toString().replace("]", "").replace("[", "").replace("null, ", "");
                    Log.d(TAG, "onViewClicked: " + replace);
                    hashMap.put("article_img", replace);
                } else {
                    hashMap.put("article_img", "");
                }
                if (phoneNumber == null) {
                    hashMap.put("send_to_who", "");
                } else {
                    String substring = stringBuffer.toString().replaceAll(" ", "");
                    // Drops the trailing comma: "111,222," becomes "111,222".
                    String s = substring.substring(0, substring.length() - 1);
                    Log.d(TAG, "onViewClicked: " + s);
                    hashMap.put("send_to_who", s);
                }

                hashMap.put("is_public", publicFlag);
                hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                hashMap.put("token", token);

                hashMap.put("topic_name", topicName);
                // The signature is computed before "sign" itself is put into the map.
                String sign = ParamsUtils.getSign(hashMap);
                hashMap.put("sign", sign);
                doPostDatas("user/create_jiashi_article", hashMap, CreatedymicsBean.class);


                // split is set only by a recipient result. Part 1 of the last recipient entry is
                // sent as phone_number in a separately signed request.
                if (split != null) {
                    HashMap<String, Object> startparams = new HashMap<>();

                    startparams.put("token", token);
                    startparams.put("phone_number", split[1]);
                    startparams.put("timestamp", ParamsUtils.getTimeStamp());
                    String startsign = ParamsUtils.getSign(startparams);
                    startparams.put("sign", startsign);
                    doPostDatas("user/add_family_request", startparams, AddFamilyRequestBean.class);
                }
                // Set after both requests are queued. Only netFailed sets it back to true.
                isoncl = false;

                break;
            case R.id.is_public:
                showPopup(view);
                break;
            case R.id.tv_add_topic: // 添加话题
                // The chosen topic comes back through the LiveEventBus observer registered in
                // initView, not through an activity result.
                startActivity(new Intent(this, TopicSelectActivity.class));
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears all sticky events on the default EventBus and unregisters this activity. The
        // batch upload is then cancelled if it is still running.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

    }

    // 调用短信接口
    public static void sendSmsWithBody(Context mActivity, String number, String message) {
        // Opens the SMS app addressed to number, with message filled in as the body.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", message);
        mActivity.startActivity(intent);
    }
}
