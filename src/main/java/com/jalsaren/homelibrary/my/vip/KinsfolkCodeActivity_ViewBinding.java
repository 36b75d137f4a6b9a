/*
 * Binds the back icon and WebView of a KinsfolkCodeActivity layout to its fields and clears them
 * once on unbind().
 */
package com.jalsaren.homelibrary.my.vip;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.lib.R;

public class KinsfolkCodeActivity_ViewBinding implements Unbinder {
    private KinsfolkCodeActivity target;

    public KinsfolkCodeActivity_ViewBinding(KinsfolkCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KinsfolkCodeActivity_ViewBinding(KinsfolkCodeActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or the view has the wrong type.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.webview = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        KinsfolkCodeActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind() throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.webview = null;
    }
}
