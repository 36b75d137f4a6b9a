/*
 * Runs audio-book playback as a foreground service. Static helpers send start, previous, next,
 * pause and resume intents, and onStartCommand forwards each action to the player returned by
 * AudioPlayer.getInstance. Creating the service first registers a low-importance notification
 * channel, then posts an ongoing notification that reopens ListenToBookActivity and keeps the
 * service in the foreground. Destroying the service releases the player and removes the
 * notification.
 */
package com.jalsaren.homelibrary.familylibraries.listenbook;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.jalsaren.homelibrary.R;

public class PlayerService extends Service {

    /**
     * The channel and the notification builder share this id; if they differed, the notification
     * would have no channel on Android 8 and later.
     */
    private static final String LISTEN_CHANNEL_ID="LISTEN_BOOK";
    /**
     * Action names compared by value in onStartCommand; each helper below sets one of them on its
     * intent.
     */
    private static String ACTION_START = "ACTION_START";
    private static String ACTION_PREVIOUS = "ACTION_PREVIOUS";
    private static String ACTION_NEXT = "ACTION_NEXT";
    private static String ACTION_GONE = "ACTION_GONE";
    private static String ACTION_STOP = "ACTION_STOP";
    private static String ACTION_PAUSE = "ACTION_PAUSE";
    private static String ACTION_RESUME = "ACTION_RESUME";
    /**
     * startService creates the service on first use and then delivers the intent to
     * onStartCommand; later calls reuse the running instance.
     */
    public static void startPlayerService(Context context){
        Intent intent=new Intent(context,PlayerService.class);
        intent.setAction(ACTION_START);
        context.startService(intent);
    }
    public static void playerPreviousService(Context context){
        Intent intent=new Intent(context,PlayerService.class);
        intent.setAction(ACTION_PREVIOUS);
        context.startService(intent);
    }
    public static void playerNextService(Context context){
        Intent intent=new Intent(context,PlayerService.class);
        intent.setAction(ACTION_NEXT);
        context.startService(intent);
    }
    /**
     * stopService ends the service without passing this intent to onStartCommand, so the stop work
     * happens in onDestroy, which releases the player.
     */
    public static void stopPlayerService(Context context){
        Intent intent = new Intent(context, PlayerService.class);
        intent.setAction(ACTION_STOP);
        context.stopService(intent);
    }
    public static void pauseService(Context context){
        Intent intent=new Intent(context,PlayerService.class);
        intent.setAction(ACTION_PAUSE);
        context.startService(intent);
    }
    public static void resumeService(Context context){
        Intent intent=new Intent(context,PlayerService.class);
        intent.setAction(ACTION_RESUME);
        context.startService(intent);
    }

    /**
     * onCreate runs once per service instance and before the first onStartCommand, so the channel
     * exists before setForegroundService builds a notification that names it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        setForegroundService();
    }

    private void createNotificationChannel(){
        // Notification channels exist only from API 26; on older versions the builder ignores the
        // channel id.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel notificationChannel=new NotificationChannel(
                    LISTEN_CHANNEL_ID,
                    "听书",
                    NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("听书");
            NotificationManager notificationManager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public void setForegroundService(){
        NotificationCompat.Builder builder=new NotificationCompat.Builder(this,LISTEN_CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.icon)
                .setContentTitle("家时")
                .setAutoCancel(true)
                .setOngoing(true);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is launched from a service context
        // rather than from an activity.
        Intent notificationIntent=new Intent(this, ListenToBookActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The service instance's hashCode serves as the request code.
        PendingIntent pendingIntent=PendingIntent.getActivity(this,hashCode(),notificationIntent,0);
        builder.setContentIntent(pendingIntent);
        Notification notification=builder.build();
        startForeground(1000000,notification);
    }

    /**
     * Returning null means clients cannot bind, so the service is driven only through start
     * intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without an action is ignored. START_NOT_STICKY also means the
        // system will not recreate the service with a null intent after killing it.
        if(intent==null||intent.getAction()==null){
            return START_NOT_STICKY;
        }
        if(ACTION_START.equals(intent.getAction())){
            AudioPlayer.getInstance(PlayerService.this).play();
        }else if(ACTION_PREVIOUS.equals(intent.getAction())){
            AudioPlayer.getInstance(PlayerService.this).previous();
        }else if(ACTION_NEXT.equals(intent.getAction())){
            AudioPlayer.getInstance(PlayerService.this).next();
        }else if(ACTION_STOP.equals(intent.getAction())){
            // After the player stops, stopSelf ends the service, which then runs onDestroy.
            AudioPlayer.getInstance(PlayerService.this).stop();
            stopSelf();
        }else if(ACTION_PAUSE.equals(intent.getAction())){
            AudioPlayer.getInstance(PlayerService.this).pause();
        }else if(ACTION_RESUME.equals(intent.getAction())){
            AudioPlayer.getInstance(PlayerService.this).resume();
        }
        return START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released before stopForeground(true) removes the notification.
        AudioPlayer.getInstance(PlayerService.this).release();
        stopForeground(true);
    }
}
