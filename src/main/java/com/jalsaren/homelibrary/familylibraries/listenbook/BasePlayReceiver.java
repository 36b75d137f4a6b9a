/*
 * Carries player events between parts of the app as broadcasts that only reach this app's package,
 * and turns each one back into a typed callback. Each static sender builds an Intent with the
 * shared action, an int event code and any payload extras. onReceive switches on that code and
 * calls the matching abstract method. A subclass gets no events until it is passed to
 * registerReceiver, and it should be passed to unregisterReceiver when its screen is done with it.
 */
package com.jalsaren.homelibrary.familylibraries.listenbook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Player events from AudioPlayer, sent as app-internal broadcasts: a screen registers a subclass
 * and gets one callback per event.
 */
public abstract class BasePlayReceiver extends BroadcastReceiver {
    /**
     * Every sender uses this action, and it is the only action the filter in registerReceiver
     * matches.
     */
    private static final String ACTION = "com.jalsaren.homelibrary.PLAY_EVENT";
    private static final String EVENT = "event";
    /**
     * Event codes carried in the EVENT extra. None of them is 0, so an intent without that extra
     * falls through onReceive and triggers no callback.
     */
    private static final int PREPARED = 1, INIT_SOURCE = 2, COMPLETION = 3, PLAY_STATUS = 4,
            SEEK_COMPLETE = 5, BUFFERING_UPDATE = 6, ERROR = 7;

    public static void registerReceiver(Context context, BasePlayReceiver receiver) {
        IntentFilter filter = new IntentFilter(ACTION);
        // On API 33 and later the receiver is registered as not exported, so broadcasts from other
        // apps cannot reach it. Older versions lack that flag and use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregisterReceiver(Context context, BasePlayReceiver receiver) {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so each call must pair with one earlier registerReceiver.
        context.unregisterReceiver(receiver);
    }

    private static Intent event(Context context, int event) {
        // setPackage limits delivery to receivers in this app, even though the action string is
        // public.
        return new Intent(ACTION).setPackage(context.getPackageName()).putExtra(EVENT, event);
    }

    public static void sendBroadcastPrepared(Context context) {
        context.sendBroadcast(event(context, PREPARED));
    }

    public static void sendBroadcastInitSource(Context context, BookInfo bookinfo) {
        // BookInfo is Serializable, so the Serializable overload of putExtra is used. onReceive
        // reads the value back with getSerializableExtra under the same "bookinfo" key.
        context.sendBroadcast(event(context, INIT_SOURCE).putExtra("bookinfo", bookinfo));
    }

    public static void sendBroadcastCompletion(Context context) {
        context.sendBroadcast(event(context, COMPLETION));
    }

    public static void sendBroadcastPlayStatus(Context context) {
        context.sendBroadcast(event(context, PLAY_STATUS));
    }

    public static void sendBroadcastSeekComplete(Context context) {
        context.sendBroadcast(event(context, SEEK_COMPLETE));
    }

    public static void sendBroadcastBufferingUpdate(Context context, int progress) {
        context.sendBroadcast(event(context, BUFFERING_UPDATE).putExtra("progress", progress));
    }

    public static void sendBroadcastError(Context context, int what, int extra) {
        context.sendBroadcast(event(context, ERROR).putExtra("what", what).putExtra("extra", extra));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing EVENT extra reads as 0, and 0 matches no case.
        switch (intent.getIntExtra(EVENT, 0)) {
            case PREPARED: onPrepared(); break;
            case INIT_SOURCE:
                // A local recording (playLocalPath) has no book to show.
                BookInfo bookinfo = (BookInfo) intent.getSerializableExtra("bookinfo");
                if (bookinfo != null) onInitSource(bookinfo);
                break;
            case COMPLETION: onCompletion(); break;
            case PLAY_STATUS: onPlayStatus(); break;
            case SEEK_COMPLETE: onSeekComplete(); break;
            case BUFFERING_UPDATE: onBufferingUpdate(intent.getIntExtra("progress", 0)); break;
            // Missing extras read as 0 here, the same as for "progress" above.
            case ERROR: onError(intent.getIntExtra("what", 0), intent.getIntExtra("extra", 0)); break;
        }
    }

    protected abstract void onPrepared();

    protected abstract void onInitSource(BookInfo bookinfo);

    protected abstract void onCompletion();

    protected abstract void onPlayStatus();

    protected abstract void onSeekComplete();

    protected abstract void onBufferingUpdate(int progress);

    protected abstract void onError(int what, int extra);
}
