/* Stand-in for the Umeng push SDK (not served here): the notification-click handler the app subclasses.
 * No notification ever arrives through the stand-in, so these are only reached if called directly. */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    /** Opens the app's launcher activity. */
    public void launchApp(Context context, UMessage msg) {
        if (context == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }

    /** The stand-in's UMessage carries no URL, so there is nothing to open. */
    public void openUrl(Context context, UMessage msg) {
    }

    /** The stand-in's UMessage names no activity, so there is nothing to open. */
    public void openActivity(Context context, UMessage msg) {
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
