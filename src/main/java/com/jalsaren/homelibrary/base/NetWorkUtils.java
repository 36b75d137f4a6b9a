/*
 * Asks the system connectivity service for the active network; a null context, a missing service
 * or no active network all give false instead of throwing.
 */
package com.jalsaren.homelibrary.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether a network is connected. */
public class NetWorkUtils {

    public static boolean hasNetwork(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
