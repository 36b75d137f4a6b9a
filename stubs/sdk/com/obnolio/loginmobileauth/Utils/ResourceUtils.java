/* Stand-in for the carrier-login SDK's resource helper used by WebViewDialog (not served here): looks a drawable up by name. */
package com.obnolio.loginmobileauth.Utils;

import android.content.Context;

public class ResourceUtils {
    private ResourceUtils() {
    }

    /** The drawable's resource id, or 0 when the name is empty or no such drawable exists. */
    public static int getDrawableId(Context context, String name) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
