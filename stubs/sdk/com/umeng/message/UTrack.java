/* Stand-in for the Umeng push SDK (not served here): holds the alias-result callback type the app implements. */
package com.umeng.message;

public class UTrack {
    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
