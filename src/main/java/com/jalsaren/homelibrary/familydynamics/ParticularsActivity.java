/*
 * Shows one family-feed post in detail: the saved token and user id are read, the article id is
 * taken from a deep-link path or an intent extra, and requests go out for a footstep record, the
 * post detail and the first page of comments. Every reply comes back through netSuccess, which
 * branches on the type of the parsed object to fill the header, voice and video blocks, the
 * attached book, bookmark, link or quoted-post card, the read-status labels, the comment list and
 * the collect-folder list. Likes, comments, replies, deletions, collecting and sharing first pass
 * the login gate isTokenEmpty, then post through doPostDatas. Back navigation returns the like
 * state, comment change and list position to the caller, with a result code chosen from the launch
 * extra.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.base.ObservedApis;
import com.jalsaren.homelibrary.bean.AddFootBean;
import com.jalsaren.homelibrary.bean.BaseData;
import com.jalsaren.homelibrary.bean.BookMarkBean;
import com.jalsaren.homelibrary.bean.CollectPublicData;
import com.jalsaren.homelibrary.bean.CommentBean;
import com.jalsaren.homelibrary.bean.CreateCommentBean;
import com.jalsaren.homelibrary.bean.DeleteCommentBean;
import com.jalsaren.homelibrary.bean.DicoverBean;
import com.jalsaren.homelibrary.bean.FolderBean;
import com.jalsaren.homelibrary.bean.FolderData;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.bean.LikeBean;
import com.jalsaren.homelibrary.bean.ParticularsBean;
import com.jalsaren.homelibrary.bean.PersonalDataBean;
import com.jalsaren.homelibrary.bean.ReadBean;
import com.jalsaren.homelibrary.bean.ShareData;
import com.jalsaren.homelibrary.bean.TheBookDetailsBean;
import com.jalsaren.homelibrary.bean.UserInfo;
import com.jalsaren.homelibrary.collector.AllGoodArticleWebActivity;
import com.jalsaren.homelibrary.discover.TopicActivity;
import com.jalsaren.homelibrary.familydynamics.createdynamics.PartiAdapter;
import com.jalsaren.homelibrary.familylibraries.MoreNotesActivity;
import com.jalsaren.homelibrary.familylibraries.TheBookDetailsActivity;
import com.jalsaren.homelibrary.familylibraries.VideoPlayActivity;
import com.jalsaren.homelibrary.familylibraries.listenbook.AudioPlayer;
import com.jalsaren.homelibrary.login.LoginActivity;
import com.jalsaren.homelibrary.login.OauthActivity;
import com.jalsaren.homelibrary.my.MyFragment;
import com.jalsaren.homelibrary.my.OtherActivity;
import com.jalsaren.homelibrary.my.SetMessage;
import com.jalsaren.homelibrary.util.DialogUtil;
import com.jalsaren.homelibrary.util.DoPostUtil;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.RoundImageView;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jalsaren.homelibrary.util.SwitchButton;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tencent.mmkv.MMKV;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Most handlers here read the response field, which is only set once the detail reply has arrived,
 * so any handler attached inside the detail branch of netSuccess can rely on it. The comment list,
 * page counter, reply target and result flags are shared between initData, netSuccess and the
 * click handlers.
 */
public class ParticularsActivity extends BaseActivity {
    private static final String TAG = "ParticularsActivity";
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.VoiceBook)
    ImageView VoiceBook;
    @BindView(R.id.allgood_image)
    ImageView allgoodImage;
    @BindView(R.id.recordImg)
    ImageView recordImg;
    @BindView(R.id.recordTv)
    TextView recordTv;
    @BindView(R.id.recordLayout)
    LinearLayout recordLayout;
    @BindView(R.id.videoImg)
    ImageView videoImg;
    @BindView(R.id.particula_vp)
    ViewPager particulavp;
    @BindView(R.id.videoLayout)
    FrameLayout videoLayout;
    @BindView(R.id.dynamicRl)
    RecyclerView dynamicRl;
    @BindView(R.id.dynamicTv)
    TextView dynamicTv;
    @BindView(R.id.dynamicLl)
    LinearLayout dynamicLl;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.read)
    TextView read;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.unRead)
    TextView unRead;
    @BindView(R.id.comment_ed)
    EditText commentEd;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.send_comment)
    TextView sendComment;
    @BindView(R.id.zan_count)
    TextView zanCount;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.yinhao)
    ImageView yinhao;
    @BindView(R.id.bulb)
    ImageView bulb;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.goodarticle_title)
    TextView goodarticleTitle;
    @BindView(R.id.good_article)
    RelativeLayout goodArticle;
    @BindView(R.id.book)
    RelativeLayout book;
    @BindView(R.id.L_body)
    RecyclerView comment;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.iv_headimage)
    RoundImageView ivHeadimage;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.libraries_author)
    TextView librariesAuthor;
    @BindView(R.id.libraries_title)
    TextView librariesTitle;
    @BindView(R.id.libraries_image)
    ImageView librariesImage;
    @BindView(R.id.libraries_brief_introduction)
    TextView librariesBriefIntroduction;
    @BindView(R.id.delete_bt)
    Button deleteBt;
    @BindView(R.id.delete_bg)
    View deleteBg;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.topic)
    TextView topic;
    @BindView(R.id.follow)
    TextView follow;
    private AudioPlayer autoPlayer;
    private CommentAdapter commentAdapter;
    /**
     * Zero-based comment page index. initData fetches page 0, each load-more raises it before
     * asking for the next page, and posting a comment resets it to 0 so the next load-more asks
     * for page 1 again.
     */
    private int page;
    /**
     * 0 means not yet known. initView fills it from the deep-link path first and reads the intent
     * extra only while it is still 0.
     */
    private int article_id = 0;
    /**
     * When non-null, the next send posts a reply carrying comment_id instead of article_id. The
     * reply listener sets it and the send handler clears it right after posting.
     */
    private String commentId = null;
    private String id;
    private String token;
    private HashMap<String, Object> hashMap;
    /**
     * The last article detail. It is set in the detail branch of netSuccess and read later by the
     * like, share, avatar, follow and book-detail code, so share returns early while it is still
     * null.
     */
    private ParticularsBean.ResponseBean response;
    /**
     * Like state handed back on exit. It starts at 2 and the like button sets it to 1 or 0, so 2
     * tells the caller the user never touched it.
     */
    private int zanState = 2;
    /**
     * Becomes true when the detail's closeComment equals "1"; the send handler then refuses to
     * post and only clears the input.
     */
    private boolean isCommentClosed = false;
    /**
     * Read from the extra keyed "101". The value 101 gives result code 201, 102 gives 202, and
     * anything else gives 200.
     */
    private int sourceMode;
    /**
     * Comment change reported to the caller: 2 when untouched, 1 after a comment was created, 0
     * after one was deleted. The most recent event wins, so create-then-delete reports 0.
     */
    private int comments = 2;
    private CollectAdapter collectAdapter;
    /**
     * Image paths from the latest setImageRecycler call. Both the post's own grid and the
     * quoted-post preview call it, so whichever ran last owns this list, and share reads its first
     * entry as the thumbnail.
     */
    private ArrayList<String> strings;

    private ArrayList<String> image;
    private ArrayList<CommentBean.Data> data;
    private RecyclerView collectRecycler;

    private TDialog collectDialog;
    private TextView saveTv;
    private TextView saveTv1;
    private EditText createEdit;
    /**
     * The caller's list position, -1 when the extra is absent. It goes back in the result, and
     * after deleting the post it is sent on the delete event bus; with -1 a plain update event is
     * posted instead.
     */
    private int position;
    /**
     * Tells netSuccess which request a BaseData reply belongs to. It is set to the delete marker
     * before the post is deleted; any other BaseData reply, such as the one from creating a
     * folder, triggers a reload of the folder list.
     */
    private String BaseDataType = "";
    private TDialog delDialog;
    /**
     * Row index and comment id stored by showDelDialog, because the delete dialog is built once
     * and its click handler reads these fields rather than captured values.
     */
    private int delPosition;
    private int delId;
    private TDialog createDialog;
    /**
     * Topic id from the detail; the topic tap handler passes it on. It stays 0 when the post has
     * no topic, but the topic view is hidden in that case.
     */
    private int topicId;
    /**
     * Built on the first share tap and reused afterwards, so later changes to the content or book
     * title do not reach it.
     */
    private ShareData shareData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_particulars2;
    }

    /**
     * Binds views, sets a light full-screen status bar on API 23 and above, resolves the article
     * id, records a footstep, and wires the keyboard behaviour and the delete-post controls. It
     * runs before initData, which relies on token, id and article_id being set here.
     */
    @Override
    protected void initView() {
        // The @BindView fields are null until this bind, so every view access below has to come
        // after it.
        ButterKnife.bind(this);
        //透明通知栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //全屏并去掉系统黑色半透明状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.StatusBarLightMode(this);
        }
        // The full-screen image pager stays hidden until an image is tapped; onKeyDown checks
        // isShown to decide whether back closes the pager or leaves the screen.
        particulavp.setVisibility(View.INVISIBLE);
        // An empty token means the user is a guest. isTokenEmpty reads this value to send guests
        // to a login screen before any action.
        SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
        token = user.getString("token", "");
        id = user.getString("id", "");
        Intent intent = getIntent();
        // For a deep link the first path segment is taken as the id, for example a path "/123"
        // gives 123. A missing or non-numeric segment throws, the exception is printed, and
        // article_id stays 0, so the extra is tried next.
        Uri data = intent.getData();
        if (data != null)
            try {
                String article_id = data.getPathSegments().get(0);
                if (article_id != null)
                    this.article_id = Integer.parseInt(article_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        if (article_id == 0) {
            article_id = intent.getIntExtra("article_id", 0);
        }
        // Both extras are only read here and are used again on exit to build the result.
        position = intent.getIntExtra("position", -1);
        sourceMode = intent.getIntExtra("101", 0);
        comment.setLayoutManager(new LinearLayoutManager(this));
        autoPlayer = AudioPlayer.getInstance(this);
        image = new ArrayList<>();
        this.data = new ArrayList<>();
        // Footstep request. ParamsUtils.getSign is given the map as it stands, so sign is put
        // last; a key added after it would not take part in the signature. The same order is kept
        // in every signed map in this class.
        HashMap<String, Object> map = new HashMap<>();
        map.put("article_id", article_id);
        map.put("link", 0);
        map.put("step_from", 1);
        map.put("cntindex", 0);
        map.put("token", token);
        map.put("timestamp", ParamsUtils.getTimeStamp());
        map.put("sign", ParamsUtils.getSign(map));
        // The AddFootBean reply reaches netSuccess, which takes no further action on it.
        doPostDatas("user/create_footsteps", map, AddFootBean.class);
        // With show_keyboard the input gets focus and the soft keyboard at once, for callers that
        // open the screen in order to comment.
        boolean show_keyboard = intent.getBooleanExtra("show_keyboard", false);
        if (show_keyboard) {
            commentEd.setFocusable(true);
            commentEd.setFocusableInTouchMode(true);
            commentEd.requestFocus();
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(commentEd, 0);
        } else {
            // Otherwise focus is parked on the send button so the input does not take it and raise
            // the keyboard on entry. A later tap on the input only turns focus on when the input
            // is not yet focusable, and guests are sent to log in first.
            sendComment.requestFocus();
            commentEd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isTokenEmpty()) return;
                    if (!commentEd.isFocusable()) {
                        commentEd.setFocusable(true);
                        commentEd.setFocusableInTouchMode(true);
                        commentEd.requestFocus();
                        InputMethodManager imm1 = (InputMethodManager) commentEd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm1.showSoftInput(commentEd, 0);
                    }
                }
            });
        }

        // The delete icon is only made visible for the author in netSuccess. Tapping it fades in
        // the delete button and a dim backdrop through a transition on rl; tapping the backdrop
        // hides both again.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTokenEmpty()) return;
                TransitionManager.beginDelayedTransition(rl);
                deleteBt.setVisibility(View.VISIBLE);
                deleteBg.setVisibility(View.VISIBLE);
            }
        });
        deleteBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTokenEmpty()) return;
                TransitionManager.beginDelayedTransition(rl);
                deleteBt.setVisibility(View.GONE);
                deleteBg.setVisibility(View.GONE);
            }
        });
        // The marker is set before posting so the BaseData reply is recognised as a post deletion
        // and not as a folder creation. Unlike most requests here, token, timestamp and sign are
        // not added by hand; the map goes through getDataMap from the base class.
        deleteBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTokenEmpty()) return;
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("article_id", article_id);
                BaseDataType = "POST_DELETE_JIASHI_ARTICLE";
                doPostDatas("user/delete_jiashi_article", getDataMap(hashMap), BaseData.class);

            }
        });


    }


    /**
     * Attaches the input watcher, posts the detail request and the first comment page, and turns
     * on load-more paging. The comment adapter is built around the shared data list, so later
     * addAll and clear calls on that list show up after a notify.
     */
    @Override
    protected void initData() {
        commentEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "beforeTextChanged: " + before);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // These two lines run on every change; when the text becomes empty the branch
                // below overrides them. Non-empty text gives the taller padded box (20, 8, 0, 150)
                // with the second background, hides like, count, share and collect, and shows
                // send. Empty text restores the compact box (25, 30, 0, 30) and the icons.
                commentEd.setPadding(20, 8, 0, 150);
                commentEd.setBackground(getResources().getDrawable(R.drawable.news_page_15));
                if (s.length() > 0) {
                    zanCount.setVisibility(View.GONE);
                    like.setVisibility(View.GONE);
                    share.setVisibility(View.GONE);
                    collect.setVisibility(View.GONE);
                    sendComment.setVisibility(View.VISIBLE);
                } else if (s.length() == 0) {
                    share.setVisibility(View.VISIBLE);
                    collect.setVisibility(View.VISIBLE);
                    commentEd.setPadding(25, 30, 0, 30);
                    commentEd.setBackground(getResources().getDrawable(R.drawable.news_page_2));
                    sendComment.setVisibility(View.GONE);
                    zanCount.setVisibility(View.VISIBLE);
                    like.setVisibility(View.VISIBLE);
                }
                Log.d(TAG, "onTextChanged: count" + count);
                Log.d(TAG, "onTextChanged:before " + before);
                Log.d(TAG, "onTextChanged:s " + s);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d(TAG, "afterTextChanged: " + editable);


            }
        });
        // A tap on the root layout hides the keyboard; guests are sent to log in first and the
        // keyboard stays up.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTokenEmpty()) return;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
        });
        // Detail request; its ParticularsBean reply drives most of netSuccess. The hashMap field
        // is then replaced for the comment request below.
        hashMap = new HashMap<>();
        hashMap.put("article_id", article_id);
        hashMap.put("token", token);
        hashMap.put("timestamp", ParamsUtils.getTimeStamp());
        hashMap.put("sign", ParamsUtils.getSign(hashMap));
        doPostDatas("user/get_jiashi_article_detail", hashMap, ParticularsBean.class);
        commentAdapter = new CommentAdapter(data, this, id);
        comment.setAdapter(commentAdapter);
        // First comment page: page 0 with 15 items, the same limit load-more uses, so page n
        // covers items 15n to 15n+14 if the server pages that way.
        hashMap = new HashMap<>();
        hashMap.put("article_id", article_id);
        hashMap.put("limit", 15);
        hashMap.put("page", 0);
        hashMap.put("token", token);
        hashMap.put("timestamp", ParamsUtils.getTimeStamp());
        String commentSign = ParamsUtils.getSign(hashMap);
        hashMap.put("sign", commentSign);
        doPostDatas("user/get_jiashi_article_comments", hashMap, CommentBean.class);

        // Pull-to-refresh is off; only pulling up for more comments is active.
        SmartRefreshLayout.setEnableRefresh(false);
        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so the first load-more asks for page 1,
                // since initData already fetched page 0. A guest still advances the counter but
                // sends nothing.
                page++;
                HashMap<String, Object> map = new HashMap<>();
                map.put("article_id", article_id);
                map.put("limit", 15);
                map.put("page", page);
                map.put("token", token);
                map.put("timestamp", ParamsUtils.getTimeStamp());
                map.put("sign", ParamsUtils.getSign(map));
                if (!token.isEmpty())
                    doPostDatas("user/get_jiashi_article_comments", map, CommentBean.class);
                // The footer closes immediately; new rows show up when netSuccess appends the
                // reply and notifies the adapter again.
                SmartRefreshLayout.finishLoadMore();
                commentAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Back first closes the image pager when it is showing and stays on the screen. Otherwise the
     * like state, comment flag and position go back as the result and the activity finishes. The
     * key is consumed in both cases, so the default back handling never runs for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (particulavp.isShown()) {
                particulavp.setVisibility(View.GONE);
            } else {
                Log.d(TAG, "onKeyDown: ");
                Intent intent = getIntent();
                intent.putExtra("zan", zanState);
                intent.putExtra("comment", comments);
                intent.putExtra("position", position);
                // Example: launched with extra "101" equal to 101, the result code is 201; with
                // 102 it is 202; with no extra (0) it is 200.
                if (sourceMode == 101) {
                    setResult(201, intent);
                } else if (sourceMode == 102) {
                    setResult(202, intent);
                } else {
                    setResult(200, intent);
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The collect dialog is built on first use and kept. Its bind listener takes the two save
     * buttons, sets up the CollectAdapter and asks for the folder list; the FolderData reply fills
     * the adapter in netSuccess.
     */
    private void showCollectDialog() {
        if (collectDialog == null) {
            collectDialog = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_new_collect)  // 设置弹窗layoutId
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.5f)     // 设置弹窗背景暗度（0-1）,0为完全透明，1则是黑色不透明
                    .setScreenWidthAspect(this, 1.0f)   // 用于设置 dialog 的宽度为屏幕的百分之多少
                    .setScreenHeightAspect(this, 0.78f)   // 用于设置 dialog 的高度为屏幕的百分之多少(界面过高时可使用此方法自适应屏幕)

                    .setDialogAnimationRes(R.style.animate_dialog)  // 设置dialog 进入动画与退出动画
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            saveTv = viewHolder.getView(R.id.save);
                            saveTv1 = viewHolder.getView(R.id.save1);
                            // The save buttons start unclickable; CollectAdapter.HelperBindData
                            // enables and colours them once a folder row is selected, so a save
                            // always has a chosen folder.
                            saveTv.setClickable(false);
                            saveTv1.setClickable(false);
                            TextView title = viewHolder.getView(R.id.title);
                            title.setText("收藏动态");
                            collectRecycler = viewHolder.getView(R.id.collect_recycler);
                            collectRecycler.setLayoutManager(new LinearLayoutManager(ParticularsActivity.this));
                            collectAdapter = new CollectAdapter(ParticularsActivity.this);
                            collectRecycler.setAdapter(collectAdapter);
                            // Guests get an empty folder list because the request is skipped.
                            if (!token.equals(""))
                                doPostDatas("user/get_fav_folds", getDataMap(), FolderData.class);
                        }
                    })
                    .addOnClickListener(R.id.cancel, R.id.save, R.id.save1, R.id.create)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.cancel:
                                    tDialog.dismiss();
                                    break;
                                // Both save buttons send the same request. add_to_mine and
                                // is_public come from the selected row's switches as "1" or "0",
                                // fav_comment from its message box, and fold_id from the chosen
                                // folder. The collect icon and the toast change before any reply
                                // arrives.
                                case R.id.save:
                                case R.id.save1:
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("token", token);
                                    hashMap.put("article_id", article_id);
                                    hashMap.put("favorite_from", 1);
                                    hashMap.put("tag", "1");
                                    hashMap.put("favorite_link", "");
                                    hashMap.put("add_to_mine", collectAdapter.getSwitch1());
                                    hashMap.put("is_public", collectAdapter.getSwitch());
                                    hashMap.put("fav_comment", collectAdapter.getMessage());
                                    hashMap.put("fold_id", collectAdapter.getCheckId());
                                    hashMap.put("cntindex", "");
                                    hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                                    hashMap.put("sign", ParamsUtils.getSign(hashMap));
                                    Log.d(TAG, "onClick: " + hashMap.toString());
                                    doPostDatas("user/create_favorites", hashMap, CollectPublicData.class);
                                    collect.setImageResource(R.mipmap.no_collect);
                                    Toast.makeText(ParticularsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                    tDialog.dismiss();
                                    break;
                                case R.id.create:
                                    showCreateDialog();
                                    break;
                            }
                        }
                    })
                    .create();
        }
        collectDialog.show();

    }


    /**
     * Single sink for every reply. The first chain handles collect, BaseData, folder list and
     * detail replies as alternatives; the checks after it are independent, and the comment-like
     * listener is attached again on every call whatever the reply type.
     */
    @Override
    protected void netSuccess(Object object) {
        if (object instanceof CollectPublicData) {
            CollectPublicData publicData = (CollectPublicData) object;
            DicoverBean.ResponseBean responseBean = new DicoverBean.ResponseBean();
            // After a collect succeeds, a feed item is assembled from the stored user_info, the
            // returned article id and the typed message, then an update event with a null payload
            // is posted. getMessage reads the message box cached when a folder row was tapped,
            // which the save buttons already require.
            UserInfo userInfo = kv.decodeParcelable("user_info", UserInfo.class);
            responseBean.setId(publicData.getResponse().getArticle_id());
            responseBean.setUser_id(userInfo.getId());
            responseBean.setSex(userInfo.getSex());
            responseBean.setNickname(userInfo.getNickname());
            responseBean.setAvatar_img(userInfo.getAvatar_img());
            responseBean.setZan_status("1");
            responseBean.setComment_count(0);
            if (!collectAdapter.getMessage().isEmpty()) {
                responseBean.setArticle_body(collectAdapter.getMessage());
            }
            DicoverBean.ResponseBean.FavBean favBean = new DicoverBean.ResponseBean.FavBean();
            favBean.setArticle_id(String.valueOf(article_id));
            favBean.setCntindex("0");
            responseBean.setFav(favBean);
            LiveEventBus.get("activity_particulars_update").post(null);
        } else if (object instanceof BaseData) {
            // A delete reply with code 0 notifies the list (by position when known, else a general
            // update) and closes the screen; any other code shows the server message. BaseData
            // replies from other requests reload the folder list.
            if (BaseDataType.equals("POST_DELETE_JIASHI_ARTICLE")) {
                BaseData baseData = (BaseData) object;
                if (baseData.getCode() == 0) {
                    if (position != -1)
                        LiveEventBus.get("activity_particulars_del").post(position);
                    else
                        LiveEventBus.get("activity_particulars_update").post(null);
                    finish();
                } else {
                    ToastUtil.showToast(this, baseData.getMessage());
                }
            } else {
                doPostDatas("user/get_fav_folds", getDataMap(), FolderData.class);
            }
        } else if (object instanceof FolderData) {
            // The first two folders from the server are dropped before display, so the list needs
            // at least two entries; with fewer, remove(0) throws. After the removal, adapter row 1
            // is the one labelled as shared with family.
            FolderData folderData = (FolderData) object;
            folderData.getResponse().remove(0);
            folderData.getResponse().remove(0);
            collectAdapter.setListAll(folderData.getResponse());
        } else if (object instanceof ParticularsBean) {
            // Detail reply: fills the header, media blocks, one attachment card, read status,
            // follow button and share text, and attaches handlers that read the response field.
            response = ((ParticularsBean) object).getResponse();
            List<ParticularsBean.ResponseBean.ReadStatusBean> read_status =
                    response.getRead_status();

            nickname.setText(response.getNickname());
            time.setText(response.getCreated_at());
            // An empty title or body hides its view; the title may be hidden again further down
            // once its prefixes are stripped.
            if (response.getArticle_title().equals("")) {
                title.setVisibility(View.GONE);
            }
            if (response.getArticle_body().equals("")) {
                content.setVisibility(View.GONE);
            }
            String closeComment = response.getCloseComment();
            Log.e(TAG, "closeComment:" + closeComment);
            if (closeComment.equals("1")) {
                isCommentClosed = true;
            }

            // The topic name is HTML-escaped before being put after a coloured "#", so markup
            // inside a name shows as text. Without a topic name the view is hidden and topicId
            // stays 0.
            if (response.getTopic_name() != null) {
                String text = "<font color=\"#18c4d3\">#</font>" + TextUtils.htmlEncode(response.getTopic_name());
                topic.setText(Html.fromHtml(text));
                topicId = response.getTopic_id();
            } else {
                topic.setVisibility(View.GONE);
            }
            // Voice post: the GIF is loaded and stopped after 500 ms so it shows a still frame. A
            // throwaway MediaPlayer only reads the clip's length and is released on prepare or on
            // error. Until it prepares, no click handler exists, so tapping the voice block does
            // nothing.
            if (!response.getArticle_voice().equals("")) {
                recordLayout.setVisibility(View.VISIBLE);
                Glide.with(this).asGif().load(R.mipmap.record_play).into(recordImg);
                recordImg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ((GifDrawable) recordImg.getDrawable()).stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 500);
                try {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(ImgUtil.getUrl(response.getArticle_voice()));
                    mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                        mp.release();
                        return true;
                    });
                    // The label uses whole seconds by integer division, for example 12500 ms shows
                    // "12″". On tap the clip plays through AudioPlayer and the GIF runs for the
                    // same 12500 ms, then stops and the block becomes clickable again, which
                    // blocks repeat taps while playing.
                    mediaPlayer.setOnPreparedListener(mp -> {
                        long duration = mp.getDuration();
                        recordTv.setText(mp.getDuration() / 1000 + "″");
                        mp.release();
                        recordLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isTokenEmpty()) return;
                                recordLayout.setClickable(false);
                                autoPlayer.playLocalPath(ImgUtil.getUrl(response.getArticle_voice()));
                                ((GifDrawable) recordImg.getDrawable()).start();
                                view.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (recordImg != null) {
                                                ((GifDrawable) recordImg.getDrawable()).stop();
                                                recordLayout.setClickable(true);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, duration);
                            }
                        });
                    });
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                recordLayout.setVisibility(View.GONE);
            }
            // Video post: the thumbnail is loaded from the video path, and a tap opens the player
            // with the full URL from ImgUtil.getUrl.
            if (!response.getArticle_video().equals("")) {
                videoLayout.setVisibility(View.VISIBLE);
                ImgUtil.loadImg(this, response.getArticle_video(), videoImg);
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isTokenEmpty()) return;
                        Intent intent = new Intent(ParticularsActivity.this, VideoPlayActivity.class);
                        intent.putExtra("video_path", ImgUtil.getUrl(response.getArticle_video()));
                        startActivity(intent);
                    }
                });
            } else {
                videoLayout.setVisibility(View.GONE);
            }
            // Only the author sees the delete icon; the stored id defaults to "-1" so a missing id
            // never matches.
            if (response.getUser_id().equals(kv.decodeString("id", "-1"))) {
                delete.setVisibility(View.VISIBLE);
            }


            // The display title drops any of the three category prefixes, for example "动态：Trip"
            // becomes "Trip"; a title that is only a prefix ends up empty and is hidden.
            title.setText(response.getArticle_title().replace("动态：", "").replace("好文：", "").replace("好书：", ""));
            if (title.getText().length() == 0) title.setVisibility(View.GONE);
            zanCount.setText(response.getZan_count() + "");
            ImgUtil.loadAvatarCircleCrop(this, response.getAvatar_img(), ivHeadimage);
            content.setText(response.getArticle_body());
            // Sex "0" and "1" pick the two icons; any other value leaves the layout's image.
            if (response.getSex().equals("0")) sex.setImageResource(R.mipmap.nan);
            else if (response.getSex().equals("1")) sex.setImageResource(R.mipmap.nv);
            // A zan_status of "0" shows like2 in colour 9f, anything else shows no_like in colour
            // 7c. The like handler below flips between these same pairs and keeps response's
            // status in step.
            if (response.getZan_status().equals("0")) {
                like.setImageResource(R.mipmap.like2);
                zanCount.setTextColor(getResources().getColor(R.color.color_9f));
            } else {
                like.setImageResource(R.mipmap.no_like);
                zanCount.setTextColor(getResources().getColor(R.color.color_7c));
            }

            if (response.isShould_hide()) {
                background.setVisibility(View.GONE);
                bulb.setVisibility(View.GONE);
                read.setVisibility(View.GONE);
                unRead.setVisibility(View.GONE);


            } else {
                background.setVisibility(View.GONE);
                bulb.setVisibility(View.GONE);
                read.setVisibility(View.GONE);
                unRead.setVisibility(View.GONE);

            }

            // A body containing "markid" is a bookmark share. For example "Great chaptermarkid42"
            // shows "Great chapter", sends mark_id "42", shows the book card and hides the quote
            // mark and the image grid; the BookMarkBean reply fills the card.
            if (response.getArticle_body().indexOf("markid") != -1) {
                String[] split = response.getArticle_body().split("markid");
                content.setText(split[0]);
                book.setVisibility(View.VISIBLE);
                yinhao.setVisibility(View.GONE);
                rlv.setVisibility(View.GONE);
                HashMap<String, Object> hashMap1 = new HashMap<>();
                hashMap1.put("token", token);
                hashMap1.put("mark_id", split[1]);
                hashMap1.put("timestamp", ParamsUtils.getTimeStamp());
                hashMap1.put("sign", ParamsUtils.getSign(hashMap1));
                doPostDatas("user/get_book_mark", hashMap1, BookMarkBean.class);
            } else {
                // Book share: a non-zero cntindex field wins, otherwise the id is the text after
                // "cntindex" in the body. For example body "Nice readcntindex1001" with field 0
                // shows "Nice read" and requests book "1001". The id goes into a StringBuilder so
                // the click handler can capture one final reference filled in either branch.
                if (response.getArticle_body().indexOf("cntindex") != -1 || response.getCntindex() != 0) {
                    StringBuilder cntindex = new StringBuilder();
                    if (response.getCntindex() == 0) {
                        String[] split = response.getArticle_body().split("cntindex");
                        content.setText(split[0]);
                        Log.e(TAG, "netSuccess: " + split[1]);
                        cntindex.append(split[1]);
                    } else {
                        cntindex.append(response.getCntindex());
                    }
                    if (response.getArticle_title().startsWith("好书")) title.setVisibility(View.GONE);
                    if (response.getArticle_body().contains("cntindex")) {
                        content.setText(response.getArticle_body().split("cntindex")[0]);
                    }
                    book.setVisibility(View.VISIBLE);
                    rlv.setVisibility(View.GONE);
                    HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                    stringObjectHashMap.put("token", token);
                    stringObjectHashMap.put("cntindex", cntindex.toString());
                    stringObjectHashMap.put("timestamp", ParamsUtils.getTimeStamp());
                    stringObjectHashMap.put("sign", ParamsUtils.getSign(stringObjectHashMap));
                    doPostDatas("user/get_book_detail", stringObjectHashMap, TheBookDetailsBean.class);
                    book.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isTokenEmpty()) return;
                            Intent intent = new Intent(ParticularsActivity.this, TheBookDetailsActivity.class);
                            intent.putExtra("cntindex", cntindex.toString());
                            startActivity(intent);

                        }
                    });

                } else if (response.getArticle_body().indexOf("link") != -1 || !response.getFav_link().isEmpty()) {

                    // Link share: a non-empty fav_link wins, using the favourite title; otherwise
                    // the body is split, for example "Read thislinkXYZ" shows "Read this" with
                    // link "XYZ" and the card title copies the current title. Without an article
                    // image, setGoodLinkIcon chooses the icon, else the image loads with the
                    // default as fallback.
                    StringBuilder link = new StringBuilder();
                    if (!response.getFav_link().isEmpty()) {
                        content.setText(response.getFavorite_title());
                        goodarticleTitle.setText(response.getFavorite_title());
                        link.append(response.getFav_link());
                    } else {
                        String[] split = response.getArticle_body().split("link");
                        content.setText(split[0]);
                        goodarticleTitle.setText(title.getText().toString());
                        link.append(split[1]);
                    }
                    goodArticle.setVisibility(View.VISIBLE);
                    rlv.setVisibility(View.GONE);
                    if (response.getArticle_img().isEmpty())
                        setGoodLinkIcon(article_id, response.getArticle_title());
                    else
                        ImgUtil.loadImgWithEmpty(this, response.getArticle_img(),
                                allgoodImage, R.mipmap.haowen);
                    goodArticle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isTokenEmpty()) return;
                            Intent intent = new Intent(ParticularsActivity.this, AllGoodArticleWebActivity.class);
                            intent.putExtra("linkimage", response.getArticle_img());
                            intent.putExtra("link", link.toString());
                            intent.putExtra("title", title.getText().toString());
                            startActivity(intent);

                        }
                    });
                } else {
                    if (!response.getFav_link().isEmpty()) {
                        goodArticle.setVisibility(View.VISIBLE);
                        rlv.setVisibility(View.GONE);
                        content.setText(response.getFavorite_title());
                        goodarticleTitle.setText(response.getFavorite_title());
                        ImgUtil.loadImgWithEmpty(this, response.getFavorite_img(),
                                allgoodImage, R.mipmap.haowen);
                        goodArticle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isTokenEmpty()) return;
                                Intent intent = new Intent(ParticularsActivity.this, AllGoodArticleWebActivity.class);
                                intent.putExtra("linkimage", response.getFavorite_img());
                                intent.putExtra("link", response.getFav_link());
                                intent.putExtra("title", response.getFavorite_title());
                                startActivity(intent);
                            }
                        });
                    } else if (response.isIs_fav() && !response.getFav_id().isEmpty() && !response.getFav_id().equals("0") || !response.getArticle_id().isEmpty() && !response.getArticle_id().equals("0")) {
                        // Quoted-post preview. Since && binds tighter than ||, the branch runs
                        // when (is_fav with a fav_id other than empty and "0") or an article_id
                        // other than empty and "0". A guest with an empty token sends "1" as the
                        // token so the field is never empty.
                        dynamicLl.setVisibility(View.VISIBLE);
                        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                        if (token.equals("")) {
                            stringObjectHashMap.put("token", "1");
                        } else {
                            stringObjectHashMap.put("token", token);
                        }
                        // The quoted id is fav_id only when is_fav is true and fav_id is set and
                        // not "0"; for example is_fav true with fav_id "57" requests 57, otherwise
                        // article_id is used.
                        if (response.getFav_id().isEmpty() || response.getFav_id().equals("0") || !response.isIs_fav())
                            stringObjectHashMap.put("article_id", response.getArticle_id());
                        else
                            stringObjectHashMap.put("article_id", response.getFav_id());
                        stringObjectHashMap.put("timestamp", ParamsUtils.getTimeStamp());
                        stringObjectHashMap.put("sign", ParamsUtils.getSign(stringObjectHashMap));

                        // A separate Retrofit instance with no converter, so the body arrives as a
                        // raw ResponseBody and is parsed with Gson here. On Android, Retrofit runs
                        // enqueue callbacks on the main thread, which is why views are changed
                        // directly inside them.
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl("http://backend.example/api/")
                                .build();
                        retrofit.create(ObservedApis.class).postData7(stringObjectHashMap).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response1) {
                                try {
                                    if (response1.isSuccessful()) {
                                        String json = response1.body().string();
                                        if (json != null) {
                                            // This local response is the quoted post and hides the
                                            // field of the same name inside this callback. Its
                                            // images go through setImageRecycler, which replaces
                                            // strings, so share then uses the quoted post's first
                                            // image.
                                            ParticularsBean.ResponseBean response = new Gson().fromJson(json, ParticularsBean.class).getResponse();
                                            dynamicTv.setText(response.getArticle_body());
                                            if (!response.getArticle_img().equals("")) {
                                                dynamicRl.setVisibility(View.VISIBLE);
                                                setImageRecycler(response.getArticle_img(), dynamicRl);
                                            } else {
                                                dynamicRl.setVisibility(View.GONE);
                                            }
                                            dynamicLl.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (isTokenEmpty()) return;
                                                    Intent intent = new Intent(ParticularsActivity.this, ParticularsActivity.class);
                                                    // Opening the quoted post starts another instance of
                                                    // this screen with the id that was sent, converted
                                                    // back to int.
                                                    intent.putExtra("article_id", Integer.parseInt(Objects.requireNonNull(stringObjectHashMap.get("article_id")).toString()));
                                                    startActivity(intent);

                                                }
                                            });
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Log.e(TAG, "onFailure: " + t.getMessage());
                            }
                        });
                    }
                }
            }
            // Tapping like when zan_status is "0" sends status 1, sets the status to "1" and shows
            // count minus one; when it is "1" it sends status 0, sets "0" and shows count plus
            // one. For example count "5" at status "0" becomes "4" with zanState 1. The count is
            // parsed from the label, which was set from zan_count, and the UI changes without
            // waiting for the reply.
            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isTokenEmpty()) return;
                    HashMap<String, Object> hashMap6 = new HashMap<>();
                    hashMap6.put("status", 1);
                    hashMap6.put("token", token);
                    hashMap6.put("article_id", article_id);
                    hashMap6.put("timestamp", ParamsUtils.getTimeStamp());
                    hashMap6.put("sign", ParamsUtils.getSign(hashMap6));
                    if (response.getZan_status().equals("0")) {

                        doPostDatas("user/zan_jiashi_article_comment", hashMap6, HttpResult.class);

                        response.setZan_status("1");
                        like.setImageResource(R.mipmap.no_like);
                        zanState = 1;
                        zanCount.setTextColor(getResources().getColor(R.color.color_7c));
                        String substring = zanCount.getText().toString();
                        zanCount.setText((Integer.parseInt(substring) - 1) + "");
                    } else if (response.getZan_status().equals("1")) {
                        HashMap<String, Object> hashMap7 = new HashMap<>();
                        hashMap7.put("status", 0);
                        hashMap7.put("token", token);
                        hashMap7.put("article_id", article_id);
                        hashMap7.put("timestamp", ParamsUtils.getTimeStamp());
                        hashMap7.put("sign", ParamsUtils.getSign(hashMap7));
                        zanCount.setTextColor(getResources().getColor(R.color.color_9f));
                        doPostDatas("user/zan_jiashi_article_comment", hashMap7, LikeBean.class);
                        like.setImageResource(R.mipmap.like);
                        zanState = 0;
                        String substring1 = zanCount.getText().toString();
                        zanCount.setText((Integer.parseInt(substring1) + 1) + "");
                        response.setZan_status("0");
                    }
                }
            });


            // Status 1 names go to the read list and 0 to the unread list; other values are
            // skipped, and a non-numeric status throws here. List toString gives "[A, B]", and
            // stripping the brackets yields "A, B", which also removes any bracket inside a name.
            ArrayList<String> reads = new ArrayList<>();
            ArrayList<String> unreads = new ArrayList<>();
            for (ParticularsBean.ResponseBean.ReadStatusBean bean : read_status) {
                int status = Integer.valueOf(bean.getStatus());
                if (status == 1) {
                    reads.add(bean.getInvited_to_nickname());
                } else if (status == 0) {
                    unreads.add(bean.getInvited_to_nickname());
                }
            }
            String replace1 = reads.toString().replace("]", "").replace("[", "");
            Log.d(TAG, "replace1: " + replace1 + "reads.size" + reads.size());
            read.setText(replace1);
            unRead.setText("已读，" + unreads.size() + "人未读");

            // The read-status screen receives read entries first, each with setRead, then unread
            // entries with setUnRead, under the "read" extra together with the article id.
            unRead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isTokenEmpty()) return;
                    Intent intent1 = new Intent(ParticularsActivity.this, Read_unreadActivity.class);
                    ArrayList<ReadBean> unread = new ArrayList<>();
                    if (reads.size() > 0 && reads != null) {
                        for (String read : reads) {
                            Log.d("read", "已读: " + read);
                            ReadBean readBean = new ReadBean();
                            readBean.setRead(read);
                            unread.add(readBean);
                        }
                    }
                    if (unreads.size() > 0 && unreads != null) {
                        for (String read : unreads) {
                            Log.d("read", "未读: " + read);
                            ReadBean readBean = new ReadBean();
                            readBean.setUnRead(read);
                            unread.add(readBean);
                        }
                    }
                    intent1.putExtra("read", unread);
                    intent1.putExtra("article_id", article_id);
                    startActivity(intent1);

                }
            });

            // An empty image string hides the grid and the pager, but setImageRecycler still runs:
            // splitting "" on commas gives one empty path, so strings becomes [""], which is why
            // share checks that the first entry is non-empty.
            String article_img = response.getArticle_img();
            if (article_img.equals("")) {
                rlv.setVisibility(View.GONE);
                particulavp.setVisibility(View.GONE);
            }
            setImageRecycler(article_img, rlv);

            // Avatar and nickname behave alike: the current user's own id opens MyFragment, and
            // any other author opens OtherActivity with that user_id.
            ivHeadimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isTokenEmpty()) return;
                    if (kv.decodeString("id", "").equals(response.getUser_id()))
                        startActivity(new Intent(ParticularsActivity.this, MyFragment.class));
                    else {
                        Intent intent = new Intent(ParticularsActivity.this, OtherActivity.class);
                        intent.putExtra("user_id", response.getUser_id());
                        startActivity(intent);
                    }
                }
            });
            nickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isTokenEmpty()) return;
                    if (kv.decodeString("id", "").equals(response.getUser_id()))
                        startActivity(new Intent(ParticularsActivity.this, MyFragment.class));
                    else {
                        Intent intent = new Intent(ParticularsActivity.this, OtherActivity.class);
                        intent.putExtra("user_id", response.getUser_id());
                        startActivity(intent);
                    }
                }
            });
            // For someone else's post, the author's profile is fetched and the follow button only
            // appears when the viewer is not yet following. Confirming through
            // DialogUtil.changeFollowStatus with type "0" hides the button and shows a toast in
            // its success callback.
            if (!id.equals(response.getUser_id())) {
                DoPostUtil.INSTANCE.getPersonalData(this, response.getUser_id(), new Function1<PersonalDataBean, Unit>() {
                    @Override
                    public Unit invoke(PersonalDataBean personalData) {
                        if (!personalData.getResponse().isIs_following()) {
                            follow.setVisibility(View.VISIBLE);
                            follow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (isTokenEmpty()) return;
                                    HashMap<String, Object> hashMap0 = new HashMap<>();
                                    hashMap0.put("user_id", response.getUser_id());
                                    hashMap0.put("type", "0");
                                    DialogUtil.INSTANCE.changeFollowStatus(ParticularsActivity.this, getDataMap(hashMap0), response.getNickname(), new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            follow.setVisibility(View.GONE);
                                            ToastUtil.showToast(ParticularsActivity.this, "关注成功");
                                            return null;
                                        }
                                    });
                                }
                            });
                        }
                        return null;
                    }
                });
            }
            // A non-empty share_info is handed, with the body and nickname, to
            // DialogUtil.setCycleText together with the content view.
            if (!response.getShare_info().isEmpty()) {
                ShareData shareData = new ShareData();
                shareData.setShare_info(response.getShare_info());
                shareData.setArticle_body(response.getArticle_body());
                shareData.setNickname(response.getNickname());
                DialogUtil.INSTANCE.setCycleText(this, shareData, false, content);
            }
        }
        // An empty comment page marks the end of paging; a non-empty page is appended to the
        // shared list. With no comments at all the list is hidden and the count view shown. The
        // row listeners are reset on each non-empty page, which keeps them pointing at this
        // activity.
        if (object instanceof CommentBean) {

            List<CommentBean.Data> response = ((CommentBean) object).getResponse();
            if (response.isEmpty()) {
                SmartRefreshLayout.setNoMoreData(true);
            } else {
                data.addAll(response);
            }
            commentAdapter.notifyDataSetChanged();
            if (data.size() <= 0) {
                comment.setVisibility(View.GONE);
                count.setVisibility(View.VISIBLE);

            } else {
                commentAdapter.setOnDeleteListener(new CommentAdapter.OnDeleteListener() {
                    @Override
                    public void OnDeleteClick(int position, int id) {
                        // The delete callback only opens the confirmation dialog; the request and
                        // the row removal happen in showDelDialog.
                        showDelDialog(position, id);
                    }
                });
                // A tap on a commenter opens the user's own page when the id matches, otherwise
                // OtherActivity for that user; the listener below does the same for the user being
                // replied to, using re_user_id.
                commentAdapter.setOnMyListener(new CommentAdapter.OnMyListener() {
                    @Override
                    public void OnMyClick(int position, List<CommentBean.Data> data) {
                        if (isTokenEmpty()) return;
                        if (kv.decodeString("id", "").equals(data.get(position).getUser_id()))
                            startActivity(new Intent(ParticularsActivity.this, MyFragment.class));
                        else {
                            Intent intent = new Intent(ParticularsActivity.this, OtherActivity.class);
                            intent.putExtra("user_id", data.get(position).getUser_id());
                            startActivity(intent);
                        }
                    }
                });
                commentAdapter.setOnMyListener2(new CommentAdapter.OnMyListener2() {
                    @Override
                    public void OnMyClick(int position, List<CommentBean.Data> data) {
                        if (isTokenEmpty()) return;
                        if (kv.decodeString("id", "").equals(data.get(position).getRe_user_id()))
                            startActivity(new Intent(ParticularsActivity.this, MyFragment.class));
                        else {
                            Intent intent = new Intent(ParticularsActivity.this, OtherActivity.class);
                            intent.putExtra("user_id", data.get(position).getRe_user_id());
                            startActivity(intent);
                        }

                    }
                });
                // Reply mode: the hint becomes the reply prefix plus the nickname, the keyboard
                // opens, and commentId records the target so the next send posts a reply.
                commentAdapter.setOnReplyListener(new CommentAdapter.OnReplyListener() {
                    @Override
                    public void OnMyClick(int position, List<CommentBean.Data> data) {
                        commentEd.setHint("回复" + data.get(position).getNickname());
                        commentEd.setFocusableInTouchMode(true);
                        commentEd.setFocusable(true);
                        commentEd.requestFocus();
                        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                        manager.showSoftInput(commentEd, 0);
                        commentId = String.valueOf(data.get(position).getId());
                    }
                });
            }

        }
        // Comment likes flip the row's zan_status locally and post the opposite status: "0" sends
        // status 1 and becomes "1", "1" sends status 0 and becomes "0". No count changes here; the
        // adapter redraws from the flipped status.
        commentAdapter.setOnLikeListener(new CommentAdapter.OnLikeListener() {
            @Override
            public void onLikeClick(int position, List<CommentBean.Data> datas) {
                HashMap<String, Object> hashMap2 = new HashMap<>();
                hashMap2.put("status", 1);
                hashMap2.put("token", token);
                hashMap2.put("article_comment_id", datas.get(position).getId());
                hashMap2.put("timestamp", ParamsUtils.getTimeStamp());
                hashMap2.put("sign", ParamsUtils.getSign(hashMap2));
                if (datas.get(position).getZan_status().equals("0")) {
                    doPostDatas("user/zan_jiashi_article_comment", hashMap2, HttpResult.class);
                    datas.get(position).setZan_status("1");
                    commentAdapter.notifyDataSetChanged();
                } else if (datas.get(position).getZan_status().equals("1")) {
                    HashMap<String, Object> hashMap3 = new HashMap<>();
                    hashMap3.put("status", 0);
                    hashMap3.put("token", token);
                    hashMap3.put("article_comment_id", datas.get(position).getId());
                    hashMap3.put("timestamp", ParamsUtils.getTimeStamp());
                    hashMap3.put("sign", ParamsUtils.getSign(hashMap3));
                    doPostDatas("user/zan_jiashi_article_comment", hashMap3, LikeBean.class);
                    datas.get(position).setZan_status("0");
                    commentAdapter.notifyDataSetChanged();
                }

            }
        });

        // HttpResult replies (likes sent with status 1) are only logged; LikeBean replies need no
        // action either.
        if (object instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) object;
            Log.d(TAG, "netSuccess: " + httpResult.getResponse());
        }
        // After a comment posts, the bar is reset, comments is set to 1 and paging restarts at
        // page 0. Clearing the input fires the watcher's empty branch, which brings back like,
        // count, share and collect. The list is emptied and page 0 is fetched again so the new
        // comment appears in server order.
        if (object instanceof CreateCommentBean) {
            ArrayList<CommentBean.Data> datas = new ArrayList<>();
            sendComment.setVisibility(View.GONE);
            count.setVisibility(View.GONE);
            comment.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);
            comments = 1;
            page = 0;
            InputMethodManager manager = (InputMethodManager) ParticularsActivity.this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(sendComment.getWindowToken(), 0);
            manager.hideSoftInputFromWindow(sendComment.getWindowToken(), 0);
            commentEd.getText().clear();
            data.clear();
            HashMap<String, Object> map = new HashMap<>();
            map.put("article_id", article_id);
            map.put("limit", 15);
            map.put("page", 0);
            map.put("token", token);
            map.put("timestamp", ParamsUtils.getTimeStamp());
            map.put("sign", ParamsUtils.getSign(map));
            doPostDatas("user/get_jiashi_article_comments", map, CommentBean.class);

        }

        if (object instanceof LikeBean) {

        }
        // The row was already removed when delete was confirmed, so this reply only shows the
        // toast and marks the change for the caller.
        if (object instanceof DeleteCommentBean) {
            ToastUtil.showToast(ParticularsActivity.this, "删除成功");
            comments = 0;
        }
        if (object instanceof AddFootBean) {
            AddFootBean addFootBean = (AddFootBean) object;
        }
        // Bookmark card: cover, chapter title and date are filled, with a fixed blurb. A tap opens
        // the notes screen for that user and book index.
        if (object instanceof BookMarkBean) {
            BookMarkBean.ResponseBean responseBean = ((BookMarkBean) object).getResponse();
            ImgUtil.loadImg(this, responseBean.getIcon_file(), librariesImage);
            librariesTitle.setText(responseBean.getChaptertitle());
            librariesAuthor.setText(responseBean.getCreated_at());
            librariesBriefIntroduction.setText("这本书这一章真的很有意思，我有很多想法~");
            book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isTokenEmpty()) return;
                    Intent intent = new Intent(ParticularsActivity.this, MoreNotesActivity.class);
                    intent.putExtra("user_id", responseBean.getUser_id());
                    intent.putExtra("cntindex", String.valueOf(responseBean.getCntindex()));
                    startActivity(intent);

                }
            });
        }
        // Book card from the detail request; the voice-book badge only shows for content type 5.
        if (object instanceof TheBookDetailsBean) {
            TheBookDetailsBean.ResponseBean response1 = ((TheBookDetailsBean) object).getResponse();
            ImgUtil.loadImg(this, response1.getIcon_file(), librariesImage);
            librariesTitle.setText(response1.getCntname());
            librariesAuthor.setText(response1.getAuthorname());
            librariesBriefIntroduction.setText(response1.getShortdesc());
            if (response1.getCnttype() != 5) {
                VoiceBook.setVisibility(View.GONE);
            } else {
                VoiceBook.setVisibility(View.VISIBLE);
            }
            String[] split = response.getArticle_body().split("cntindex");


        }

    }

    /**
     * Failures are only logged; no view is reset or retried.
     */
    @Override
    protected void netFailed(Object object) {
        Log.e(TAG, "netFailed: " + object);
    }

    /**
     * Back here builds the same result as onKeyDown, but does not close an open image pager first.
     */
    @OnClick({R.id.back, R.id.send_comment, R.id.collect, R.id.share, R.id.topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                Intent intent = getIntent();
                intent.putExtra("zan", zanState);
                intent.putExtra("comment", comments);
                intent.putExtra("position", position);
                if (sourceMode == 101) {
                    setResult(201, intent);
                } else if (sourceMode == 102) {
                    setResult(202, intent);
                } else {
                    setResult(200, intent);
                }
                finish();
                break;
            case R.id.send_comment:
                // When comments are closed, a toast is shown and the input cleared. Otherwise a
                // reply carries comment_id and a top-level comment carries article_id. The send
                // button only shows for non-empty text, and reply mode and the hint are reset
                // right after posting.
                if (isTokenEmpty()) return;
                if (isCommentClosed) {
                    ToastUtil.showToast(this, "已关闭评论功能");
                    sendComment.setVisibility(View.GONE);
                    count.setVisibility(View.GONE);
                    commentEd.getText().clear();
                } else {
                    HashMap<String, Object> hashMap1 = new HashMap<>();
                    hashMap1.put("article_comment_body", commentEd.getText().toString());
                    if (commentId != null) {
                        hashMap1.put("comment_id", commentId);
                    } else {
                        hashMap1.put("article_id", article_id);
                    }
                    hashMap1.put("token", token);
                    hashMap1.put("timestamp", ParamsUtils.getTimeStamp());
                    hashMap1.put("sign", ParamsUtils.getSign(hashMap1));
                    doPostDatas("user/create_jiashi_article_comment", hashMap1, CreateCommentBean.class);
                    commentId = null;
                    commentEd.setHint("写下此刻想法");
                }
                break;
            case R.id.collect:
                if (isTokenEmpty()) return;
                showCollectDialog();
                break;
            case R.id.share:
                if (isTokenEmpty()) return;
                // Share needs the detail; until it arrives the tap does nothing. On the first tap
                // the share data is assembled from the response, the visible content text, the
                // first image when present and the book card's title; cntindex is only set when
                // greater than 0.
                if (response == null) return;
                if (shareData == null) {
                    shareData = new ShareData();
                    shareData.setTitle(content.getText().toString());
                    shareData.setBody(response.getArticle_body());
                    shareData.setUser_id(response.getUser_id());
                    shareData.setArticle_body(response.getArticle_body());
                    shareData.setNickname(response.getNickname());
                    if (response.getCntindex() > 0) {
                        shareData.setCntindex(String.valueOf(response.getCntindex()));
                    }
                    shareData.setMeta_article_id(response.getArticle_id());
                    shareData.setShare_info(response.getShare_info());
                    shareData.setArticle_id(String.valueOf(article_id));
                    if (strings != null && !strings.isEmpty() && !strings.get(0).isEmpty()) {
                        shareData.setImg(ImgUtil.getUrl(strings.get(0)));
                    }
                    shareData.setCntname(librariesTitle.getText().toString());
                    shareData.setUrl("http://share.example/share.html?article_id=" + article_id);
                    shareData.setAvatar(response.getAvatar_img());
                    shareData.setCreated_at(response.getCreated_at());
                    shareData.setFrom("院子");
                }

                DialogUtil.INSTANCE.showShareView(this, shareData);

                break;
            case R.id.topic:
                if (isTokenEmpty()) return;
                // Opens the topic screen for topicId.
                Intent intentTopic = new Intent(this, TopicActivity.class);
                intentTopic.putExtra("topic_id", topicId);
                startActivity(intentTopic);
                break;
        }
    }

    /**
     * Adjust-resize lets the window shrink when the keyboard opens, keeping the comment bar above
     * it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Forwarding to UMShareAPI lets the share library handle results coming back from the apps it
     * shared to.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    // 按下时若点在输入框外则收起软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press-down is checked against the focused field. Other events skip
        // Activity.dispatchTouchEvent and go straight to the window and then onTouchEvent, which
        // matches the default path except for onUserInteraction, which the default only calls on
        // down.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        return this.getWindow().superDispatchTouchEvent(ev) || this.onTouchEvent(ev);

    }

    /**
     * Returns true when the focus is an EditText and the touch lies outside its rectangle in
     * window coordinates. The comparisons are strict, so a touch exactly on an edge counts as
     * outside. For example, a field at (0, 1700) sized 1080×120 with a touch at y=1650 returns
     * true. Null or non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] mLeftTop = {0, 0};
            v.getLocationInWindow(mLeftTop);
            int left = mLeftTop[0];
            int top = mLeftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }

        return false;
    }

    /**
     * Login gate used at the start of nearly every handler. A guest is sent to OauthActivity or
     * LoginActivity depending on hasSim, and true is returned so the caller stops.
     */
    private boolean isTokenEmpty() {
        if (token.isEmpty()) {
            if (hasSim(this))
                startActivity(new Intent(this, OauthActivity.class));
            else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
            return true;
        }
        return false;
    }


    /**
     * Single-choice folder list for the collect dialog. Tapping a row expands it with a message
     * box and two switches, and references to that row's views are cached so the save handler can
     * read them through the getters. The getters need a row to have been tapped first.
     */
    private class CollectAdapter extends HelperRecyclerViewAdapter<FolderBean> {
        private EditText editText;
        private SwitchButton switchButton;
        private SwitchButton switchButton1;
        /**
         * -1 means no row has been chosen yet, so no row expands and the save buttons stay off.
         */
        private int checkPosition = -1;
        private int checkId = -1;

        public CollectAdapter(Context context) {
            super(context, R.layout.dialog_new_collect_item);
        }

        private String getMessage() {
            return editText.getText().toString();
        }

        /**
         * is_public comes from the first switch and add_to_mine from the second, each as "1" when
         * checked and "0" otherwise.
         */
        private String getSwitch() {
            if (switchButton.isChecked()) {
                return "1";
            }
            return "0";
        }

        private String getSwitch1() {
            if (switchButton1.isChecked()) {
                return "1";
            }
            return "0";
        }

        private int getCheckId() {
            return checkId;
        }


        /**
         * The click only acts on a different row: it records the position and folder id, redraws
         * every row so just the new one expands, and caches that row's switches and message box.
         * Tapping the selected row again changes nothing, so a choice can be moved but not
         * cleared.
         */
        @Override
        protected void setListener(HelperRecyclerViewHolder viewHolder, int position, FolderBean data) {
            super.setListener(viewHolder, position, data);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isTokenEmpty()) return;
                    if (checkPosition != position) {
                        checkPosition = position;
                        notifyDataSetChanged();
                        checkId = data.getId();
                        switchButton = (SwitchButton) viewHolder.getView(R.id.switch_bt);
                        switchButton1 = (SwitchButton) viewHolder.getView(R.id.switchBt1);
                        editText = (EditText) viewHolder.getView(R.id.msg);
                    }

                }
            });
        }

        /**
         * The selected row shows its message box, divider and both switches and is marked checked;
         * the first selection also enables both save buttons in opaque teal. Row 1 gets the
         * shared-with-family description and all other rows the private one.
         */
        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, FolderBean data) {
            viewHolder.setText(R.id.edit, data.getFold_name());
            if (position == checkPosition) {
                viewHolder.setVisible(R.id.msg, true);
                viewHolder.setVisible(R.id.line, true);
                viewHolder.setVisible(R.id.switch_bt, true);
                viewHolder.setVisible(R.id.switchTv, true);
                viewHolder.setVisible(R.id.switchBt1, true);
                viewHolder.setVisible(R.id.switchTv1, true);
                viewHolder.getView(R.id.checked).setSelected(true);
                if (!saveTv.isClickable()) {
                    saveTv.setClickable(true);
                    saveTv1.setClickable(true);
                    saveTv.setTextColor(0xFF18C4D3);
                    saveTv1.setTextColor(0xFF18C4D3);
                }
            } else {
                viewHolder.setVisible(R.id.msg, false);
                viewHolder.setVisible(R.id.line, false);
                viewHolder.setVisible(R.id.switchBt1, false);
                viewHolder.setVisible(R.id.switchTv1, false);
                viewHolder.setVisible(R.id.switch_bt, false);
                viewHolder.setVisible(R.id.switchTv, false);
                viewHolder.getView(R.id.checked).setSelected(false);
            }
            if (position == 1) {
                viewHolder.setText(R.id.desc, "共享给家人的内容");
            } else {
                viewHolder.setText(R.id.desc, "仅自己可见");
            }
            ((SwitchButton) viewHolder.getView(R.id.switch_bt)).setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void OnCheckedChanged(boolean isChecked) {
                    // Switch changes are copied to the cached switch only for the selected row,
                    // and only when the states differ, so a change coming from that same switch
                    // does not set it again.
                    if (checkPosition == position && switchButton.isChecked() != isChecked) {
                        switchButton.setChecked(isChecked);
                    }
                }
            });
            ((SwitchButton) viewHolder.getView(R.id.switchBt1)).setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void OnCheckedChanged(boolean isChecked) {
                    if (checkPosition == position && switchButton1.isChecked() != isChecked) {
                        switchButton1.setChecked(isChecked);
                    }
                }
            });
        }


    }

    /**
     * Built on first use and kept. A new folder name must not equal any listed folder name
     * exactly; a duplicate shows a toast and the dialog stays open. A new name posts
     * create_fav_fold, whose BaseData reply reloads the folder list through netSuccess.
     */
    private void showCreateDialog() {
        if (createDialog == null) {
            createDialog = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.activity_folder_dialog)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.5f)     //调节灰色透明度，[0-1]
                    .setScreenWidthAspect(this, 0.72F)   //设置宽度为手机屏幕的比例[0-，1]
                    .setDialogAnimationRes(R.style.animate_dialog)  // 设置dialog 进入动画与退出动画
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            createEdit = viewHolder.getView(R.id.edit);
                        }
                    })
                    .addOnClickListener(R.id.cancel, R.id.create)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.cancel:
                                    tDialog.dismiss();
                                    break;
                                case R.id.create:
                                    String title = createEdit.getText().toString();
                                    boolean flag = true;
                                    if (collectAdapter.getList() != null && collectAdapter.getList().size() > 0) {
                                        for (FolderBean folderBean : collectAdapter.getList()) {
                                            if (folderBean.getFold_name().equals(title)) {
                                                flag = false;
                                                break;
                                            }
                                        }
                                    }
                                    if (flag) {
                                        HashMap<String, Object> hashMap = new HashMap<>();
                                        hashMap.put("token", token);
                                        hashMap.put("fold_name", title);
                                        hashMap.put("timestamp", ParamsUtils.getTimeStamp());
                                        hashMap.put("sign", ParamsUtils.getSign(hashMap));
                                        doPostDatas("user/create_fav_fold", hashMap, BaseData.class);
                                        createEdit.getText().clear();
                                        tDialog.dismiss();
                                    } else {
                                        ToastUtil.showToast(ParticularsActivity.this, "文件夹名不能重复");
                                    }
                                    break;
                            }
                        }
                    })
                    .create();
        }
        createDialog.show();
        // The keyboard is requested 300 ms later, after the dialog has shown and its bind listener
        // has assigned createEdit.
        ll.postDelayed(() -> {
            InputMethodManager inputManager = (InputMethodManager) createEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(createEdit, 0);
        }, 300);
    }

    /**
     * The row and id go into fields on each call because the dialog and its handler are created
     * only once. Confirming posts the delete and removes the row from the adapter at once; either
     * button then dismisses the dialog.
     */
    private void showDelDialog(int position, int id) {
        delPosition = position;
        delId = id;
        if (delDialog == null) {
            delDialog = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_particulars_del)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.5f)     //调节灰色透明度，[0-1]
                    .setScreenWidthAspect(this, 0.7F)   //设置宽度为手机屏幕的比例[0-，1]
                    .setDialogAnimationRes(R.style.animate_dialog)  // 设置dialog 进入动画与退出动画
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {

                        }
                    })
                    .addOnClickListener(R.id.cancel, R.id.delete)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.delete:
                                    HashMap<String, Object> hashMap21 = new HashMap<>();
                                    hashMap21.put("article_comment_id", delId);
                                    hashMap21.put("token", token);
                                    hashMap21.put("timestamp", ParamsUtils.getTimeStamp());
                                    hashMap21.put("sign", ParamsUtils.getSign(hashMap21));
                                    doPostDatas("user/delete_jiashi_article_comment", hashMap21, DeleteCommentBean.class);
                                    commentAdapter.removedata(delPosition);
                                    break;
                            }
                            tDialog.dismiss();

                        }
                    })
                    .create();
        }
        delDialog.show();
    }

    /**
     * Splits the comma-separated paths into strings and shows them in a three-column grid, for
     * example "a.jpg,b.jpg" gives two cells. Tapping cell p opens the full-screen pager at p with
     * one inflated page per image; tapping a page hides the pager again.
     */
    private void setImageRecycler(String article_img, RecyclerView rlv) {
        strings = new ArrayList<>();
        String[] images = article_img.split(",");
        for (int i = 0; i < images.length; i++) {
            strings.add(images[i]);
        }
        if (strings.size() > 0 && strings != null) {
            Log.d(TAG, "netSuccess: " + strings.toString());
            rlv.setLayoutManager(new GridLayoutManager(this, 3));
            ParticularsAdapter adapter = new ParticularsAdapter(this, strings);
            rlv.setAdapter(adapter);
            adapter.setOnItemClick(new ParticularsAdapter.OnItemClick() {
                @Override
                public void onClickListener(int p, ArrayList<String> images) {
                    if (isTokenEmpty()) return;
                    particulavp.setVisibility(View.VISIBLE);

                    Log.d(TAG, "image.size(): " + images.size());

                    Log.d(TAG, "onClickListener: " + images.toString());
                    Log.d(TAG, "onClickListener: " + images.get(p));
                    ArrayList<View> views = new ArrayList<>();
                    for (String string : images) {
                        View inflate = LayoutInflater.from(ParticularsActivity.this).inflate(R.layout.look_image, null, false);
                        views.add(inflate);
                    }
                    PartiAdapter partiAdapter = new PartiAdapter(views, images, ParticularsActivity.this, p);
                    particulavp.setAdapter(partiAdapter);
                    particulavp.setCurrentItem(p);
                    partiAdapter.setOnItemClick(new PartiAdapter.OnItemClick() {
                        @Override
                        public void onClickListener(int pp) {
                            if (isTokenEmpty()) return;
                            particulavp.setVisibility(View.INVISIBLE);

                        }
                    });
                }
            });
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks the link card's icon from a site keyword in the title or from the key cached in the
     * "book" MMKV store under "good_link" plus the article id; checks run in a fixed order and the
     * first match wins. A cached "haowen" leaves the view's current image. Anything unresolved
     * fetches the article and checks fav_link.
     */
    private void setGoodLinkIcon(int articleId, String title) {
        MMKV mmkv = MMKV.mmkvWithID("book");
        String decodeString = mmkv.decodeString("good_link" + articleId, "");
        if (title.contains("今日头条") || decodeString.equals("toutiao")) {
            ImgUtil.loadImg(this, R.mipmap.discover_good_tt, allgoodImage);
        } else if (title.contains("豆瓣") || decodeString.equals("douban")) {
            ImgUtil.loadImg(this, R.mipmap.discover_good_db, allgoodImage);
        } else if (title.contains("微博") || decodeString.equals("weibo")) {
            ImgUtil.loadImg(this, R.mipmap.discover_good_wb, allgoodImage);
        } else if (title.contains("抖音") || decodeString.equals("douyin")) {
            ImgUtil.loadImg(this, R.mipmap.discover_good_dy, allgoodImage);
        } else if (title.contains("百度") || decodeString.equals("baidu")) {
            ImgUtil.loadImg(this, R.mipmap.discover_good_bd, allgoodImage);
        } else if (decodeString.equals("weixin")) {
            ImgUtil.loadImg(this, R.mipmap.discover_good_wx, allgoodImage);
        } else if (decodeString.equals("haowen")) {
            mmkv.encode("good_link" + articleId, "haowen");
        } else {
            // The fetched fav_link is checked for each site key in turn, the first match choosing
            // the icon, with the default icon otherwise. The key is cached so the next visit to
            // this article resolves from the cache without a request.
            DoPostUtil.INSTANCE.getArticleData(this, articleId, new Function1<ParticularsBean, Unit>() {
                @Override
                public Unit invoke(ParticularsBean particularsBean) {
                    if (particularsBean.getResponse().getFav_link().contains("weixin")) {
                        ImgUtil.loadImg(ParticularsActivity.this, R.mipmap.discover_good_wx, allgoodImage);
                        mmkv.encode("good_link" + articleId, "weixin");
                    } else if (particularsBean.getResponse().getFav_link().contains("toutiao")) {
                        ImgUtil.loadImg(ParticularsActivity.this, R.mipmap.discover_good_tt, allgoodImage);
                        mmkv.encode("good_link" + articleId, "toutiao");
                    } else if (particularsBean.getResponse().getFav_link().contains("douyin")) {
                        ImgUtil.loadImg(ParticularsActivity.this, R.mipmap.discover_good_dy, allgoodImage);
                        mmkv.encode("good_link" + articleId, "douyin");
                    } else if (particularsBean.getResponse().getFav_link().contains("douban")) {
                        ImgUtil.loadImg(ParticularsActivity.this, R.mipmap.discover_good_db, allgoodImage);
                        mmkv.encode("good_link" + articleId, "douban");
                    } else if (particularsBean.getResponse().getFav_link().contains("baidu")) {
                        ImgUtil.loadImg(ParticularsActivity.this, R.mipmap.discover_good_bd, allgoodImage);
                        mmkv.encode("good_link" + articleId, "baidu");
                    } else if (particularsBean.getResponse().getFav_link().contains("weibo")) {
                        ImgUtil.loadImg(ParticularsActivity.this, R.mipmap.discover_good_wb, allgoodImage);
                        mmkv.encode("good_link" + articleId, "weibo");
                    } else {
                        ImgUtil.loadImg(ParticularsActivity.this, R.mipmap.haowen, allgoodImage);
                        mmkv.encode("good_link" + articleId, "haowen");
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Shares a web card for this article to the given platform. A body with "cntindex" gets the
     * book wording and one with "link" the article wording, checked in that order, so a body with
     * both counts as a book. Otherwise the title is the content text (or the title when the body
     * is empty), the thumbnail is the first image or the app icon, and text goes before the fixed
     * description. strings.get(0) is read before any check, so this needs setImageRecycler to have
     * run.
     */
    public void share(SHARE_MEDIA local, String text) {

        UMWeb web = new UMWeb("http://share.example/share.html?article_id=" + article_id);
        Log.d(TAG, "share: " + strings.get(0));
        if (response.getArticle_body().indexOf("cntindex") != -1) {
            web.setTitle(response.getArticle_title());
            web.setDescription("一本值得和家人共读的好书");
            web.setThumb(new UMImage(this, response.getArticle_img()));
        } else if (response.getArticle_body().indexOf("link") != -1) {
            web.setTitle(response.getArticle_title());
            web.setDescription("一篇值得家人共享的好文");
            web.setThumb(new UMImage(this, response.getArticle_img()));
        } else {
            if (response.getArticle_body().equals("")) {
                web.setTitle(title.getText().toString());
            } else {
                web.setTitle(content.getText().toString());
            }
            if (strings != null && !strings.isEmpty() && !strings.get(0).isEmpty()) {

                web.setThumb(new UMImage(this, ImgUtil.getUrl(strings.get(0))));
            } else {
                web.setThumb(new UMImage(this, R.mipmap.icon));
            }
            web.setDescription(text + " 我有一条精彩的家时分享给你，这一刻，只愿和你分享");

        }
        new ShareAction(this)
                .setPlatform(local).withMedia(web)
                .setCallback(new SetMessage().umshare(this))
                .share();
    }

}
