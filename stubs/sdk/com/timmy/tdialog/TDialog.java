/* Small working replacement for the TDialog library (not served here): only the members this app calls. */
package com.timmy.tdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.timmy.tdialog.base.BaseDialogFragment;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

/**
 * A dialog built with {@link Builder}: shows the given layout, calls the bind listener with it and
 * calls the click listener for every view id passed to addOnClickListener.
 */
public class TDialog extends BaseDialogFragment {
    private FragmentManager fragmentManager;
    private int layoutRes;
    private int gravity = Gravity.CENTER;
    private int animationRes;
    private float dimAmount = 0.2f;
    private int width;
    private int height;
    private boolean cancelableOutside = true;
    private String tag = "TDialog";
    private int[] clickIds = new int[0];
    private OnBindViewListener onBindViewListener;
    private OnViewClickListener onViewClickListener;
    private DialogInterface.OnDismissListener onDismissListener;

    public TDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The builder's settings are not kept across re-creation; a restored empty dialog closes.
        if (layoutRes == 0) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutRes() {
        return layoutRes;
    }

    @Override
    protected void bindView(View view) {
        BindViewHolder holder = new BindViewHolder(view);
        for (int id : clickIds) {
            View clickView = view.findViewById(id);
            if (clickView != null) {
                clickView.setOnClickListener(v -> {
                    if (onViewClickListener != null) {
                        onViewClickListener.onViewClick(holder, v, TDialog.this);
                    }
                });
            }
        }
        if (onBindViewListener != null) {
            onBindViewListener.bindView(holder);
        }
    }

    @Override
    protected int getGravity() {
        return gravity;
    }

    @Override
    protected float getDimAmount() {
        return dimAmount;
    }

    @Override
    protected int getDialogWidth() {
        return width;
    }

    @Override
    protected int getDialogHeight() {
        return height;
    }

    @Override
    protected boolean isCancelableOutside() {
        return cancelableOutside;
    }

    @Override
    protected int getDialogAnimationRes() {
        return animationRes;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /** Shows the dialog with the FragmentManager given to the Builder. */
    public TDialog show() {
        if (!isAdded() && fragmentManager != null) {
            show(fragmentManager, tag);
        }
        return this;
    }

    public static class Builder {
        private final TDialog dialog = new TDialog();

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setDialogAnimationRes(int animationRes) {
            dialog.animationRes = animationRes;
            return this;
        }

        /** Dialog width as a share of the screen width. */
        public Builder setScreenWidthAspect(Context context, float widthAspect) {
            if (context != null) {
                dialog.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthAspect);
            }
            return this;
        }

        /** Dialog height as a share of the screen height. */
        public Builder setScreenHeightAspect(Context context, float heightAspect) {
            if (context != null) {
                dialog.height = (int) (context.getResources().getDisplayMetrics().heightPixels * heightAspect);
            }
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            dialog.dimAmount = dimAmount;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            dialog.cancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            dialog.onBindViewListener = listener;
            return this;
        }

        /** View ids whose clicks go to the OnViewClickListener. */
        public Builder addOnClickListener(int... ids) {
            dialog.clickIds = ids == null ? new int[0] : ids.clone();
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            dialog.onViewClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.onDismissListener = listener;
            return this;
        }

        public TDialog create() {
            return dialog;
        }
    }
}
