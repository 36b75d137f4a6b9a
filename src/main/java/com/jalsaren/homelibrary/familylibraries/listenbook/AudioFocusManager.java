/*
 * Reacts to system audio focus changes by driving the shared AudioPlayer singleton. A transient
 * loss pauses it and sets a flag; a later gain resumes only when that flag is set and restores
 * full volume. A duck loss halves the volume, and a permanent loss stops the player service and
 * gives focus up. AudioPlayer requests focus from start() and calls abandonAudioFocus() from
 * pause, stop and release, and the flag kept here decides whether that abandon actually happens.
 */
package com.jalsaren.homelibrary.familylibraries.listenbook;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

/**
 * 1.当播放器的硬件资源不足或其他播放器正在占用时，会触发AUDIOFOCUS_LOSS相关回调。
 * 2.当试图播放时，需要对音频焦点进行申请，暂停、停止或释放时对焦点进行释放，以防止与其他播放器发生冲突。
 * 3.需要对音频焦点相关回调进行处理，以响应焦点的抢占与释放。
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private static final String TAG = "AudioFocusManager";
    private Context context;
    private AudioManager audioManager;
    /**
     * 是否是短暂失去焦点，因来电等。
     */
    private boolean isPausedByFocusLossTransient;

    public AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only the application context is kept, so this long-lived listener holds no reference to
        // an Activity passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * 获取音频焦点，以避免混音
     */
    public boolean requestAudioFocus() {
        // Registers this object as the focus listener for the music stream with a long-term gain
        // request; any result other than AUDIOFOCUS_REQUEST_GRANTED reads as false.
        int requestResult = audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return requestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * 放弃音频焦点，以避免混音
     */
    public void abandonAudioFocus() {
        // A pause for a transient loss keeps the request, so that the gain after it resumes playback.
        if (!isPausedByFocusLossTransient) {
            audioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        //在每次焦点状态变更时，控制播放暂停继续。
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN://重新获得焦点
                // Resumes only if the pause came from a transient loss handled here, so a gain
                // after a user pause does not restart playback.
                if (isPausedByFocusLossTransient) {
                    AudioPlayer.getInstance(context).resume();
                }
                // Undoes the 0.5 volume set on a duck loss; it is applied on every gain, ducked or
                // not.
                AudioPlayer.getInstance(context).getMediaPlayer().setVolume(1.0f, 1.0f);//锦上添花，恢复音量
                isPausedByFocusLossTransient = false;
                Log.d(TAG, "重新获得焦点");
                break;
            case AudioManager.AUDIOFOCUS_LOSS://永久丢失焦点，如被其他播放器抢占
                // Cleared first so the abandonAudioFocus() call below really releases focus, since
                // that method skips the release while the flag is set.
                isPausedByFocusLossTransient = false;
                PlayerService.stopPlayerService(context);
                abandonAudioFocus();
                Log.d(TAG, "永久丢失焦点，如被其他播放器抢占");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://短暂丢失焦点，如来电
                // Set before pause(), whose abandonAudioFocus() call then keeps the focus request,
                // so this listener still receives the later gain.
                isPausedByFocusLossTransient = true;
                AudioPlayer.getInstance(context).pause();
                Log.d(TAG, "短暂丢失焦点，如来电");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://瞬间丢失焦点，如通知
                AudioPlayer.getInstance(context).getMediaPlayer().setVolume(0.5f, 0.5f);//瞬间丢失焦点时通过将音量调小实现“混音”的需求。
                Log.d(TAG, "瞬间丢失焦点，如通知");
                break;
        }

    }
}
