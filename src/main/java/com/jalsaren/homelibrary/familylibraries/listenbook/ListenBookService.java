/*
 * Plays one MP3 URL on a looping MediaPlayer, driven by an integer "type" extra on start intents.
 * Type 1 plays or toggles, 2 pauses, 3 stops and frees the player, 4 and 5 reset it and call
 * start() 500 ms later on a new thread, and 6 frees it. The bound Finder lets a client read
 * duration and position, seek, ask whether it is playing and free the player. currentUrl holds the
 * last URL that finished preparing, so a repeated play intent for that URL toggles instead of
 * reloading.
 */
package com.jalsaren.homelibrary.familylibraries.listenbook;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class ListenBookService extends Service {
    private static final String TAG = "ListenBookService";
    /**
     * Shared by the start-intent handler and Finder; either path may release it and set it to
     * null, so most users check for null first.
     */
    private MediaPlayer mediaPlayer;
    private String currentUrl;

    @Override
    public void onCreate() {
        super.onCreate();

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The value is -1 when the extra is absent, which matches no case and does nothing.
            int type = intent.getIntExtra("type", -1);
            switch (type) {
                // Prepares asynchronously and starts once ready. Repeating this intent toggles: if the
                // player is already playing, it pauses.
                case 1://播放
                    final String url = intent.getStringExtra("mp3_url");
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                        // A new player has no source, so the URL is forgotten and the branch below
                        // loads it again.
                        currentUrl = null;
                    }
                    // A null URL never loads; it falls through to the start/pause toggle on
                    // whatever is already loaded.
                    if (url != null && !url.equals(currentUrl)) {
                        try {

                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(url);
                            // Looping makes the track restart at its end instead of completing.
                            mediaPlayer.setLooping(true);
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    // Recorded only when the prepare succeeds, so a play intent
                                    // for the same URL that arrives mid-prepare, or after a
                                    // failure, loads it again.
                                    currentUrl = url;
                                    mp.start();
                                }
                            });
                            mediaPlayer.prepareAsync();

                        } catch (Exception e) {
                            // An exception here is only printed.
                            e.printStackTrace();
                        }
                    } else if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();

                    } else {
                        mediaPlayer.pause();
                    }

                    break;
                case 2://暂停
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    break;

                case 3://停止播放
                    if (mediaPlayer != null) {
                        // The player is stopped and then freed; the next play intent builds a
                        // fresh one.
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    break;
                case 4:
                    mediaPlayer.reset();
                    // Forgetting the URL makes the next play intent reload it.
                    currentUrl = null;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                // Runs off the main thread after a 500 ms sleep, and any
                                // exception, including one from start(), is swallowed.
                                Thread.sleep(500);
                                mediaPlayer.start();
                            } catch (Exception e) {

                            }
                        }
                    }).start();
                    break;
                case 5:
                    mediaPlayer.reset();
                    currentUrl = null;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                Thread.sleep(500);
                                mediaPlayer.start();
                            } catch (Exception e) {

                            }
                        }
                    }).start();

                    break;
                case 6:
                    if (mediaPlayer != null) {
                        // Frees the player without stop(); a later play intent recreates it.
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    break;
            }
        }
        // Uses Service's default return value for restart behavior.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new Finder, and all of them share this service's player.
        return new Finder();
    }

    public class Finder extends Binder {
        public int getDuration() {
            if (mediaPlayer == null) {
                return 0;
            }
            Log.d(TAG, "getDuration: " + mediaPlayer.getDuration());
            return mediaPlayer.getDuration();
        }

        public int getCurrentPosition() {
            if (mediaPlayer == null) {
                return 0;
            }
            Log.d(TAG, "getCurrentPosition: " + mediaPlayer.getCurrentPosition());
            return mediaPlayer.getCurrentPosition();
        }

        /**
         * Does the same as type 6, but for a bound client.
         */
        public void releaseAllMediaPlayer() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        /**
         * progress is a position in milliseconds, passed straight to seekTo().
         */
        public void setProgress(int progress) {
            Log.d(TAG, "setProgress: " + progress);
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(progress);
            }
        }

        public boolean isPlayin() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                return true;
            } else {
                return false;
            }
        }
    }
}
