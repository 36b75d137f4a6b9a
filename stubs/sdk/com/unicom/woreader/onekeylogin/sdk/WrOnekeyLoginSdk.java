/* Stand-in for the Unicom (Woreader) one-key carrier login SDK (not served here): no carrier number can be had here,
 * so onepassLogin always answers through onTokenGetError and the app falls back to its own login. */
package com.unicom.woreader.onekeylogin.sdk;

public class WrOnekeyLoginSdk {
    private static final WrOnekeyLoginSdk INSTANCE = new WrOnekeyLoginSdk();

    private WrOnekeyLoginSdk() {
    }

    public static WrOnekeyLoginSdk getInstance() {
        return INSTANCE;
    }

    /** Receives the carrier token (a JSON text with "accessToken") or an error. */
    public interface OnePassTokenListener {
        void onTokenGet(String result);

        void onTokenGetError(String error, String authCode);
    }

    /**
     * No SIM / carrier gateway is reachable here, so no token is produced: the listener gets
     * onTokenGetError synchronously on the calling thread.
     */
    public void onepassLogin(OnePassTokenListener listener) {
        if (listener == null) {
            return;
        }
        listener.onTokenGetError(
                "{\"resultCode\":\"-1\",\"resultMsg\":\"no carrier number available: no SIM or mobile data"
                        + " (one-key login SDK stand-in)\"}",
                "-1");
    }
}
