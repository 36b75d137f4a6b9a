/*
 * Binds the back icon, toolbar and WebView of a CouponCardsActivity layout to its fields; unbind()
 * nulls them once and throws if it is called again.
 */
package com.jalsaren.homelibrary.my.vip;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.lib.R;

public class CouponCardsActivity_ViewBinding implements Unbinder {
    private CouponCardsActivity target;

    public CouponCardsActivity_ViewBinding(CouponCardsActivity target) {
        // Uses the window decor view as the search root, so it needs the content view already set.
        this(target, target.getWindow().getDecorView());
    }

    public CouponCardsActivity_ViewBinding(CouponCardsActivity target, View source) {
        this.target = target;

        // Required lookups throw if an id is absent or the view has another type, so a mismatched
        // layout fails here.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.toobar = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.toobar, "field 'toobar'", Toolbar.class);
        target.webview = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        CouponCardsActivity target = this.target;
        // A null target means unbind() already ran; this guard keeps a second call from passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.toobar = null;
        target.webview = null;
    }
}
