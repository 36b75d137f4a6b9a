/* Stand-in for the carrier-login UI configuration used by WebViewDialog (not served here): fixed plain defaults
 * for the web page's navigation bar. */
package com.obnolio.loginmobileauth.View;

import android.graphics.Color;
import android.widget.ImageView;

public class UIConfig {
    /** Whether the navigation bar's background is transparent. */
    public boolean getAuthNavTransparent() {
        return false;
    }

    /** Back button width, in dp. */
    public int getNavReturnImgWidth() {
        return 24;
    }

    /** Back button height, in dp. */
    public int getNavReturnImgHeight() {
        return 24;
    }

    public int getNavTextColor() {
        return Color.BLACK;
    }

    /** Title text size, in sp. */
    public int getNavTextSize() {
        return 17;
    }

    public int getNavColor() {
        return Color.WHITE;
    }

    /** Drawable resource name of the back button; empty means none. */
    public String getNavReturnImgPath() {
        return "";
    }

    public ImageView.ScaleType getNavReturnImgScaleType() {
        return ImageView.ScaleType.CENTER_INSIDE;
    }
}
