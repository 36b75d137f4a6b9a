/*
 * Binds GetBookActivity's view fields and click handlers by id and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each
 * view in source, casts it to the field's type, and sends clicks on back and bookstore to
 * onViewClicked through DebouncingOnClickListener. unbind nulls the fields and removes both
 * listeners.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.lib.R;

public class GetBookActivity_ViewBinding implements Unbinder {
    private GetBookActivity target;

    private View backView;
    private View bookstoreView;

    public GetBookActivity_ViewBinding(GetBookActivity target) {
        // Uses the whole window as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public GetBookActivity_ViewBinding(final GetBookActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description text when the id is absent, so every bound
        // view must exist in the layout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        // Kept so unbind can remove this view's click listener.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toobar = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.toobar, "field 'toobar'", Toolbar.class);
        target.rv = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.bookstore, "field 'bookstore' and method 'onViewClicked'");
        target.bookstore = Utils.castView(view, com.jalsaren.homelibrary.R.id.bookstore, "field 'bookstore'", TextView.class);
        bookstoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.count = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.count, "field 'count'", TextView.class);
    }

    @Override
    public void unbind() {
        GetBookActivity target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.toobar = null;
        target.rv = null;
        target.bookstore = null;
        target.count = null;

        backView.setOnClickListener(null);
        backView = null;
        bookstoreView.setOnClickListener(null);
        bookstoreView = null;
    }
}
