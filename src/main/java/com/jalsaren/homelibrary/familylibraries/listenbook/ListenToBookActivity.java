/*
 * Drives the audiobook player screen: it shows one book's cover, title, author, current chapter
 * and progress, and sends play, pause, previous, next and seek requests to PlayerService and
 * AudioPlayer. initData first requests the book details. The details response triggers the chapter
 * catalogue request, and that response triggers the audio URL request for the chapter being
 * listened to, so the controls stay disabled until this chain ends. Playback callbacks come back
 * through basePlayReceiver, and a CountDownTimer polls the player position once a second to move
 * the seek bar. A floating magnet view gives play, pause, close and reopen controls once the
 * screen is left.
 */
package com.jalsaren.homelibrary.familylibraries.listenbook;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;
import com.jalsaren.homelibrary.bean.CatalogueBean;
import com.jalsaren.homelibrary.bean.BookShelvesData;
import com.jalsaren.homelibrary.bean.HttpResult;
import com.jalsaren.homelibrary.bean.ListenToBookBean;
import com.jalsaren.homelibrary.bean.TheBookDetailsBean;
import com.jalsaren.homelibrary.familylibraries.SectionActivity;
import com.jalsaren.homelibrary.floatingview.FloatingMagnetView;
import com.jalsaren.homelibrary.floatingview.FloatingView;
import com.jalsaren.homelibrary.floatingview.MagnetViewListener;
import com.jalsaren.homelibrary.util.ImgUtil;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.jalsaren.homelibrary.util.StatusBarUtils2;
import com.jalsaren.homelibrary.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds the screen state in bookInfo, which is either built from the launching intent or taken
 * over from the AudioPlayer singleton, so later player calls and UI updates read the same chapter
 * list.
 */
public class ListenToBookActivity extends BaseActivity {

    public static final int PLAT_MUSIC = 1;
    public static final int PAUSE_MUSIC = 2;
    public static final int STOP_MUSIC = 3;
    public static final int LAST = 4;
    public static final int NEXT = 5;
    public static final int NEW_MUSIC = 6;

    private static final String TAG = "ListenToBookActivity";
    @BindView(R.id.section)
    TextView section;

    @BindView(R.id.music_cur)
    TextView musicCur;
    @BindView(R.id.seekBar)
    SeekBar seekBars;
    @BindView(R.id.music_length)
    TextView musicLength;
    @BindView(R.id.bookimage)
    ImageView bookimage;
    @BindView(R.id.last)
    ImageButton last;
    @BindView(R.id.play)
    ImageButton play;
    @BindView(R.id.next)
    ImageButton next;
    @BindView(R.id.bookname)
    TextView bookname;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.join_book)
    ImageView joinBook;
    @BindView(R.id.join_book_tv)
    TextView joinBookTv;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.loading)
    ImageView loading;

    private SimpleDateFormat format = new SimpleDateFormat("mm:ss");
    private CountDownTimer countDownTimer;
    /**
     * Session token read from the "user" preferences in initView and sent with every request this
     * screen makes.
     */
    private String token;
    /**
     * Guards basePlayReceiver so the several paths that call registerReceiver register it only
     * once, and tells onDestroy whether to unregister it.
     */
    private boolean isRegister = false;
    private AudioManager audioManager;
    private int i;
    private int currentPosition;
    private boolean isNext;
    private SharedPreferences.Editor mEdit;
    private SharedPreferences mUser;

    private Intent mIntent;
    private TheBookDetailsBean.ResponseBean mBookDetail;

    FloatingMagnetView floatView;
    private ImageView ivPlay;
    private ObjectAnimator objectAnimator;
    /**
     * Either a fresh BookInfo filled from intent extras or the same object the AudioPlayer holds,
     * depending on whether the player is already on this book.
     */
    private BookInfo bookInfo;
    /**
     * Set when a chapter is picked from the catalogue before its audio URL is known, so the later
     * ListenToBookBean response starts playback once and then clears the flag.
     */
    boolean isAutoPlay;

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // The light status bar flag needs API 23, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.StatusBarLightMode(this);
        }
        mUser = getSharedPreferences("user", Context.MODE_PRIVATE);
        mEdit = mUser.edit();
        token = mUser.getString("token", "");

        // Hides the floating player ball while this full screen is open; setFloatingView shows it
        // again when the user leaves.
        if (FloatingView.get().getView() != null)
            FloatingView.get().getView().setVisibility(View.GONE);

    }

    /**
     * 返回布局的layoutID
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_listen_to_book;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The player's current book, or null if nothing has been loaded into it yet.
        BookInfo bookinfo = AudioPlayer.getInstance(this).getBookinfo();

        bookInfo = new BookInfo();
        // Intent keys match the extras the floating view puts in when it reopens this screen, so
        // both launch paths fill the same fields.
        bookInfo.setBookId(intent.getStringExtra("cntindex"));
        bookInfo.setAuthor(intent.getStringExtra("authorname"));
        bookInfo.setBookCover(intent.getStringExtra("Icon_file"));
        bookInfo.setBookName(intent.getStringExtra("cntname"));
        bookInfo.setChapterCount(intent.getIntExtra("chapter_count", 0));
        // A missing listen_chapter extra becomes "0", which the catalogue response later replaces
        // with the first chapter's id.
        bookInfo.setProgressChapterId(String.valueOf(intent.getIntExtra("listen_chapter", 0)));

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("cntindex", bookInfo.getBookId());
        map.put("timestamp", ParamsUtils.getTimeStamp());
        // The sign is computed after the other parameters are in the map, so it covers token,
        // cntindex and timestamp.
        map.put("sign", ParamsUtils.getSign(map));
        doPostDatas("user/get_book_detail", map, TheBookDetailsBean.class);

        // Stays on the fresh intent-built book when the player has no book, or when the intent
        // names a non-empty book id that differs from the player's. A book already playing is
        // paused and only the cover is shown, and the chapter data arrives through the details and
        // catalogue responses.
        if (bookinfo == null || !(TextUtils.isEmpty(bookInfo.getBookId()) || bookinfo.getBookId().equals(bookInfo.getBookId()))) {
            if (AudioPlayer.getInstance(this).getStatus() == BookMediaPlayer.Status.STARTED) {
                PlayerService.pauseService(this);
            }
            if (!isDestroy(this))
                ImgUtil.loadImg(this, bookInfo.getBookCover(), bookimage);
            Log.d(TAG, bookInfo.toString());
            return;
        }

        // Same book as the player, or no id in the intent: adopt the player's BookInfo so chapters
        // and progress are shared and the screen can be filled at once without waiting for the
        // network.
        this.bookInfo = bookinfo;
        registerReceiver();

        loading.setVisibility(View.GONE);
        BookInfo.ChapterInfo currentChapter = bookInfo.getCurrentChapter();
        section.setText(currentChapter.getChaptername());
        musicLength.setText(currentChapter.getTimenum());
        musicCur.setText(formatTime(AudioPlayer.getInstance(this).getCurrentPosition()));
        // The seek bar range is in milliseconds, parsed from the chapter's duration text, and
        // matches the player positions used for progress.
        seekBars.setMax(parseTime(currentChapter.getTimenum()));
        seekBars.setProgress(AudioPlayer.getInstance(this).getCurrentPosition());

        // Restarts the progress timer only if audio is already running, since a paused player
        // gives no position changes to follow.
        if (AudioPlayer.getInstance(this).getStatus() == BookMediaPlayer.Status.STARTED) {
            startTimer();
            play.setImageResource(R.mipmap.listen_start);
        }

        // Previous is disabled on the first chapter and next on the last one, comparing chapter
        // ids against both ends of the chapter list.
        if (bookInfo.getProgressChapterId().equals(bookInfo.getChapters().get(0).getChapterId())) {
            last.setEnabled(false);
            last.setImageResource(R.mipmap.last_no);
        } else {
            last.setEnabled(true);
            last.setImageResource(R.mipmap.last);
        }

        if (bookInfo.getProgressChapterId().equals(bookInfo.getChapters().get(bookInfo.getChapters().size() - 1).getChapterId())) {
            next.setEnabled(false);
            next.setImageResource(R.mipmap.next_no);
        } else {
            next.setEnabled(true);
            next.setImageResource(R.mipmap.next);
        }
        if (!isDestroy(this))
            ImgUtil.loadImg(this, bookInfo.getBookCover(), bookimage);
    }

    /**
     * The argument is sent as limit with page 0, so passing the book's chapter count requests the
     * whole catalogue in one call. Controls are disabled and the spinner started until the audio
     * URL response comes back.
     */
    private void initdata(int page) {
        //查询章节目录
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("cntindex", bookInfo.getBookId());
        map.put("page", 0);
        map.put("limit", page);
        map.put("timestamp", ParamsUtils.getTimeStamp());
        map.put("sign", ParamsUtils.getSign(map));
        doPostDatas("user/get_chapters", map, CatalogueBean.class);

        //进度条监听
        seekBars.setOnSeekBarChangeListener(new MySeekBar());
        enableClick(false);
        loadingstart();
    }

    /**
     * Requests the audio file URL for one chapter; the ListenToBookBean branch of netSuccess
     * stores it in that chapter.
     */
    private void loadListenChapterInfo(String chapterId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("cntindex", bookInfo.getBookId());
        map.put("chapteridx", chapterId);
        map.put("timestamp", ParamsUtils.getTimeStamp());
        map.put("sign", ParamsUtils.getSign(map));
        doPostDatas("user/get_chapter_audio", map, ListenToBookBean.class);
    }

    @Override
    protected void netSuccess(Object result) {
        if (result instanceof CatalogueBean) {
            CatalogueBean bean = (CatalogueBean) result;
            // Rebuilds the chapter list from the catalogue, which replaces any chapters the
            // adopted player BookInfo already had.
            bookInfo.buildChapter(bean.getResponse());

            String chapterIdx = bookInfo.getProgressChapterId();
            // "0" is the value initData stores when no chapter was passed, e.g. a first listen, so
            // playback starts at the first chapter of the list.
            if (chapterIdx.equals("0")) {
                chapterIdx = bookInfo.getChapters().get(0).getChapterId();
            }
            bookInfo.setProgressChapterId(chapterIdx);

            if (bookInfo.getProgressChapterId().equals(bookInfo.getChapters().get(0).getChapterId())) {
                last.setEnabled(false);
                last.setImageResource(R.mipmap.last_no);
            } else {
                last.setEnabled(true);
                last.setImageResource(R.mipmap.last);
            }

            if (bookInfo.getProgressChapterId().equals(bookInfo.getChapters().get(bookInfo.getChapters().size() - 1).getChapterId())) {
                next.setEnabled(false);
                next.setImageResource(R.mipmap.next_no);
            } else {
                next.setEnabled(true);
                next.setImageResource(R.mipmap.next);
            }

            // Fetches the URL of the chosen chapter; the spinner and disabled controls stay until
            // that response arrives.
            loadListenChapterInfo(chapterIdx);
        }
        if (result instanceof ListenToBookBean) {
            // Re-enables the controls that initdata turned off before the catalogue request.
            enableClick(true);
            loading.clearAnimation();
            loading.setVisibility(View.GONE);

            // The chapter is found by the id echoed in the response rather than by the current
            // progress chapter, so the URL goes to the chapter that was asked for.
            BookInfo.ChapterInfo chapterInfo = bookInfo.getChapterById(((ListenToBookBean) result).getResponse().getChapterid());
            chapterInfo.setUrl(((ListenToBookBean) result).getResponse().getChaptfileuri_mp3());
            section.setText(chapterInfo.getChaptername());
            musicLength.setText(chapterInfo.getTimenum());
            seekBars.setMax(parseTime(chapterInfo.getTimenum()));

            if (isAutoPlay) {
                isAutoPlay = false;
                startPlay();
            }
        }
        // Removal sends the id of the shelf row that this add made.
        if (result instanceof BookShelvesData && ((BookShelvesData) result).getCode() == 0) {
            mBookDetail.setShelf_id(String.valueOf(((BookShelvesData) result).getResponse().getId()));
        }
        if (result instanceof TheBookDetailsBean) {
            mBookDetail = ((TheBookDetailsBean) result).getResponse();
            bookname.setText(mBookDetail.getCntname());
            author.setText(mBookDetail.getAuthorname());
            if (mBookDetail.isIs_shelf())
                joinBookTv.setText("√已加入书架");
            else
                joinBookTv.setText("加入书架");

            bookInfo.setChapterCount(mBookDetail.getChapter_count());
            bookInfo.setBookCover(mBookDetail.getIcon_file());
            // The book's chapter count from the details is used as the catalogue limit.
            initdata(mBookDetail.getChapter_count());

            // The listeners are attached only after the details arrive, so bookrack always
            // receives a loaded detail object from these two views.
            joinBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bookrack(mBookDetail);
                }
            });
            joinBookTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bookrack(mBookDetail);
                }
            });
        }
    }

    /**
     * Disables or enables every playback control together; used to block input while a chapter is
     * loading.
     */
    private void enableClick(boolean enable) {
        next.setEnabled(enable);
        last.setEnabled(enable);
        seekBars.setClickable(enable);
        seekBars.setEnabled(enable);
        seekBars.setFocusable(enable);
        play.setEnabled(enable);
    }

    @Override
    protected void netFailed(Object result) {
        Log.d(TAG, "netFailed: " + result.toString());
    }

    @OnClick({2131296446, 2131297352, 2131297230, 2131297012, 2131297011, 2131297023, 2131297064})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                setFloatingView();
                finish();
                break;
            case R.id.play:
                // Play takes the player's status and its current book, which may belong to another
                // screen or an earlier session.
                BookMediaPlayer.Status status = AudioPlayer.getInstance(this).getStatus();
                BookInfo bookinfo = AudioPlayer.getInstance(this).getBookinfo();
                if (bookinfo != null) {
                    // If the player holds a different book, this screen's book is loaded and
                    // started instead of toggling the other book.
                    if (!bookinfo.getBookId().equals(bookInfo.getBookId())) {
                        startPlay();
                        break;
                    }
                }

                // Same book: a paused player resumes, a playing one pauses, and any other status
                // such as stopped starts playback from the data source.
                if (status == BookMediaPlayer.Status.PAUSED) {
                    PlayerService.resumeService(this);
                } else if (status == BookMediaPlayer.Status.STARTED) {
                    PlayerService.pauseService(this);
                } else {
                    startPlay();
                }
                // Records in the kv store that the floating window should be shown from now on.
                if (!kv.decodeBool("need_show_float_window", false))
                    kv.encode("need_show_float_window", true);
                // Builds the floating view the first time. Later, its icon is reloaded only when
                // the player's book cover differs from the cover AudioPlayer cached at the last
                // load.
                if (FloatingView.get().getView() == null) {
                    initFloatingView();
                } else {
                    if (!AudioPlayer.getInstance(getApplicationContext()).getBookinfo().getBookCover().equals(AudioPlayer.getInstance(getApplicationContext()).getBookCover())) {
                        AudioPlayer.getInstance(getApplicationContext()).setBookCover(AudioPlayer.getInstance(this).getBookinfo().getBookCover());
                        //操作View
                        Glide.with(getApplicationContext()).asDrawable()
                                .load(AudioPlayer.getInstance(this).getBookinfo().getBookCover())
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        ImageView ivIcon = FloatingView.get().getView().findViewById(R.id.iv_icon);
                                        ivIcon.setImageDrawable(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {

                                    }
                                });
                    }
                }
                break;
            case R.id.last:
                // Previous and next clear the seek bar to 0 and show the spinner until
                // onInitSource reports the new chapter's length and position.
                loadingstart();
                seekBars.setMax(0);
                seekBars.setProgress(0);
                // Stores the current seek position in bookInfo and makes sure the player has this
                // book before the service moves chapters.
                setDataSourceIfNeed();
                registerReceiver();
                PlayerService.playerPreviousService(this);
                break;
            case R.id.next:
                loadingstart();
                seekBars.setMax(0);
                seekBars.setProgress(0);
                setDataSourceIfNeed();
                registerReceiver();
                PlayerService.playerNextService(this);
                break;
            case R.id.listen_catalogue:
            case R.id.q:
                go_section();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Finishes through the default back handling, then shows the floating ball the same way
        // the back button does.
        super.onBackPressed();
        setFloatingView();
    }

    /**
     * 控制悬浮球播放或者暂停图标
     */
    private void setFloatingView() {
        try {
            if (FloatingView.get().getView() != null) {
                BookMediaPlayer.Status playerPlayStatus = AudioPlayer.getInstance(getApplicationContext()).getStatus();
                ImageView play_iv = FloatingView.get().getView().findViewById(R.id.iv_play);
                ObjectAnimator objectAnimator = AudioPlayer.getInstance(getApplicationContext()).getObjectAnimator();
                FloatingView.get().getView().setVisibility(View.VISIBLE);
                // Only PAUSED shows the play icon with the rotation paused; every other status
                // shows the pause icon and resumes the rotation.
                if (playerPlayStatus == BookMediaPlayer.Status.PAUSED) {
                    play_iv.setImageResource(R.mipmap.float_window_play);
                    if (objectAnimator != null) {
                        objectAnimator.pause();
                    }
                } else {
                    play_iv.setImageResource(R.mipmap.float_window_pause);
                    if (objectAnimator != null) {
                        objectAnimator.resume();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cover loads asynchronously, and only then is the rotation animator created and stored in
     * AudioPlayer, so setFloatingView and the cover check in onViewClicked can reach the same
     * animator and cover. The view is registered hidden and first becomes visible through
     * setFloatingView.
     */
    private void initFloatingView() {
        try {
            BookInfo bookInfo = AudioPlayer.getInstance(this).getBookinfo();
            //添加
            floatView = (FloatingMagnetView) LayoutInflater.from(this).inflate(R.layout.window_float, null);
            ImageView ivIcon = floatView.findViewById(R.id.iv_icon);
            LinearLayout llPlay = floatView.findViewById(R.id.ll_play);
            ivPlay = floatView.findViewById(R.id.iv_play);
            LinearLayout llClose = floatView.findViewById(R.id.ll_close);
            // Status is read once before the image load, so the animator is paused if the player
            // was paused when the view was built, even if the status changed meanwhile.
            BookMediaPlayer.Status status = AudioPlayer.getInstance(getApplicationContext()).getStatus();
            Glide.with(getApplicationContext()).asDrawable().load(bookInfo.getBookCover()).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    ivIcon.setImageDrawable(resource);

                    // One turn takes 5000 ms with a linear interpolator and repeats forever,
                    // giving a steady spinning cover.
                    objectAnimator = ObjectAnimator.ofFloat(ivIcon, "rotation", 0.0F, 360.0F);
                    //无限循环旋转
                    objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    objectAnimator.setInterpolator(new LinearInterpolator());
                    objectAnimator.setDuration(5000);
                    objectAnimator.start();
                    if (status == BookMediaPlayer.Status.PAUSED) {
                        objectAnimator.pause();
                    }

                    AudioPlayer.getInstance(getApplicationContext()).setObjectAnimator(objectAnimator);
                    AudioPlayer.getInstance(getApplicationContext()).setBookCover(bookInfo.getBookCover());
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
            floatView.setVisibility(View.GONE);

            FloatingView.get().customView(floatView);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
            // Pins the ball to the bottom-left corner with a 13 px left margin and a 500 px bottom
            // margin.
            layoutParams.setMargins(13, layoutParams.topMargin, layoutParams.rightMargin, 500);
            FloatingView.get().layoutParams(layoutParams);
            FloatingView.get().listener(new MagnetViewListener() {
                // Tracks the icon locally; the play/pause branch follows the player's status.
                private boolean isPlay = true;

                @Override
                public void onRemove(FloatingMagnetView magnetView) {

                }

                @Override
                public void onClick(FloatingMagnetView magnetView, int windowViewType) {
                    // Window view type 0 reopens this screen for the player's book, 1 toggles play
                    // and pause, and 2 closes the ball and stops the player service.
                    switch (windowViewType) {
                        case 0:
                            BookInfo bookinfo = AudioPlayer.getInstance(getApplicationContext()).getBookinfo();
                            Intent intent = new Intent(getApplicationContext(), ListenToBookActivity.class);
                            intent.putExtra("cntindex", bookinfo.getBookId());
                            // Chapter ids are passed as an int extra here, so this path expects
                            // the progress chapter id to be a numeric string.
                            intent.putExtra("listen_chapter", Integer.parseInt(bookinfo.getProgressChapterId()));
                            intent.putExtra("cntname", bookinfo.getBookName());
                            intent.putExtra("chapter_count", bookinfo.getChapterCount());
                            intent.putExtra("Icon_file", bookinfo.getBookCover());
                            intent.putExtra("authorname", bookinfo.getAuthor());

                            startActivity(intent);
                            break;
                        case 1:
                            //设置播放，暂停按钮图标
                            BookMediaPlayer.Status Status = AudioPlayer.getInstance(getApplicationContext()).getStatus();
                            // Any non-playing status shows the pause icon. Paused resumes, stopped
                            // starts the service, and other statuses change only the icon and
                            // animation.
                            if (Status != BookMediaPlayer.Status.STARTED) {
                                isPlay = false;
                                ivPlay.setImageResource(R.mipmap.float_window_pause);
                                if (Status == BookMediaPlayer.Status.PAUSED) {
                                    PlayerService.resumeService(getApplicationContext());
                                } else if (Status == BookMediaPlayer.Status.STOPPED) {
                                    PlayerService.startPlayerService(getApplicationContext());
                                }
                                if (objectAnimator != null)
                                    objectAnimator.resume();

                            } else {
                                isPlay = true;
                                ivPlay.setImageResource(R.mipmap.float_window_play);
                                if (Status == BookMediaPlayer.Status.STARTED) {
                                    PlayerService.pauseService(getApplicationContext());
                                    if (objectAnimator != null)
                                        objectAnimator.pause();
                                }
                            }

                            break;
                        case 2:
                            if (ivIcon.getAnimation() != null) {
                                ivIcon.clearAnimation();//关闭图标动画
                            }
                            // Removing the ball and stopping the service together ends playback
                            // entirely rather than just hiding the control.
                            FloatingView.get().remove();
                            PlayerService.stopPlayerService(getApplicationContext());
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The seek bar position, in ms, is saved as the chapter's listened progress first. The
     * player's data source is replaced only when it has no book or a different book id, so a
     * player already on this book keeps its own state.
     */
    public void setDataSourceIfNeed() {
        BookInfo bookinfo = AudioPlayer.getInstance(this).getBookinfo();
        bookInfo.setChapterListenedProgress(seekBars.getProgress());
        if (bookinfo == null || !bookinfo.getBookId().equals(bookInfo.getBookId())) {
            AudioPlayer.getInstance(this).setDataSource(bookInfo);
        }
    }

    /**
     * Returns without effect until the details response has set mBookDetail, because the catalogue
     * needs its type, index and chapter count.
     */
    private void go_section() {
        if (mBookDetail == null) return;
        Intent intent = new Intent(this, SectionActivity.class);
        intent.putExtra("cnttype", mBookDetail.getCnttype());
        intent.putExtra("cntindex", mBookDetail.getCntindex());
        intent.putExtra("chapternum", mBookDetail.getChapter_count());
        startActivityForResult(intent, 0x10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 0x10 with result 0xa, reading the picked chapter index with a
        // default of 0.
        if (requestCode == 0x10 && resultCode == 0xa) {
            int chapterIdx = data.getIntExtra("Chapteridx", 0);
            Log.d(TAG, "onActivityResult: " + chapterIdx);

            seekBars.setMax(0);
            seekBars.setProgress(0);

            // Chapter ids are looked up as decimal strings of the returned index, e.g. index 12
            // becomes "12".
            BookInfo.ChapterInfo chapterInfo = bookInfo.getChapterById(String.valueOf(chapterIdx));
            section.setText(chapterInfo.getChaptername());
            musicCur.setText("00:00:00");
            musicLength.setText(chapterInfo.getTimenum());

            bookInfo.setProgressChapterId(String.valueOf(chapterIdx));

            // A chapter with no URL yet is fetched first, and isAutoPlay makes the response start
            // playback. A chapter with a cached URL plays at once.
            if (TextUtils.isEmpty(chapterInfo.getUrl())) {
                loadListenChapterInfo(String.valueOf(chapterIdx));
                isAutoPlay = true;
                return;
            }

            startPlay();
        }
    }

    /**
     * Order matters: the player gets its data source before the receiver is registered and the
     * service started, so the first callbacks describe this book.
     */
    private void startPlay() {
        setDataSourceIfNeed();
        registerReceiver();
        PlayerService.startPlayerService(ListenToBookActivity.this);
    }

    /**
     * Stops the position timer while the thumb is dragged so the ticks do not pull it back, and
     * seeks on release. onSeekComplete restarts the timer if audio is still playing.
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Log.d(TAG, "onProgressChanged: " + progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            stopTimer();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            AudioPlayer.getInstance(ListenToBookActivity.this).seekTo(seekBar.getProgress());
            // The label is updated from the thumb at once, because the timer stays stopped until
            // the seek completes.
            musicCur.setText(formatTime(seekBar.getProgress()));
        }
    }


    /**
     * Safe to call repeatedly; only the first call registers, and onDestroy undoes it.
     */
    private void registerReceiver() {
        if (!isRegister) {
            BasePlayReceiver.registerReceiver(this, basePlayReceiver);
            isRegister = true;
        }
    }

    public BasePlayReceiver basePlayReceiver = new BasePlayReceiver() {

        @Override
        protected void onPrepared() {
        }

        @Override
        protected void onInitSource(BookInfo bookinfo) {
            BookInfo.ChapterInfo currentChapter = bookinfo.getCurrentChapter();
            section.setText(currentChapter.getChaptername());
            musicLength.setText(currentChapter.getTimenum());
            musicCur.setText(formatTime(currentChapter.getProgress()));
            seekBars.setMax(parseTime(currentChapter.getTimenum()));
            seekBars.setProgress(currentChapter.getProgress());

            if (bookInfo.getProgressChapterId().equals(bookInfo.getChapters().get(0).getChapterId())) {
                last.setEnabled(false);
                last.setImageResource(R.mipmap.last_no);
            } else {
                last.setEnabled(true);
                last.setImageResource(R.mipmap.last);
            }

            if (bookInfo.getProgressChapterId().equals(bookInfo.getChapters().get(bookInfo.getChapters().size() - 1).getChapterId())) {
                next.setEnabled(false);
                next.setImageResource(R.mipmap.next_no);
            } else {
                next.setEnabled(true);
                next.setImageResource(R.mipmap.next);
            }

        }

        @Override
        protected void onCompletion() {
            if (bookInfo.getProgressChapterId().equals(bookInfo.getChapters().get(bookInfo.getChapters().size() - 1).getChapterId())) {
                next.setEnabled(false);
                next.setImageResource(R.mipmap.next_no);
            } else {
                next.setEnabled(true);
                next.setImageResource(R.mipmap.next);
            }
        }

        @Override
        protected void onPlayStatus() {
            BookMediaPlayer.Status status = AudioPlayer.getInstance(ListenToBookActivity.this).getStatus();
            if (status == BookMediaPlayer.Status.STARTED) {
                play.setImageResource(R.mipmap.listen_start);
                startTimer();
            } else if (status == BookMediaPlayer.Status.PAUSED) {
                play.setImageResource(R.mipmap.stop);
                stopTimer();
            }
        }

        @Override
        protected void onSeekComplete() {
            if (isPlaying())
                startTimer();
        }

        @Override
        protected void onBufferingUpdate(int progress) {
            Log.d("Test", "progress " + progress);
        }

        @Override
        protected void onError(int what, int extra) {
            // Any player error is only reported with a short toast; the controls are left as they
            // are.
            Toast.makeText(ListenToBookActivity.this, "播放失败", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 停止计时器
     */
    private void stopTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * 启动定时器来更新SeekBar
     */
    private void startTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        Log.d(TAG, "MAX = " + seekBars.getMax() + " duration = " + AudioPlayer.getInstance(this).getDuration());

        countDownTimer = new CountDownTimer(seekBars.getMax() - seekBars.getProgress(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick reads the real player position instead of counting down, so buffering
                // or seeking keeps the bar correct.
                seekBars.setProgress(AudioPlayer.getInstance(ListenToBookActivity.this).getCurrentPosition());

                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                // GMT makes the millisecond position print as elapsed time, e.g. 3,723,000 ms
                // becomes 01:02:03, without a local zone offset.
                formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                String time = formatter.format(new Date(seekBars.getProgress()));

                musicCur.setText(time);

                // Once at least one second has played the label leaves 00:00:00, which is taken as
                // proof that audio is flowing, so the loading spinner is hidden.
                if (!musicCur.getText().toString().equals("00:00:00")) {
                    loading.clearAnimation();
                    loading.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFinish() {
                // When the countdown ends, the bar and label are set to the full chapter length.
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                String time = formatter.format(new Date(seekBars.getMax()));

                musicCur.setText(time);
                seekBars.setProgress(seekBars.getMax());
            }
        }.start();

    }

    private void loadingstart() {
        // The spinner turns once every 500 ms around its own centre, repeating until a response or
        // a timer tick clears it.
        loading.setVisibility(View.VISIBLE);
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        loading.startAnimation(rotateAnimation);
        new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        loading.startAnimation(rotateAnimation);
    }

    /**
     * 获取当前是否处于播放中
     */
    private boolean isPlaying() {
        return AudioPlayer.getInstance(this).getStatus() == BookMediaPlayer.Status.STARTED;
    }

    /**
     * 格式化时间
     *
     * @param time
     * @return
     */
    private String formatTime(int time) {
        Date date = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(date);
    }

    //00:50:00
    private int parseTime(String time) {
        // Expects two or three colon-separated integer fields and returns milliseconds. "00:50:00"
        // gives (0*3600 + 50*60 + 0)*1000 = 3,000,000, and "12:30" gives (12*60 + 30)*1000 =
        // 750,000.
        String[] s = time.split(":");
        int h = 0;
        int m;
        int s_s;
        if (s.length == 3) {
            h = Integer.parseInt(s[0]);
            m = Integer.parseInt(s[1]);
            s_s = Integer.parseInt(s[2]);
        } else {
            m = Integer.parseInt(s[0]);
            s_s = Integer.parseInt(s[1]);
        }

        return (h * 60 * 60 + m * 60 + s_s) * 1000;
    }

    //加入书架接口
    private void bookrack(TheBookDetailsBean.ResponseBean mBookDetail) {
        if (mBookDetail == null) return;
        if (mBookDetail.isIs_shelf()) {
            //已加入书架调用删除书架接口
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", mBookDetail.getShelf_id());
            map.put("token", token);
            map.put("timestamp", ParamsUtils.getTimeStamp());
            map.put("sign", ParamsUtils.getSign(map));
            // The removal response is parsed as a plain HttpResult, which no netSuccess branch
            // handles.
            doPostDatas("user/delete_book_shelves", map, HttpResult.class);

            ToastUtil.showToast(ListenToBookActivity.this, "已从书架中删除");
            joinBookTv.setText("加入书架");
            mBookDetail.setIs_shelf(false);
        } else if (!mBookDetail.isIs_shelf()) {
            //加入书架
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", token);
            map.put("cntindex", this.mBookDetail.getCntindex());
            map.put("timestamp", ParamsUtils.getTimeStamp());
            map.put("sign", ParamsUtils.getSign(map));

            // The BookShelvesData response supplies the new shelf id that a later removal needs.
            doPostDatas("user/create_book_shelves", map, BookShelvesData.class);
            ToastUtil.showToast(ListenToBookActivity.this, "添加到书架成功");
            joinBookTv.setText("√已加入书架");
            mBookDetail.setIs_shelf(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, and clears the flag first so a repeated call does
        // nothing.
        if (isRegister) {
            isRegister = false;
            BasePlayReceiver.unregisterReceiver(this, basePlayReceiver);
        }
        // Cancels the timer so no tick touches views or the player after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Returns true for a null, finishing or destroyed activity. The destroyed check runs only on
     * API 17 and up, where isDestroyed exists, and callers skip image loads when it returns true.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing()
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }
}
