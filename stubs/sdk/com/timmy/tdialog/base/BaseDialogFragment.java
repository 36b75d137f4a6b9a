/* Small working replacement for the TDialog library (not served here): only the members this app calls. */
package com.timmy.tdialog.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * A DialogFragment that inflates getLayoutRes() (or uses getDialogView()), hands the view to
 * bindView, and sizes/places its window from getDialogWidth/getDialogHeight/getGravity/getDimAmount.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract int getLayoutRes();

    protected abstract void bindView(View view);

    /** A ready-made content view; when null the layout from getLayoutRes() is inflated. */
    protected View getDialogView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getDialogView();
        if (view == null && getLayoutRes() != 0) {
            view = inflater.inflate(getLayoutRes(), container, false);
        }
        if (view != null) {
            bindView(view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(isCancelableOutside());
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.gravity = getGravity();
        params.width = getDialogWidth() > 0 ? getDialogWidth() : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = getDialogHeight() > 0 ? getDialogHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
        if (getDialogAnimationRes() != 0) {
            params.windowAnimations = getDialogAnimationRes();
        }
        window.setAttributes(params);
    }

    /** Width in px; 0 or less means wrap content. */
    protected int getDialogWidth() {
        return 0;
    }

    /** Height in px; 0 or less means wrap content. */
    protected int getDialogHeight() {
        return 0;
    }

    protected float getDimAmount() {
        return 0.2f;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected boolean isCancelableOutside() {
        return true;
    }

    protected int getDialogAnimationRes() {
        return 0;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
