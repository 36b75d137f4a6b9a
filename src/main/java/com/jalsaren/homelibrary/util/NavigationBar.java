/*
 * Static helpers that work out whether the device has a navigation bar, whether it is currently
 * shown, and its height in pixels. getNavHeight relies on isNavigationBarShowing, which first
 * requires checkDeviceHasNavigationBar to be true, so a device without a bar always gets height 0.
 */
package com.jalsaren.homelibrary.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public class NavigationBar {

    public static boolean checkDeviceHasNavigationBar(Context context) {
        //通过判断设备是否有返回键、菜单键(不是虚拟键,是手机屏幕外的按键)来确定是否有navigation bar
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // The framework's config_showNavigationBar boolean gives the default, which stays false
        // when the resource is not found.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // The qemu.hw.mainkeys system property, read by reflection, overrides that default: 1
            // means no bar and 0 means a bar. Any failure or other value leaves the resource value
            // in place.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    public static boolean isNavigationBarShowing(Context context) {
        boolean shown;
        if (checkDeviceHasNavigationBar(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            String brand = android.os.Build.BRAND;
            String name;
            if (brand.equalsIgnoreCase("HUAWEI")) {
                name = "navigationbar_is_min";
            } else if (brand.equalsIgnoreCase("XIAOMI")) {
                name = "force_fsg_nav_bar";
            } else if (brand.equalsIgnoreCase("VIVO") || brand.equalsIgnoreCase("OPPO")) {
                name = "navigation_gesture_on";
            } else {
                name = "navigationbar_is_min";
            }
            // The chosen global setting reads 0 when absent, so only a nonzero value is taken as
            // the bar being hidden.
            shown = Settings.Global.getInt(
                    context.getContentResolver(), name, 0) == 0;
            return shown;
        }
        shown = false;
        return shown;
    }

    public static int getNavHeight(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = (id > 0 && isNavigationBarShowing(context)) ? rs.getDimensionPixelSize(id) : 0;
        return height;
    }
}
