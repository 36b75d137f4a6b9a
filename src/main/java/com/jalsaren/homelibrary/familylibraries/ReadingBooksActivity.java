/*
 * Shows one chapter of a book in a WebView and lets the reader keep notes on it, put the book on
 * or take it off their shelf, and share the book or a single note. initView reads the token and
 * user id from preferences, sets the token cookie, and posts two signed requests, one for the book
 * details and one for the note list. Every response comes back through netSuccess, which branches
 * on its class. The details response fills list, whose first element then feeds the chapter page
 * load, the catalogue, sharing, note posting and the shelf button. Chapter links followed inside
 * the page update section, which is returned to the caller with result code 113 on back and also
 * picks the chapter for a new note.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.BookMarkBean;
import com.jalsaren.homelibrary.bean.BookShelvesData;
import com.jalsaren.homelibrary.bean.BookMarkeBean;
import com.jalsaren.homelibrary.bean.CreateBookMarkBean;
import com.jalsaren.homelibrary.bean.CreatedymicsBean;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.bean.ShareData;
import com.jalsaren.homelibrary.bean.TheBookDetailsBean;
import com.jalsaren.homelibrary.familylibraries.bookreading.ReadTheDetailsActivity;
import com.jalsaren.homelibrary.util.DialogUtil;
import com.jalsaren.homelibrary.util.JudgeAppIsExistUtils;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jalsaren.homelibrary.util.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

/**
 * 阅读书籍
 */
public class ReadingBooksActivity extends BaseActivity {
    private static final String TAG = "ReadingBooksActivity";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.toobar)
    Toolbar toobar;
    /**
     * Login token read from the "user" preferences; it is sent in every request map, in the cookie
     * and in the chapter URL. An absent value becomes an empty string, not null.
     */
    private String token;
    private String id;
    /**
     * Book identifier from the launching intent, used in the details, notes, shelf and share
     * requests and URLs.
     */
    private String cntindex;
    /**
     * Chapter passed in by the caller. 0 is the default when the extra is missing and means "none
     * given", so the book's saved read_chapter is used instead.
     */
    private int chapterallindex;
    private int chapternum;
    /**
     * The notes dialog most recently built by a tap on the note button. Adapter callbacks call
     * dismiss on it.
     */
    private TDialog show;
    /**
     * Note list shown in the notes dialog. The same list object is handed to BookNoteAdapter, so
     * netSuccess refills it in place rather than replacing it, and the adapter then sees the new
     * rows.
     */
    private ArrayList<BookMarkeBean.ResponseBean> data;
    private BookNoteAdapter bookNoteAdapter;
    /**
     * Signed parameters for the note-list request, built once in initView and sent again after a
     * note is posted or created.
     */
    private HashMap<String, Object> hashMap;
    /**
     * Optional book identifier from the intent. When present it replaces cntindex in the
     * add-to-shelf request.
     */
    private String cntindexlist;
    /**
     * Payload of the last article-creation response. sharebook reads its id.
     */
    private CreatedymicsBean.ResponseBean response;
    /**
     * Share card data, built on the first tap of the share icon and reused on later taps.
     */
    private ShareData shareData;
    /**
     * Chapter index taken from the last link followed inside the WebView. It stays null until such
     * a link is followed.
     */
    private String section;

    @BindView(R.id.add_bookcase)
    TextView addBookcase;
    @BindView(R.id.catalogue)
    TextView catalogue;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.note_count)
    TextView noteCount;
    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Platform chosen for sharing an article, coded 1 to 4 the same way as
     * pendingBookSharePlatform. It is read when an article-creation response arrives.
     */
    private int pendingArticleSharePlatform;
    /**
     * Platform code set in the note share popup: 1 WEIXIN, 2 WEIXIN_CIRCLE, 3 QQ, 4 SINA, 0 for
     * the in-app post. When the next article-creation response arrives, netSuccess shares the book
     * to that platform.
     */
    private int pendingBookSharePlatform;
    /**
     * Book details. The list is empty until the details response arrives and then holds it at
     * index 0. Callers that read index 0 without a guard depend on that response having landed.
     */
    private ArrayList<TheBookDetailsBean.ResponseBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reading_books;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Light status bar flags only exist from API 23. On older versions the status bar is left
        // as the theme sets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtils2.StatusBarLightMode(this);
        }
        // Token and user id come from the private "user" preferences file. Both default to an
        // empty string when absent.
        SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
        token = user.getString("token", "");
        id = user.getString("id", "");
        // The cookie has to be set before any page is requested. The first loadUrl only happens
        // later, in netSuccess, after the details arrive.
        setCookie();
WebSettings webSettings = webview.getSettings();
webSettings.setJavaScriptEnabled(true);
webSettings.setDomStorageEnabled(true);//DOM
webSettings.setBuiltInZoomControls(true); //support zoom的
webview.setWebViewClient(new WebViewClient());;
webview.addJavascriptInterface(null, "game");
// Clearing the cache makes the chapter page load fresh from the server each time the screen opens.
webview.clearCache(true);
        Intent intent = getIntent();
        // Extras from the caller. Missing string extras give null, and a missing chapterallindex
        // gives 0.
        cntindex = intent.getStringExtra("cntindex");
        chapterallindex = intent.getIntExtra("chapterallindex", 0);
        chapternum = intent.getIntExtra("chapternum", 0);
        cntindexlist = intent.getStringExtra("cntindexlist");

        // Every request follows the same pattern: put the business keys and a timestamp, compute
        // sign over the map, and add sign last so that it is not part of its own input.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("cntindex", cntindex);
        map.put("timestamp", ParamsUtils.getTimeStamp());
        String sign = ParamsUtils.getSign(map);
        map.put("sign", sign);
        // The response is handled in the TheBookDetailsBean branch of netSuccess, which fills list
        // and loads the chapter page.
        doPostDatas("user/get_book_detail", map, TheBookDetailsBean.class);
        // Created after the details request is sent. Responses come back through netSuccess, so
        // the list exists before any response can add to it.
        list = new ArrayList<>();

        Log.d(TAG, "chapterallindex: " + chapterallindex + "cntindexlist：" + cntindexlist);
        //书签
        data = new ArrayList<>();
        // Kept as a field because the same signed map is resent to refresh the notes after a note
        // is posted.
        hashMap = new HashMap<>();
        hashMap.put("token", token);
        hashMap.put("user_id", id);
        hashMap.put("cntindex", cntindex);
        hashMap.put("timestamp", ParamsUtils.getTimeStamp());
        String sign2 = ParamsUtils.getSign(hashMap);
        hashMap.put("sign", sign2);
        // Handled in the BookMarkeBean branch of netSuccess, which updates the note count badge
        // and refills data.
        doPostDatas("user/get_book_marks", hashMap, BookMarkeBean.class);

        // Only attaches the click handler. The share card itself is built on the first tap, once
        // list has been filled.
        initshare();
    }

    /**
     * Back returns the chapter last followed as a result, the catalogue opens the chapter list,
     * and the note button builds and shows a fresh notes dialog on every tap.
     */
    @OnClick({R.id.back, R.id.catalogue, R.id.note})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Reuses the launching intent as the result intent and adds section to it. section
                // is null if no in-page link was followed.
                Intent intent = getIntent();
                intent.putExtra("section", section);
                // Result code 113 is also set by the hardware back key in onKeyDown, so the caller
                // sees the same result either way.
                setResult(113,intent);
                finish();

                break;
            case R.id.catalogue:
                //目录
                if (list.isEmpty()) {
                    break;
                }
                // Reached only after the details response has filled list. The chapter count sent
                // is the book's chapter_count from that response, not the chapternum extra.
                Intent intent1 = new Intent(this, SectionActivity.class);
                intent1.putExtra("cntindex", String.valueOf(list.get(0).getCntindex()));
                intent1.putExtra("chapternum", list.get(0).getChapter_count());
                startActivity(intent1);

                break;
            // Builds a top-anchored dialog at full width and 94% of the screen height. The listed
            // view ids are routed to onViewClick below.
            case R.id.note:
                //笔记
                show = new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.book_markpopup)
                        .setGravity(Gravity.TOP)
                        .setDimAmount(0.5f)     //dialog背景透明度（0-1）。0：全透明;1:全灰色
                        //点击Dialog外部消失
                        .setCancelableOutside(true)
                        //    //设置dialog宽度（0-1）0:窗口宽度;0.5：半窗口宽
                        .setScreenWidthAspect(this, 1.0f)
                        //  //设置dialog高度（0-1）0:窗口高度;0.5：半窗口高
                        .setScreenHeightAspect(this, 0.94f)

                        //设置dialog动画
                        .setDialogAnimationRes(R.style.animate_dialog)
                        //设置dialog点击事件,OnViewClickListener
                        .addOnClickListener(R.id.iv_cancel, R.id.addnote, R.id.Published_notes, R.id.ll, R.id.rl, R.id.issue, R.id.rank, R.id.ns)
                        //设置dialog view处理监听,OnBindViewListener
                        .setOnBindViewListener(new OnBindViewListener() {
                            // Runs when the dialog's view is created. A new adapter is made each
                            // time over the shared data list, and the field bookNoteAdapter is
                            // replaced with it.
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                RecyclerView rv = viewHolder.itemView.findViewById(R.id.rv);
                                Log.d(TAG, "bindView: " + data.size());
                                bookNoteAdapter = new BookNoteAdapter(ReadingBooksActivity.this, data);

                                // With reverse layout, item 0 is drawn at the bottom, and
                                // stackFromEnd keeps the rows pinned to the end of the list. The
                                // scroll below then shows the end of the list.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ReadingBooksActivity.this, LinearLayoutManager.VERTICAL, true);
                                linearLayoutManager.setStackFromEnd(true);
                                rv.setLayoutManager(linearLayoutManager);
                                rv.setAdapter(bookNoteAdapter);
                                // The scroll is skipped on an empty list because there is nothing
                                // to scroll to.
                                if (data.size() > 0) {
                                    scrollToend(viewHolder);
                                }
                                rv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        show.dismiss();
                                    }
                                });
                                // Deleting asks for confirmation first. The delete request is
                                // sent, and the row is removed locally at once without waiting for
                                // the server reply, which netSuccess does not inspect.
                                bookNoteAdapter.setOnItemDeleteClick(new BookNoteAdapter.OnItemDeleteClick() {
                                    @Override
                                    public void onClickListenter(int position, List<BookMarkeBean.ResponseBean> data) {
                                        new AlertDialog.Builder(ReadingBooksActivity.this).setMessage("是否删除这条笔记").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // position and data are those given by the adapter
                                                // callback, so the mark id belongs to the row that
                                                // was tapped.
                                                HashMap<String, Object> map = new HashMap<>();
                                                map.put("token", token);
                                                map.put("mark_id", data.get(position).getId());
                                                map.put("timestamp", ParamsUtils.getTimeStamp());
                                                String sign = ParamsUtils.getSign(map);
                                                map.put("sign", sign);
                                                doPostDatas("user/delete_book_mark", map, HttpResult.class);
                                                data.remove(position);
                                                bookNoteAdapter.notifyDataSetChanged();
                                                ToastUtil.showToast(ReadingBooksActivity.this, "删除成功");
                                            }
                                        }).create().show();
                                    }
                                });
                                // Tapping a note hides the input bar and the keyboard and closes
                                // the dialog.
                                bookNoteAdapter.setOnItemClick(new BookNoteAdapter.OnItemClick() {
                                    @Override
                                    public void onClickListener(int position, List<BookMarkeBean.ResponseBean> data) {
                                        viewHolder.setVisibility(R.id.ll, View.GONE);

                                        //隐藏软键盘
                                        EditText editText = viewHolder.itemView.findViewById(R.id.addnote);
                                        // hideSoftInputFromWindow needs the token of a window that
                                        // holds the input, so the EditText from the dialog
                                        // supplies it.
                                        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
                                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
                                        show.dismiss();

                                    }
                                });

                                // Sharing a note first fetches that single note. The BookMarkBean
                                // response then opens the share popup through sharepopup.
                                bookNoteAdapter.setOnShareClick(new BookNoteAdapter.OnShareClick() {
                                    @Override
                                    public void onClickListener(int position, List<BookMarkeBean.ResponseBean> comment_list) {
                                        HashMap<String, Object> map1 = new HashMap<>();
                                        map1.put("token", token);
                                        map1.put("mark_id", comment_list.get(position).getId());
                                        map1.put("timestamp", ParamsUtils.getTimeStamp());
                                        String sign = ParamsUtils.getSign(map1);
                                        map1.put("sign", sign);
                                        doPostDatas("user/get_book_mark", map1, BookMarkBean.class);

                                        show.dismiss();

                                    }
                                });

                                // Whenever the keyboard closes, the input bar inside the dialog is
                                // hidden again, so it is only visible while typing.
                                KeyboardStateObserver.getKeyboardStateObserver(ReadingBooksActivity.this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                                    @Override
                                    public void onKeyboardShow() {
                                    }

                                    @Override
                                    public void onKeyboardHide() {
                                        viewHolder.setVisibility(R.id.ll, View.GONE);
                                    }
                                });

                            }
                        })

                        //设置dialog view点击事件处理监听,OnViewClickListener
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                // Clicks on the ids registered with addOnClickListener arrive
                                // here. tDialog is the dialog that was clicked.
                                switch (view.getId()) {
                                    case R.id.iv_cancel:
                                        tDialog.dismiss();
                                        break;
                                    // Shows the input bar, focuses the note field and asks for the
                                    // keyboard, in that order, because the keyboard attaches to
                                    // the focused field.
                                    case R.id.Published_notes:
                                        viewHolder.setVisibility(R.id.ll, View.VISIBLE);
                                        EditText editText = viewHolder.itemView.findViewById(R.id.addnote);
                                        editText.requestFocus();
//打开键盘
                                        ReadingBooksActivity.showSoftKeyboard(editText, ReadingBooksActivity.this);
                                        break;
                                    case R.id.issue://发布
                                        // Posting needs list.get(0) for the fallback chapter, so
                                        // nothing is sent before the details response arrives.
                                        if (list.isEmpty()) {
                                            break;
                                        }
                                        EditText editText1 = viewHolder.itemView.findViewById(R.id.addnote);
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("token", token);
                                        map.put("cntindex", cntindex);
                                        map.put("user_id", id);
                                        Log.d(TAG, "onViewClick: 1. "+list.get(0).getRead_chapter());
                                        Log.d(TAG, "onViewClick: 2."+section);
                                        Log.d(TAG, "onViewClick: 3."+chapterallindex);
                                        // The chapter is chosen in order of preference: the
                                        // chapter last followed in the page, then the chapter
                                        // passed in (if not 0), then the book's saved
                                        // read_chapter. For example, with section null and
                                        // chapterallindex 7 the note goes to chapter 7; with both
                                        // unset it goes to read_chapter.
                                        if (section!=null){
                                            map.put("chapterallindex", section);

                                        }else if (chapterallindex != 0) {
                                            map.put("chapterallindex", chapterallindex);
                                        } else {
                                            map.put("chapterallindex", list.get(0).getRead_chapter());
                                        }
                                        // The note text is read before the field is cleared below.
                                        // Sent as is, an empty field posts an empty body.
                                        map.put("mark_body", editText1.getText().toString());
                                        map.put("timestamp", ParamsUtils.getTimeStamp());
                                        String sign1 = ParamsUtils.getSign(map);
                                        map.put("sign", sign1);
                                        // The CreateBookMarkBean response triggers one more
                                        // note-list refresh in netSuccess, after the new note
                                        // exists on the server.
                                        doPostDatas("user/create_book_mark", map, CreateBookMarkBean.class);
                                        editText1.getText().clear();
                                        //隐藏软件盘
                                        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(editText1.getWindowToken(), 0); //强制隐藏键盘
                                        inputMethodManager.hideSoftInputFromWindow(editText1.getWindowToken(), 0); //强制隐藏键盘

                                        // Sent right after the create request, so this refresh may
                                        // come back without the new note. The refresh in the
                                        // CreateBookMarkBean branch covers that case.
                                        doPostDatas("user/get_book_marks", hashMap, BookMarkeBean.class);

                                        // Redraws with the current data. The rows change again
                                        // when a note-list response refills data.
                                        bookNoteAdapter.notifyDataSetChanged();
                                        scrollToend(viewHolder);
                                        break;
                                    // Tapping the dialog's outer area hides the input bar, closes
                                    // the dialog and closes the keyboard.
                                    case R.id.rl:
                                        viewHolder.setVisibility(R.id.ll, View.GONE);
                                        tDialog.dismiss();
                                        RelativeLayout rl = viewHolder.itemView.findViewById(R.id.rl);
                                        //隐藏键盘
                                        InputMethodManager inputMethodManager1 = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager1.hideSoftInputFromWindow(rl.getWindowToken(), 0); //强制隐藏键盘
                                        inputMethodManager1.hideSoftInputFromWindow(rl.getWindowToken(), 0); //强制隐藏键盘
                                        break;
                                    case R.id.ns:
                                        tDialog.dismiss();
                                        break;
                                    // Opens the details screen for the same book, passing cntindex
                                    // as a string.
                                    case R.id.rank:
                                        Intent intent = new Intent(ReadingBooksActivity.this, ReadTheDetailsActivity.class);
                                        intent.putExtra("cntindex", String.valueOf(cntindex));

                                        startActivity(intent);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Scrolls the dialog's NestedScrollView so that the end of the note list is in view. The
     * scroll is posted 100 ms later on the main thread so the RecyclerView has time to lay out and
     * report its height.
     */
    private void scrollToend(BindViewHolder viewHolder) {
        //主线程向下滑动到底部
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The RecyclerView's measured height is used as the scroll offset. Scrolling the
                // NestedScrollView that far reaches the bottom of the list; a value past the end
                // is limited by the scroll view.
                int measuredHeight = viewHolder.itemView.findViewById(R.id.rv).getMeasuredHeight();
                // A negative height is clamped to 0, which leaves the view at its top.
                if (measuredHeight < 0) {
                    measuredHeight = 0;
                }
                ((NestedScrollView) viewHolder.itemView.findViewById(R.id.ns)).scrollTo(0, measuredHeight);
            }
        }, 100);
    }

    /**
     * 主动打开软键盘
     *
     * @param editText 指定焦点的那个EditText
     * @param mContext 上下文
     */
    public static void showSoftKeyboard(EditText editText, Context mContext) {
        // Returns silently when either argument is null, so callers do not need to check first.
        if (editText == null || mContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without forcing it. The field must already hold focus,
        // which is why callers call requestFocus first.
        imm.showSoftInput(editText, 0);
    }

    //设置cookie
    private void setCookie() {
        // The cookie carries only the token, e.g. "token=abc". It is set for the reader host that
        // serves the chapter and detail pages.
        String value = "token=" + token;
        CookieManager cookieManager = CookieManager.getInstance();
        // Session cookies are removed first so that a token from an earlier session does not
        // linger. API 21 and later use the asynchronous removal plus flush; older versions use
        // CookieSyncManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Cookies must be accepted before setCookie, or the WebView would send no token cookie
        // with the page requests.
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie("http://reader.example", value);

    }

    @Override
    protected void netSuccess(Object response) {
        // Article-creation response: stores the payload, then runs any share the user picked in
        // the note share popup. The discover screen is also told to refresh.
        if (response instanceof CreatedymicsBean) {
            this.response = ((CreatedymicsBean) response).getResponse();

            // The four codes map to WEIXIN, WEIXIN_CIRCLE, QQ and SINA. Any other value, including
            // 0, shares nothing.
            if (pendingArticleSharePlatform == 1) {
                share(SHARE_MEDIA.WEIXIN, this.response.getId());
            } else if (pendingArticleSharePlatform == 2) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE, this.response.getId());
            } else if (pendingArticleSharePlatform == 3) {
                share(SHARE_MEDIA.QQ, this.response.getId());
            } else if (pendingArticleSharePlatform == 4) {
                share(SHARE_MEDIA.SINA, this.response.getId());
            }
            // The book share link uses the id of the article just created. sharebook skips the
            // share when that id is 0.
            if (pendingBookSharePlatform == 1) {
                sharebook(SHARE_MEDIA.WEIXIN, this.response.getId());
            } else if (pendingBookSharePlatform == 2) {
                sharebook(SHARE_MEDIA.WEIXIN_CIRCLE, this.response.getId());
            } else if (pendingBookSharePlatform == 3) {
                sharebook(SHARE_MEDIA.QQ, this.response.getId());
            } else if (pendingBookSharePlatform == 4) {
                sharebook(SHARE_MEDIA.SINA, this.response.getId());
            }

            // A posted event with an empty payload; subscribers to this key are told that the
            // discover list changed.
            LiveEventBus.get("fragment_discover_need_update").post("");
        }
        // Book details: stores them in list, styles the shelf button from is_shelf, loads the
        // chapter page and wires the shelf toggle.
        if (response instanceof TheBookDetailsBean) {
            TheBookDetailsBean.ResponseBean response1 = ((TheBookDetailsBean) response).getResponse();
            // Appended rather than replaced. Later code always reads index 0, which holds the
            // first details response.
            list.add(response1);
            // The button shows two states: grey "already on shelf" or white "add to shelf". The
            // same pair of styles is applied again in the click handler when the state flips.
            if (response1.isIs_shelf()) {
                addBookcase.setText("√已加入书架");
                addBookcase.setTextColor(getResources().getColor(R.color.color_999));
                addBookcase.setBackground(getResources().getDrawable(R.drawable.news_page_f4));
            } else {
                addBookcase.setText("加入书架");
                addBookcase.setTextColor(getResources().getColor(R.color.color_fff));
                addBookcase.setBackground(getResources().getDrawable(R.drawable.news_page_3));
            }
            // A chapter from the caller takes priority over the book's saved read_chapter.
            if (chapterallindex != 0) {
                String url = "http://reader.example/read_chapter?cntindex=" + cntindex + "&chapterallindex=" + chapterallindex + "&token=" + token;

                // the url carries the token, so it is not logged whole
                Log.d(TAG, "netSuccess: cntindex=" + cntindex + "&chapterallindex=" + chapterallindex);
                // A plain client is set for the first load. The overriding client is set right
                // after it and handles the links the user follows inside the page.
                webview.setWebViewClient(new WebViewClient());
                webview.loadUrl(url);
                // Keeps link navigation inside this WebView by loading the URL itself and
                // returning true. It also records the chapter of each followed link in section.
                webview.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.d(TAG, "shouldOverrideUrlLoading: 1."+url);
                        // Extracts the chapterallindex value. For
                        // "...?cntindex=5&chapterallindex=12&token=t", the split gives
                        // "=12&token=t", splitting that on "=" gives "12&token" at index 1, and
                        // cutting at "&" leaves "12". URLs without the key leave section
                        // unchanged.
                        String[] strings = url.split("chapterallindex");
                        if (strings.length > 1) {
                            String[] split = strings[1].split("=");
                            if (split.length>1) {
                                section = split[1].split("&")[0];
                                Log.d(TAG, "shouldOverrideUrlLoading: "+split[1]);
                            }
                        }
                        // Loads the URL in the same WebView. The token in the URL is what a
                        // followed link carries, since the cookie is set for the reader host only.
                        view.loadUrl(url);
                        return true;
                    }
                });
            } else {
                // Same load as above, but the chapter comes from the book's saved read_chapter.
                String url = "http://reader.example/read_chapter?cntindex=" + cntindex + "&chapterallindex=" + list.get(0).getRead_chapter() + "&token=" + token;

                // the url carries the token, so it is not logged whole
                Log.d(TAG, "netSuccessqwww: cntindex=" + cntindex + "&chapterallindex=" + list.get(0).getRead_chapter());
                webview.setWebViewClient(new WebViewClient());
                webview.loadUrl(url);
                webview.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Unlike the branch above, any exception while parsing or loading is
                        // caught and printed, and the link is still reported as handled.
                        try{
                        Log.d(TAG, "shouldOverrideUrlLoading: "+url);
                        String[] strings = url.split("chapterallindex");
                        if (strings.length > 1) {
                            String[] split = strings[1].split("=");
                            if (split.length>1) {
                                section = split[1].split("&")[0];
                                Log.d(TAG, "shouldOverrideUrlLoading: "+split[1]);
                            }
                        }
                        view.loadUrl(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
            }
            // Toggles the shelf state. The button and the is_shelf flag are updated at once,
            // without waiting for the server reply.
            addBookcase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removal needs the shelf row id. It comes from the details response or, after
                    // an add on this screen, from the BookShelvesData response.
                    if (response1.isIs_shelf()) {
                        HashMap<String, Object> map2 = new HashMap<>();
                        map2.put("id", response1.getShelf_id());
                        map2.put("token", token);
                        map2.put("timestamp", ParamsUtils.getTimeStamp());
                        String sign3 = ParamsUtils.getSign(map2);
                        map2.put("sign", sign3);
                        // The server reply is an HttpResult, which netSuccess reads without acting
                        // on it, so a failed removal does not undo the button change.
                        doPostDatas("user/delete_book_shelves", map2, HttpResult.class);
                        addBookcase.setTextColor(getResources().getColor(R.color.color_fff));
                        addBookcase.setBackground(getResources().getDrawable(R.drawable.news_page_3));
                        ToastUtil.showToast(ReadingBooksActivity.this, "已从书架中删除");
                        addBookcase.setText("加入书架");
                        // Flipping the flag on the same object makes the next tap take the other
                        // branch.
                        response1.setIs_shelf(false);
                    } else if (!response1.isIs_shelf()) {
                        HashMap<String, Object> map1 = new HashMap<>();
                        map1.put("token", token);
                        // cntindexlist, when the caller passed one, is the identifier used to add
                        // the book. Otherwise the book's cntindex is used.
                        if (cntindexlist != null) {
                            map1.put("cntindex", cntindexlist);
                        } else {
                            map1.put("cntindex", cntindex);
                        }

                        map1.put("timestamp", ParamsUtils.getTimeStamp());
                        String sign1 = ParamsUtils.getSign(map1);
                        map1.put("sign", sign1);
                        // On success, netSuccess stores the new shelf row id on list.get(0), which
                        // is the object this handler reads, so a following removal can use it.
                        doPostDatas("user/create_book_shelves", map1, BookShelvesData.class);
                        ToastUtil.showToast(ReadingBooksActivity.this, "添加到书架成功");
                        addBookcase.setText("√已加入书架");
                        addBookcase.setTextColor(getResources().getColor(R.color.color_999));
                        addBookcase.setBackground(getResources().getDrawable(R.drawable.news_page_f4));
                        response1.setIs_shelf(true);
                    }
                }
            });
        }
        // Note list: updates the count badge and refills data in place for the adapter.
        if (response instanceof BookMarkeBean) {
            List<BookMarkeBean.ResponseBean> response1 = ((BookMarkeBean) response).getResponse();
            // For example, 3 notes show a badge reading "3". An empty list hides the badge.
            if (response1.size() > 0) {
                noteCount.setBackground(getResources().getDrawable(R.drawable.news_page_3));
                noteCount.setVisibility(View.VISIBLE);
                noteCount.setText("" + response1.size());
            } else {
                noteCount.setVisibility(View.GONE);
            }

            // Cleared and refilled rather than reassigned, because the adapter holds this same
            // list object.
            if (data.size()>0) {
                data.clear();
            }
            data.addAll(response1);
            // The adapter only exists once the notes dialog has been opened, so the redraw is
            // skipped before that.
            if (bookNoteAdapter != null) {
                bookNoteAdapter.notifyDataSetChanged();
            }

        }
        // Removal sends the id of the shelf row that this add made.
        if (response instanceof BookShelvesData && ((BookShelvesData) response).getCode() == 0) {
            list.get(0).setShelf_id(String.valueOf(((BookShelvesData) response).getResponse().getId()));
        }
        // HttpResult replies from the delete requests are cast here but not acted on.
        if (response instanceof HttpResult) {
            HttpResult response1 = (HttpResult) response;

        }
        // A created note triggers one more note-list fetch so that the new note appears in the
        // dialog and in the badge count.
        if (response instanceof CreateBookMarkBean) {
            doPostDatas("user/get_book_marks", hashMap, BookMarkeBean.class);
        }
        // Single-note response: opens the share popup for that note.
        if (response instanceof BookMarkBean) {
            BookMarkBean.ResponseBean response1 = ((BookMarkBean) response).getResponse();
            sharepopup(response1);
        }
    }

    /**
     * Shows a bottom popup with one button per share target. Each click handler is registered with
     * true as its last argument. The platform buttons check that the app is installed, share the
     * book link, and record the platform code for the next article-creation response.
     */
    private void sharepopup(BookMarkBean.ResponseBean response1) {
        QuickPopupBuilder.with(this).contentView(R.layout.popup3).config(new QuickPopupConfig().gravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)

                .withClick(R.id.wechat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without the app installed, a long toast is shown and the pending code is
                        // left as it was.
                        if (JudgeAppIsExistUtils.isWeixinAvilible(ReadingBooksActivity.this)) {
                            share(SHARE_MEDIA.WEIXIN, response1.getId());
                            // Set after the immediate share. If a later article-creation response
                            // arrives, netSuccess also calls sharebook for this platform.
                            pendingBookSharePlatform = 1;
                        } else {
                            ToastUtil.showToast_long(ReadingBooksActivity.this, "您未安装微信");
                        }
                    }
                }, true).withClick(R.id.sharejiashi, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Code 0 means no third-party share is pending, so the article created
                        // next only posts inside the app.
                        pendingBookSharePlatform = 0;
                        bookmarkcreatejiashi_article(response1);
                        // The toast is shown as soon as the request is sent, before any reply
                        // arrives.
                        ToastUtil.showToast(ReadingBooksActivity.this, "分享到家时成功");
                    }
                }, true).withClick(R.id.circle_of_friends, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (JudgeAppIsExistUtils.isWeixinAvilible(ReadingBooksActivity.this)) {
                            share(SHARE_MEDIA.WEIXIN_CIRCLE, response1.getId());
                            pendingBookSharePlatform = 2;
                        } else {
                            ToastUtil.showToast_long(ReadingBooksActivity.this, "您未安装微信");
                        }
                    }
                }, true)
                .withClick(R.id.qq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (JudgeAppIsExistUtils.isQQClientAvailable(ReadingBooksActivity.this)) {
                            share(SHARE_MEDIA.QQ, response1.getId());
                            pendingBookSharePlatform = 3;
                        } else {
                            ToastUtil.showToast_long(ReadingBooksActivity.this, "您未安装QQ");
                        }
                    }
                }, true)
                .withClick(R.id.sina, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (JudgeAppIsExistUtils.isWeiboIAvilible(ReadingBooksActivity.this)) {
                            share(SHARE_MEDIA.SINA, response1.getId());
                            pendingBookSharePlatform = 4;
                        } else {
                            ToastUtil.showToast_long(ReadingBooksActivity.this, "您未安装微博");
                        }
                    }
                }, true)).show();
    }

    /**
     * The hardware back key returns the same result as the back icon, so the caller gets section
     * whichever way the user leaves.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(TAG, "onKeyDown: ");
            Intent intent = getIntent();
            intent.putExtra("section", section);
            setResult(113,intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Attaches the share icon handler. On the first tap the card is built from list.get(0) and
     * kept in shareData, so later taps reuse it even though the details might change.
     */
    private void initshare() {
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is built only once. Building it needs the details response, since
                // list.get(0) is read without a check.
                if (shareData == null) {
                    shareData = new ShareData();
                    shareData.setTitle("《" + list.get(0).getCntname() + "》");
                    shareData.setBody("cntindex");
                    shareData.setImg(list.get(0).getIcon_file());
                    shareData.setCntindex(list.get(0).getCntindex());
                    shareData.setIcon_file(list.get(0).getIcon_file());
                    shareData.setCntname(list.get(0).getCntname());
                    shareData.setAuthorname(list.get(0).getAuthorname());
                    shareData.setShortdesc(list.get(0).getShortdesc());
                    shareData.setUrl("http://reader.example/book_detail?cntindex=" + list.get(0).getCntindex());
                }
                // Hands the card to the shared share view from DialogUtil.
                DialogUtil.INSTANCE.showShareView(ReadingBooksActivity.this, shareData);

            }
        });
    }

    /**
     * Posts a public in-app article for one note. The body is the note text, the literal "markid"
     * and the note id, e.g. body "Nice" with id 42 gives "Nicemarkid42". The reply goes through
     * the article-creation branch of netSuccess.
     */
    private void bookmarkcreatejiashi_article(BookMarkBean.ResponseBean response1) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("article_body", response1.getMark_body() + "markid" + response1.getId());
        map.put("article_title", "");
        map.put("article_img", response1.getIcon_file());
        // is_public is sent as 1, and the title is empty.
        map.put("is_public", 1);
        map.put("timestamp", ParamsUtils.getTimeStamp());
        map.put("token", token);
        String sign2 = ParamsUtils.getSign(map);
        map.put("sign", sign2);
        doPostDatas("user/create_jiashi_article", map, CreatedymicsBean.class);

    }

    /**
     * Posts a public in-app article for the whole book. The title is the book name in 《》, the body
     * is fixed text followed by "cntindex" and the id, and the image is the book icon.
     */
    private void createjiashi_article() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("article_title", "《" + list.get(0).getCntname() + "》");
        Log.d(TAG, "cntname: " + list.get(0).getCntname());
        map.put("article_body", "一本值得家人共读的好书~cntindex" + cntindex);
        Log.d(TAG, "onClick: " + cntindex);
        map.put("article_img", list.get(0).getIcon_file());
        map.put("is_public", 1);
        map.put("timestamp", ParamsUtils.getTimeStamp());
        map.put("token", token);
        String sign2 = ParamsUtils.getSign(map);
        map.put("sign", sign2);
        doPostDatas("user/create_jiashi_article", map, CreatedymicsBean.class);
    }

    /**
     * Shares the book detail page for cntindex to the given platform through the share SDK, using
     * the book name as title and the icon as thumbnail. Errors are reported through
     * umShareListener.
     */
    public void share(SHARE_MEDIA platform, int getId) {
        String web="http://reader.example/book_detail?cntindex="+cntindex;

        // The link is built from cntindex, so it points to the book whatever note id is passed in.
        UMWeb upWeb = new UMWeb(web);
        upWeb.setTitle("《"+list.get(0).getCntname()+"》");//标题
        upWeb.setDescription("一本值得家人共读的好书");
        UMImage thumb = new UMImage(ReadingBooksActivity.this, list.get(0).getIcon_file());
        upWeb.setThumb(thumb);
        new ShareAction(ReadingBooksActivity.this)
                .setPlatform(platform)//传入平台
                .withText("我正在用家时，等你来！")//分享内容
                .withMedia(upWeb)
                .setCallback(umShareListener)//回调监听器
                .share();

    }
    /**
     * Shares the book detail page to the given platform with a note-oriented description. It only
     * runs when the last article-creation response carries a non-zero id, so it must be called
     * after response has been set.
     */
    public void sharebook(SHARE_MEDIA platform, int getId) {
        if (response.getId()!=0) {
        String web="http://reader.example/book_detail?cntindex="+cntindex;
        UMWeb upWeb = new UMWeb(web);
        upWeb.setTitle("《"+list.get(0).getCntname()+"》");//标题
        upWeb.setDescription("我对这本书有很多想法，你也来看看");
        UMImage thumb = new UMImage(ReadingBooksActivity.this, list.get(0).getIcon_file());
        upWeb.setThumb(thumb);
        new ShareAction(ReadingBooksActivity.this)
                .setPlatform(platform)//传入平台
                .withText("我正在用家时，等你来！")//分享内容
                .withMedia(upWeb)
                .setCallback(umShareListener)//回调监听器
                .share();
        }

    }

    /**
     * Share callbacks. Only a failure is reported to the user, as a long toast with the error
     * message; start, success and cancel do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        //分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ReadingBooksActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Empty; this screen sends its requests from initView.
     */
    @Override
    protected void initData() {

    }

    //隐藏输入法
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN outside the focused EditText, the keyboard is closed first. The event is
        // then passed on normally, so the touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // v may be null or not an EditText. isShouldHideInput returns false in both cases, so
            // the keyboard is left alone.
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other events follow the usual Activity order: the window dispatches to the view tree
        // first, and onTouchEvent runs only if nothing consumed the event.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the note input at the
        // bottom of the dialog stays visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Returns true when a touch falls outside the given EditText, meaning the keyboard should
     * close. Null or non-EditText views return false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Window coordinates of the field's top-left corner. They are compared with the event
            // position, which this activity receives relative to its window.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges are excluded. For a field at left 40, top 300, 200 wide and 50 high, a touch
            // at (100, 320) keeps the keyboard, while (40, 320) or (100, 350) hides it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty; failed requests leave the screen as it is. The shelf button and deleted notes are not
     * rolled back.
     */
    @Override
    protected void netFailed(Object response) {

    }

}
