/* Stand-in for the Umeng push SDK (not served here): registration fails with a reason, because no push service
 * can be reached here; alias calls report failure; nothing is ever delivered. Callbacks run synchronously. */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final String NOT_REGISTERED =
            "not registered: the Umeng push service is not available (Umeng push SDK stand-in)";

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Nothing is delivered, so no sound mode is kept. */
    public void setNotificationPlaySound(int mode) {
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "Push registration failed: the Umeng push service cannot be reached"
                    + " (Umeng push SDK stand-in)");
        }
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        if (callback != null) {
            callback.onMessage(false, "setAlias failed: " + NOT_REGISTERED);
        }
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        if (callback != null) {
            callback.onMessage(false, "deleteAlias failed: " + NOT_REGISTERED);
        }
    }

    /** Nothing is delivered, so the handler is never called and not kept. */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    /** Nothing to report: no statistics are sent. */
    public void onAppStart() {
    }
}
