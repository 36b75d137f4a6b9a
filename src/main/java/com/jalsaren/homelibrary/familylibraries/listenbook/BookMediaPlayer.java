/*
 * Wraps MediaPlayer so the current playback state can be read back through getState. Each
 * overridden lifecycle call runs the platform method first and records the new Status only if that
 * call returns without throwing. The constructor installs default listeners, and the overridden
 * listener setters wrap the caller's listener, so the prepared, completion and error callbacks
 * always update the state before any caller code runs.
 */
package com.jalsaren.homelibrary.familylibraries.listenbook;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * MediaPlayer that remembers its state, which MediaPlayer itself does not report.
 */
public class BookMediaPlayer extends MediaPlayer {
    public enum Status {
        IDLE, INITIALIZED, PREPARED, STARTED, PAUSED, STOPPED, COMPLETED, ERROR
    }

    /**
     * Starts as IDLE, matching a newly made MediaPlayer.
     */
    private Status state = Status.IDLE;

    public BookMediaPlayer() {
        super.setOnPreparedListener(mp -> state = Status.PREPARED);
        super.setOnCompletionListener(mp -> state = Status.COMPLETED);
        // Returning false marks the error as not handled, so MediaPlayer then calls the completion
        // listener, which moves the state on to COMPLETED.
        super.setOnErrorListener((mp, what, extra) -> { state = Status.ERROR; return false; });
    }

    public Status getState() {
        return state;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        super.setDataSource(path);
        state = Status.INITIALIZED;
    }

    @Override
    public void start() {
        super.start();
        state = Status.STARTED;
    }

    @Override
    public void pause() {
        super.pause();
        state = Status.PAUSED;
    }

    @Override
    public void stop() {
        super.stop();
        state = Status.STOPPED;
    }

    @Override
    public void reset() {
        super.reset();
        state = Status.IDLE;
    }

    @Override
    public void release() {
        super.release();
        // Status has no released value, so a released player reports STOPPED.
        state = Status.STOPPED;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        // The caller's listener is wrapped rather than set directly, so replacing the
        // constructor's listener still records PREPARED before the caller's code runs.
        super.setOnPreparedListener(mp -> {
            state = Status.PREPARED;
            listener.onPrepared(mp);
        });
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        super.setOnCompletionListener(mp -> {
            state = Status.COMPLETED;
            listener.onCompletion(mp);
        });
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        super.setOnErrorListener((mp, what, extra) -> {
            state = Status.ERROR;
            // The caller's return value decides whether the completion callback follows the error.
            return listener.onError(mp, what, extra);
        });
    }
}
