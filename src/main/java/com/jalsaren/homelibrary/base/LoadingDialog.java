/*
 * Builds the dialog's layout in code, with no layout resource: a vertical, centered box holding an
 * optional title, a spinner and a tip line, all in white text. The three public constructors all
 * funnel into the private one, and setTips can change the tip line after the dialog is shown.
 */
package com.jalsaren.homelibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A loading dialog: a spinner with a tip, optionally under a title and on a dark card. */
public class LoadingDialog extends Dialog {

    private final TextView tipsView;
    private final boolean withTitle;

    public LoadingDialog(Context context) {
        this(context, null, null, true);
    }

    public LoadingDialog(Context context, String tips, boolean hasBg) {
        this(context, null, tips, hasBg);
    }

    public LoadingDialog(Context context, String title, String tips) {
        this(context, title, tips, true);
    }

    private LoadingDialog(Context context, String title, String tips, boolean hasBg) {
        super(context);
        // withTitle stays false for the one-argument and (tips, hasBg) constructors, since both
        // pass a null title.
        withTitle = title != null;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels; at density 2.0 this gives 32 px of padding, and the card's
        // corner radius is half of that, 16 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        if (hasBg) {
            GradientDrawable bg = new GradientDrawable();
            // ARGB with 0xCC alpha, about 80% opaque black, so the white text stays readable.
            bg.setColor(0xCC000000);
            bg.setCornerRadius(pad / 2f);
            box.setBackground(bg);
        }
        if (withTitle) {
            TextView titleView = new TextView(context);
            titleView.setTextColor(Color.WHITE);
            titleView.setText(title);
            box.addView(titleView);
        }
        box.addView(new ProgressBar(context));
        tipsView = new TextView(context);
        tipsView.setTextColor(Color.WHITE);
        tipsView.setText(tips);
        box.addView(tipsView);
        setContentView(box);
        // The window's own background is made transparent so only the rounded card, or without it
        // the bare spinner and text, is drawn.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside never close it; whether back does is left to setCancelable.
        setCanceledOnTouchOutside(false);
    }

    public void setTips(String tips) {
        tipsView.setText(tips);
    }

    public boolean isWithTitle() {
        return withTitle;
    }
}
