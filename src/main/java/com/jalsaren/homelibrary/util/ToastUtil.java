package com.jalsaren.homelibrary.util;

import android.content.Context;
import android.widget.Toast;

/** Short and long toasts. */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        if (context != null) Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast_long(Context context, String text) {
        if (context != null) Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
