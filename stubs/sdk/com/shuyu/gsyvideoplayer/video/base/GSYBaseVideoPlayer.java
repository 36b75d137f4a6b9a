/* Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (not served here): a FrameLayout that plays its URL with android.media.MediaPlayer on a TextureView built in code, reports MediaPlayer events to the VideoAllCallBack, handles pause/resume, audio focus and simple seek/volume/brightness swipes. */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements View.OnTouchListener {
    private static final String TAG = "GSYBaseVideoPlayer";

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Set by touchSurfaceMoveFullLogic: the current swipe seeks. */
    protected boolean mChangePosition;
    /** Set by touchSurfaceMoveFullLogic: the current swipe changes the music volume. */
    protected boolean mChangeVolume;
    /** Set by touchSurfaceMoveFullLogic: the current swipe changes the window brightness. */
    protected boolean mBrightness;

    protected boolean mIfCurrentIsFullscreen;

    private boolean mIsTouchWiget = true;
    private boolean mReleaseWhenLossAudio = true;
    private int mPlayPosition = -22;

    private String mUrl;
    private String mTitle = "";
    private VideoAllCallBack mVideoAllCallBack;
    private View mThumbImageView;
    private boolean mOwnsThumb;

    private int mCurrentState = CURRENT_STATE_NORMAL;
    private MediaPlayer mMediaPlayer;
    private boolean mPauseBeforePrepared;
    private int mPausePosition;

    private ViewGroup mTextureViewContainer;
    private Surface mSurface;
    private AudioManager mAudioManager;
    private GestureDetector mGestureDetector;

    private float mDownX;
    private float mDownY;
    private boolean mMoveDecided;
    private int mDownPosition;
    private int mSeekTimePosition;
    private int mDownVolume;
    private float mDownBrightness;

    private final AudioManager.OnAudioFocusChangeListener mFocusListener = focusChange -> post(() -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (mReleaseWhenLossAudio) {
                release();
            } else {
                onVideoPause();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            onVideoPause();
        }
    });

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Layout resource inflated into this view by init, or 0 to build the views in code. */
    public abstract int getLayoutId();

    protected void init(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            try {
                View.inflate(context, layoutId, this);
            } catch (RuntimeException e) {
                Log.w(TAG, "could not inflate layout " + layoutId + ", building the player in code", e);
            }
        }
        View container = null;
        int containerId = context.getResources().getIdentifier("surface_container", "id", context.getPackageName());
        if (containerId != 0) {
            container = findViewById(containerId);
        }
        if (container instanceof ViewGroup) {
            mTextureViewContainer = (ViewGroup) container;
        } else {
            FrameLayout frame = new FrameLayout(context);
            frame.setBackgroundColor(Color.BLACK);
            addView(frame, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mTextureViewContainer = frame;
        }
        addRenderView(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                fire(CallbackKind.CLICK_BLANK);
                return true;
            }
        });
        setOnTouchListener(this);
    }

    private void addRenderView(Context context) {
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                mSurface = new Surface(surfaceTexture);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        mTextureViewContainer.addView(textureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // ---- options (copied in by GSYVideoOptionBuilder.build) ----

    public void setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is dropped here: this stub always streams the URL directly, unlike
        // GSYVideoPlayer, which plays through its caching proxy when the flag is true.
        mUrl = url;
        mTitle = title == null ? "" : title;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /** A view without a parent is placed over the video until it is prepared; a view the app already laid out is only remembered. */
    public void setThumbImageView(View view) {
        if (mOwnsThumb && mThumbImageView != null) {
            removeView(mThumbImageView);
        }
        mThumbImageView = view;
        mOwnsThumb = false;
        if (view != null && view.getParent() == null) {
            addView(view, Math.min(1, getChildCount()), new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mOwnsThumb = true;
        }
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /**
     * The flag is ignored in this stub, unlike GSYVideoPlayer, which uses it to rotate the view
     * automatically with the device.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    /**
     * The flag is ignored in this stub, unlike GSYVideoPlayer, which uses it to lock the screen in
     * landscape when the video goes full screen.
     */
    public void setLockLand(boolean lockLand) {
    }

    /**
     * The flag is ignored in this stub, unlike GSYVideoPlayer, which uses it to pick portrait or
     * landscape full screen from the video's size.
     */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    /**
     * The flag is ignored in this stub, unlike GSYVideoPlayer, which animates entering and leaving
     * full screen when it is true.
     */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    /**
     * The flag is ignored in this stub, unlike GSYVideoPlayer, which offers a lock control in full
     * screen when it is true.
     */
    public void setNeedLockFull(boolean needLockFull) {
    }

    /** When false, losing audio focus for good only pauses the video instead of releasing it. */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    /** This stand-in has no separate full-screen window, so the current player is always this view. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    // ---- playback ----

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            Log.w(TAG, "startPlayLogic without a URL");
            fire(CallbackKind.CLICK_START_ERROR);
            return;
        }
        GSYVideoManager.instance().setCurrentPlayer(this);
        releaseMediaPlayer();
        mPauseBeforePrepared = false;
        mPausePosition = 0;
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        setState(CURRENT_STATE_PREPAREING);
        player.setOnPreparedListener(this::handlePrepared);
        player.setOnCompletionListener(this::handleCompletion);
        player.setOnErrorListener(this::handleError);
        fire(CallbackKind.START_PREPARED);
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build());
            Uri uri = Uri.parse(mUrl);
            if (uri.getScheme() == null) {
                player.setDataSource(mUrl);
            } else {
                player.setDataSource(getContext(), uri);
            }
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + mUrl, e);
            handleError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void handlePrepared(MediaPlayer mp) {
        if (mp != mMediaPlayer) {
            return;
        }
        requestAudioFocus();
        if (mPauseBeforePrepared) {
            setState(CURRENT_STATE_PAUSE);
        } else {
            mp.start();
            setState(CURRENT_STATE_PLAYING);
        }
        if (mOwnsThumb && mThumbImageView != null) {
            mThumbImageView.setVisibility(View.GONE);
        }
        fire(CallbackKind.PREPARED);
    }

    private void handleCompletion(MediaPlayer mp) {
        if (mp != mMediaPlayer) {
            return;
        }
        setState(CURRENT_STATE_AUTO_COMPLETE);
        abandonAudioFocus();
        if (mOwnsThumb && mThumbImageView != null) {
            mThumbImageView.setVisibility(View.VISIBLE);
        }
        fire(CallbackKind.AUTO_COMPLETE);
    }

    private boolean handleError(MediaPlayer mp, int what, int extra) {
        if (mp != mMediaPlayer) {
            return true;
        }
        Log.e(TAG, "play error " + what + "/" + extra + " for " + mUrl);
        releaseMediaPlayer();
        setState(CURRENT_STATE_ERROR);
        fire(CallbackKind.PLAY_ERROR);
        return true;
    }

    public void onVideoPause() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            try {
                mMediaPlayer.pause();
                mPausePosition = mMediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                Log.w(TAG, "pause failed", e);
            }
            setState(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        }
    }

    /** @param seek true to seek back to where the video was paused before resuming. */
    public void onVideoResume(boolean seek) {
        if (mMediaPlayer == null) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            try {
                if (seek && mPausePosition > 0) {
                    mMediaPlayer.seekTo(mPausePosition);
                }
                requestAudioFocus();
                mMediaPlayer.start();
                setState(CURRENT_STATE_PLAYING);
            } catch (IllegalStateException e) {
                Log.w(TAG, "resume failed", e);
            }
        } else if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = false;
        }
    }

    /** Stops and frees the MediaPlayer; the view goes back to its initial state. */
    public void release() {
        GSYVideoManager.instance().clearCurrentPlayer(this);
        releaseMediaPlayer();
        setState(CURRENT_STATE_NORMAL);
        if (mOwnsThumb && mThumbImageView != null) {
            mThumbImageView.setVisibility(View.VISIBLE);
        }
    }

    private void releaseMediaPlayer() {
        MediaPlayer player = mMediaPlayer;
        mMediaPlayer = null;
        abandonAudioFocus();
        if (player != null) {
            try {
                player.reset();
            } catch (RuntimeException ignored) {
                // already in an unusable state
            }
            player.release();
        }
    }

    /** Duration in milliseconds, 0 until the video is prepared. */
    public int getDuration() {
        if (mMediaPlayer == null || mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_NORMAL) {
            return 0;
        }
        try {
            return Math.max(0, mMediaPlayer.getDuration());
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    private int getCurrentPositionWhenPlaying() {
        if (mMediaPlayer == null) {
            return 0;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            try {
                return mMediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    private void setState(int state) {
        mCurrentState = state;
        setKeepScreenOn(state == CURRENT_STATE_PLAYING);
    }

    private void requestAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(mFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mFocusListener);
        }
    }

    // ---- touch ----

    /** Double tap: toggles pause and resume. */
    protected void touchDoubleUp() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            fire(CallbackKind.CLICK_STOP);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
            fire(CallbackKind.CLICK_RESUME);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mMoveDecided = false;
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                mDownPosition = getCurrentPositionWhenPlaying();
                mDownVolume = mAudioManager == null ? 0 : mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mDownBrightness = currentBrightness();
                break;
            case MotionEvent.ACTION_MOVE: {
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (mIsTouchWiget && !mMoveDecided && (absDeltaX > slop || absDeltaY > slop)) {
                    mMoveDecided = true;
                    touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
                }
                touchSurfaceMove(deltaX, deltaY);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchSurfaceUp();
                break;
            default:
                break;
        }
        return true;
    }

    /** Decides what a swipe does: horizontal seeks, vertical on the left half sets brightness, on the right half volume. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX >= absDeltaY) {
            mChangePosition = getDuration() > 0;
        } else if (mDownX < getWidth() * 0.5f) {
            mBrightness = true;
        } else {
            mChangeVolume = true;
        }
    }

    private void touchSurfaceMove(float deltaX, float deltaY) {
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        if (mChangePosition) {
            int duration = getDuration();
            int target = (int) (mDownPosition + deltaX * duration / width);
            mSeekTimePosition = Math.max(0, Math.min(duration, target));
        } else if (mChangeVolume && mAudioManager != null) {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int delta = (int) (-deltaY * 3 * max / height);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, mDownVolume + delta)), 0);
        } else if (mBrightness) {
            Activity activity = findActivity();
            if (activity != null) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.screenBrightness = Math.max(0.01f, Math.min(1f, mDownBrightness - deltaY * 3 / height));
                activity.getWindow().setAttributes(lp);
            }
        }
    }

    private void touchSurfaceUp() {
        if (mChangePosition) {
            if (mMediaPlayer != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
                mMediaPlayer.seekTo(mSeekTimePosition);
            }
            fire(CallbackKind.TOUCH_SEEK_POSITION);
        } else if (mChangeVolume) {
            fire(CallbackKind.TOUCH_SEEK_VOLUME);
        } else if (mBrightness) {
            fire(CallbackKind.TOUCH_SEEK_LIGHT);
        }
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    private float currentBrightness() {
        Activity activity = findActivity();
        if (activity == null) {
            return 0.5f;
        }
        float value = activity.getWindow().getAttributes().screenBrightness;
        return value < 0 ? 0.5f : value;
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---- callbacks ----

    private enum CallbackKind {
        START_PREPARED, PREPARED, AUTO_COMPLETE, PLAY_ERROR, CLICK_START_ERROR, CLICK_STOP, CLICK_RESUME,
        CLICK_BLANK, TOUCH_SEEK_POSITION, TOUCH_SEEK_VOLUME, TOUCH_SEEK_LIGHT
    }

    private void fire(CallbackKind kind) {
        VideoAllCallBack callBack = mVideoAllCallBack;
        if (callBack == null) {
            return;
        }
        String url = mUrl;
        Object[] objects = {mTitle, this};
        switch (kind) {
            case START_PREPARED:
                callBack.onStartPrepared(url, objects);
                break;
            case PREPARED:
                callBack.onPrepared(url, objects);
                break;
            case AUTO_COMPLETE:
                callBack.onAutoComplete(url, objects);
                break;
            case PLAY_ERROR:
                callBack.onPlayError(url, objects);
                break;
            case CLICK_START_ERROR:
                callBack.onClickStartError(url, objects);
                break;
            case CLICK_STOP:
                if (mIfCurrentIsFullscreen) {
                    callBack.onClickStopFullscreen(url, objects);
                } else {
                    callBack.onClickStop(url, objects);
                }
                break;
            case CLICK_RESUME:
                if (mIfCurrentIsFullscreen) {
                    callBack.onClickResumeFullscreen(url, objects);
                } else {
                    callBack.onClickResume(url, objects);
                }
                break;
            case CLICK_BLANK:
                if (mIfCurrentIsFullscreen) {
                    callBack.onClickBlankFullscreen(url, objects);
                } else {
                    callBack.onClickBlank(url, objects);
                }
                break;
            case TOUCH_SEEK_POSITION:
                callBack.onTouchScreenSeekPosition(url, objects);
                break;
            case TOUCH_SEEK_VOLUME:
                callBack.onTouchScreenSeekVolume(url, objects);
                break;
            case TOUCH_SEEK_LIGHT:
                callBack.onTouchScreenSeekLight(url, objects);
                break;
            default:
                break;
        }
    }
}
