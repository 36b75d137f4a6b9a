/*
 * Keeps one process-wide player for an audiobook's chapters. A BookInfo is set as data source, and
 * play() lazily builds a BookMediaPlayer with its listeners, a Wi-Fi lock, a focus manager and a
 * cache proxy, then loads the current chapter's URL with an async prepare. The prepared callback
 * starts playback, seeking once to any saved chapter progress, and completion advances to the next
 * chapter. A chapter with no URL is first fetched from the server and then played. Player events
 * are relayed as BasePlayReceiver broadcasts, and release() tears all of this down, including the
 * singleton reference.
 */
package com.jalsaren.homelibrary.familylibraries.listenbook;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.danikula.videocache.HttpProxyCacheServer;
import com.jalsaren.homelibrary.base.IModelImplements;
import com.jalsaren.homelibrary.base.MyCallBack;
import com.jalsaren.homelibrary.bean.ListenToBookBean;
import com.jalsaren.homelibrary.util.ParamsUtils;

import java.util.HashMap;
import java.util.Map;

public class AudioPlayer implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener {
    private static final String TAG = "AudioPlayer";
    private BookInfo bookinfo;//当前播放数据对象
    //播放模式
    public enum PlayMode {
        ORDER,//顺序播放
        LOOP,//列表循环
        RANDOM,//随机
        REPEAT//单曲循环
    }

    private PlayMode mPlayMode = PlayMode.ORDER;
    /**
     * Cleared by release(), so the next getInstance() call builds a fresh player with no book set.
     */
    private static AudioPlayer instance;
    private BookMediaPlayer mMediaPlayer;//多媒体播放器
    private Context context;//上下文
    private HttpProxyCacheServer proxy;
    private WifiManager.WifiLock wifiLock;//播放时保持wifi连接
    private AudioFocusManager audioFocusManager;
    private ObjectAnimator objectAnimator;
    private String bookCover;

    private AudioPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls share one instance; the context passed on later calls
     * is ignored.
     */
    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayer(context);
        }
        return instance;
    }


    @Override
    public void onSeekComplete(MediaPlayer mp) {
        BasePlayReceiver.sendBroadcastSeekComplete(context);
    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        BasePlayReceiver.sendBroadcastCompletion(context);
        //播放完毕
        Log.d(TAG, "播放完成，请求播放下一个");
        // Moves on to the next chapter in list order, or stops the player service after the last
        // one.
        getNextPlaying();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The prepareAsync() call in play() lands here, so playback begins as soon as the source
        // is ready.
        start();
        BasePlayReceiver.sendBroadcastPrepared(context);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        BasePlayReceiver.sendBroadcastBufferingUpdate(context, percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "MediaPlayer onError what " + what + " extra " + extra);
        // release() clears bookinfo, the player and the singleton, so the book is handed to the
        // fresh instance and the next play goes through init() again.
        BookInfo failedBook = bookinfo;
        release();
        AudioPlayer player = getInstance(context);
        player.setDataSource(failedBook);
        // next() moves past the chapter that failed, using the book restored on the new instance.
        player.next();
        BasePlayReceiver.sendBroadcastError(context, what, extra);
        return false;
    }

    /**
     * 必要工具初始化
     */
    public void init() {

        // Listeners are attached only here; later chapters reuse this same player by way of
        // reset().
        mMediaPlayer = new BookMediaPlayer();
        // A partial wake lock keeps the CPU running during playback with the screen off.
        mMediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
        mMediaPlayer.setOnErrorListener(this);

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The lock is only created here; start() acquires it, and pause, stop and release let it
        // go.
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");

        //初始化音频焦点管理者
        audioFocusManager = new AudioFocusManager(context);

        //初始化缓存代理
        proxy = HttpProxyCacheUtil.getAudioProxy(context);
    }

    /**
     * Only stores the book; nothing loads until play(), next() or previous() is called.
     */
    public void setDataSource(BookInfo bookinfo) {
        this.bookinfo = bookinfo;
    }


    /**
     * 资源准备完毕并开始播放。
     */
    private void prepareAndPlay() {
        if (bookinfo == null ) {
            Log.e(TAG, "没有可用资源");
            return;
        }

        // Lazy creation also covers the first play after release(), which nulls the player.
        if (mMediaPlayer == null) {
            init();
        }
        /**
         * 上一个资源尚在准备中，避免同时加载两个资源
         */
        if (getStatus() == BookMediaPlayer.Status.INITIALIZED) {
            Log.e(TAG, "正在准备上一个资源，请稍候");
            return;
        }
        // reset() returns the player to the idle state so a new data source can be set;
        // setDataSource() is not allowed on a player that already has one.
        mMediaPlayer.reset();

        // Plays whichever chapter BookInfo reports as current, after getNextPlaying() or
        // getPreviousPlaying() has called setProgressChapterId().
        play(bookinfo.getCurrentChapter().getUrl());
    }

    /**
     * 播放本地资源。
     */
    public void playLocalPath(String localPath) {
        // Unlike prepareAndPlay(), this skips the check for a source that is still preparing.
        if (mMediaPlayer == null) {
            init();
        }
        mMediaPlayer.reset();
        play(localPath);
    }

    /**
     * 异步开始加载资源。
     */
    private void play(String url) {
        try {
            BasePlayReceiver.sendBroadcastInitSource(context, bookinfo);
            mMediaPlayer.setDataSource(url);
            // Returns at once; onPrepared() starts playback when loading finishes, and loading
            // errors arrive in onError().
            mMediaPlayer.prepareAsync();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "该资源无法播放");
        }
    }

    private void start() {
        //开始播放前获取音频焦点，获取失败仍继续播放
        if (!audioFocusManager.requestAudioFocus()) {
            Log.e(TAG, "获取音频焦点失败");
        }
        //进度续播
        if (bookinfo != null &&
                bookinfo.getChapterListenedProgress() != 0
                &&bookinfo.getChapterListenedProgress() > 0) {
            mMediaPlayer.seekTo(bookinfo.getChapterListenedProgress());
            bookinfo.setChapterListenedProgress(0);
        }
        mMediaPlayer.start();
        //持有wifi锁
        if (!wifiLock.isHeld()) {
            wifiLock.acquire();
        }
        //发送播放状态改变广播
        BasePlayReceiver.sendBroadcastPlayStatus(context);
    }

    public void pause() {
        // Only a started player can pause; in any other state the call does nothing and sends no
        // broadcast.
        if (getStatus() == BookMediaPlayer.Status.STARTED) {
            mMediaPlayer.pause();
            if (wifiLock.isHeld()) {
                wifiLock.release();
            }
            //发送播放状态改变广播
            BasePlayReceiver.sendBroadcastPlayStatus(context);
            //放弃音频焦点
            if (audioFocusManager != null) {
                audioFocusManager.abandonAudioFocus();
            }
        }
    }

    public void resume() {
        // start() re-requests focus and re-acquires the Wi-Fi lock on the way back.
        if (getStatus() == BookMediaPlayer.Status.PAUSED) {
            start();
        }
    }

    public void stop() {
        // A stopped player cannot play again until it is prepared anew, which prepareAndPlay()
        // handles by way of reset().
        if (getStatus() == BookMediaPlayer.Status.STARTED
                || getStatus() == BookMediaPlayer.Status.PAUSED
                || getStatus() == BookMediaPlayer.Status.COMPLETED) {
            mMediaPlayer.stop();
            if (wifiLock.isHeld()) {
                wifiLock.release();
            }
            //发送播放状态改变广播
            BasePlayReceiver.sendBroadcastPlayStatus(context);
            //放弃音频焦点
            if (audioFocusManager != null) {
                audioFocusManager.abandonAudioFocus();
            }
        }
    }

    public void release() {
        //已经被释放的单例
        if (mMediaPlayer == null){
            return;
        }

        // The book is dropped, so a caller that still needs it, such as onError(), must read it
        // before calling.
        bookinfo = null;
        Log.d(TAG,"release");
        mMediaPlayer.release();
        mMediaPlayer = null;
        //放弃音频焦点
        if (audioFocusManager != null) {
            audioFocusManager.abandonAudioFocus();
        }

        //释放资源
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
        wifiLock = null;
        audioFocusManager = null;
        proxy = null;
        // Clearing the singleton makes the next getInstance() build a new object; a holder of the
        // old reference sees a STOPPED status.
        instance = null;
    }

    public void seekTo(int i) {
        if (getStatus() == BookMediaPlayer.Status.STARTED
                || getStatus() == BookMediaPlayer.Status.PAUSED
                || getStatus() == BookMediaPlayer.Status.COMPLETED) {
            mMediaPlayer.seekTo(i);
        }
    }

    public void play() {
        prepareAndPlay();
    }



    public void next() {
        getNextPlaying();
    }

    public void previous() {
        getPreviousPlaying();
    }

    public BookInfo getBookinfo() {
        return bookinfo;
    }

    public int getCurrentPosition() {
        // Returns 0 outside the started and paused states, for example while preparing or after
        // stop.
        if (getStatus() == BookMediaPlayer.Status.STARTED
                || getStatus() == BookMediaPlayer.Status.PAUSED) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (getStatus() == BookMediaPlayer.Status.STARTED
                || getStatus() == BookMediaPlayer.Status.PAUSED) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    public BookMediaPlayer.Status getStatus() {
        // A missing player reads as STOPPED, so the state checks treat a released or
        // never-initialized player as stopped.
        return mMediaPlayer != null ? mMediaPlayer.getState() : BookMediaPlayer.Status.STOPPED;
    }

    public void setObjectAnimator(ObjectAnimator objectAnimator) {
        this.objectAnimator = objectAnimator;
    }

    public ObjectAnimator getObjectAnimator() {
        return objectAnimator;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    /**
     * @return 当前播放器，
     */
    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public PlayMode getPlayMode() {
        return mPlayMode;
    }

    public void setPlayMode(PlayMode playMode) {
        mPlayMode = playMode;
    }

    /**
     * 获得下一首
     */
    private void getNextPlaying() {
        if (bookinfo != null) {
            BookInfo.ChapterInfo chapter = bookinfo.getCurrentChapter();
            // indexOf relies on ChapterInfo equality; a chapter not found gives -1, which the step
            // below turns into index 0, the first chapter.
            int position = bookinfo.getChapters().indexOf(chapter);
            //没到最后一首
            if (position < (bookinfo.getChapters().size() -1)){
                position +=1;
                chapter = bookinfo.getChapters().get(position);
                //下一首没有链接
                if (TextUtils.isEmpty(chapter.getUrl())){
                    // loadChapterInfo() sets the progress chapter and plays once the URL arrives.
                    loadChapterInfo(chapter.getChapterId());
                }else {
                    bookinfo.setProgressChapterId(chapter.getChapterId());
                    prepareAndPlay();
                }
            }else {
                //已经到最后一首，播放停止
                PlayerService.stopPlayerService(context);
            }
        }
    }

    /**
     * 获取上一首，需判断章节号是否合理
     */
    private void getPreviousPlaying() {
        if (bookinfo == null) {
            return;
        }
        BookInfo.ChapterInfo chapter = bookinfo.getCurrentChapter();
        int position = bookinfo.getChapters().indexOf(chapter);
        // Index 0 and a missing chapter (-1) both clamp to 0, so previous on the first chapter
        // replays it.
        if (position > 0) {
            position -= 1;
        } else {
            position = 0;
        }
        chapter = bookinfo.getChapters().get(position);
        if (TextUtils.isEmpty(chapter.getUrl())){
            loadChapterInfo(chapter.getChapterId());
        }else {
            bookinfo.setProgressChapterId(chapter.getChapterId());
            prepareAndPlay();
        }
    }

    /**
     * 请求加载章节信息
     */
    private void loadChapterInfo(String id){
        //获取用户令牌
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // A missing token becomes an empty string and is sent as is.
        String token = sp.getString("token", "");
        Map<String,Object> params = new HashMap<>();
        params.put("token",token);
        params.put("cntindex",bookinfo.getBookId());
        params.put("chapteridx",id);
        params.put("timestamp", ParamsUtils.getTimeStamp());
        // The sign is computed from the map after the other four entries are in it; entries added
        // after this line are not seen by getSign().
        params.put("sign", ParamsUtils.getSign(params));
        new IModelImplements().onPosts("user/get_chapter_audio", params, ListenToBookBean.class, new MyCallBack() {
            @Override
            public void onSuccess(Object o) {
                ListenToBookBean myBookChapterBean = (ListenToBookBean) o;
                // The reply may arrive after release() has cleared the book, and then the result
                // is dropped.
                if (bookinfo == null) {
                    return;
                }
                // The chapter is looked up by the id the server returned, not by the id that was
                // requested.
                BookInfo.ChapterInfo chapterInfo = bookinfo.getChapterById(myBookChapterBean.getResponse().getChapterid());
                if (chapterInfo == null) {
                    return;
                }

                chapterInfo.setUrl(myBookChapterBean.getResponse().getChaptfileuri_mp3());
                bookinfo.setProgressChapterId(chapterInfo.getChapterId());
                prepareAndPlay();
            }

            @Override
            public void onFailed(String eMsg) {

            }
        });


    }
}
