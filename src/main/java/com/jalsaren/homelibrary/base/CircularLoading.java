/*
 * Hands out one shared instance whose showLoadDialog builds a fresh LoadingDialog on each call,
 * shows it at once and returns it so the caller can dismiss it.
 */
package com.jalsaren.homelibrary.base;

import android.app.Dialog;
import android.content.Context;

/** Shows the round loading dialog used while files upload. */
public class CircularLoading {

    private static final CircularLoading INSTANCE = new CircularLoading();

    public static CircularLoading getInstance() {
        return INSTANCE;
    }

    /**
     * cancelable only decides whether back closes it; taps outside stay off.
     */
    public Dialog showLoadDialog(Context context, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
