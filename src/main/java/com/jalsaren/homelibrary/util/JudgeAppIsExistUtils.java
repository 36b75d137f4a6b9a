/*
 * Tells whether a share target's app is installed by asking the package manager for its package
 * name. All three public checks go through isInstalled, and QQ counts as installed when either of
 * its two packages is found.
 */
package com.jalsaren.homelibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether a share target's app is installed. */
public class JudgeAppIsExistUtils {

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.qqlite");
    }

    public static boolean isWeiboIAvilible(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    private static boolean isInstalled(Context context, String pkg) {
        try {
            // Only the lookup's outcome matters: getPackageInfo throws NameNotFoundException for a
            // package that is not installed, and that becomes false.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
