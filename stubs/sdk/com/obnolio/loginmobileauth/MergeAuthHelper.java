/* Stand-in for the carrier-login helper used by WebViewDialog (not served here): only hands out the UI configuration. */
package com.obnolio.loginmobileauth;

import com.obnolio.loginmobileauth.View.UIConfig;

public class MergeAuthHelper {
    private static final MergeAuthHelper INSTANCE = new MergeAuthHelper();

    private final UIConfig authUIConfig = new UIConfig();

    private MergeAuthHelper() {
    }

    public static MergeAuthHelper getInstance() {
        return INSTANCE;
    }

    public UIConfig getAuthUIConfig() {
        return authUIConfig;
    }
}
