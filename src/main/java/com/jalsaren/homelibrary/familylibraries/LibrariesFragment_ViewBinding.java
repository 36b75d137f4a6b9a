/*
 * Binds LibrariesFragment's tab, pager, icon and text fields and routes taps on the book rack, wx
 * and back views to onViewClicked through debouncing listeners. The one-argument constructor
 * searches the activity's decor view, and the two-argument one does the lookups against the given
 * root. unbind clears all seven fields and the three listeners, and a second call throws
 * IllegalStateException.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.google.android.material.tabs.TabLayout;

public class LibrariesFragment_ViewBinding implements Unbinder {
    private LibrariesFragment target;

    /**
     * Held only so unbind can detach their click listeners.
     */
    private View viewBack;
    private View viewBookrackimage;
    private View viewWx;

    public LibrariesFragment_ViewBinding(LibrariesFragment target) {
        this(target, target.getWindow().getDecorView());
    }

    public LibrariesFragment_ViewBinding(final LibrariesFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if its id is absent from the searched
        // view tree.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.bookrackimage, "field 'bookrackimage' and method 'onViewClicked'");
        target.bookrackimage = Utils.castView(view, R.id.bookrackimage, "field 'bookrackimage'", ImageView.class);
        viewBookrackimage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.q = Utils.findRequiredViewAsType(source, R.id.q, "field 'q'", ImageView.class);
        target.w = Utils.findRequiredViewAsType(source, R.id.w, "field 'w'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wx, "field 'wx' and method 'onViewClicked'");
        target.wx = Utils.castView(view, R.id.wx, "field 'wx'", TextView.class);
        viewWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // back is looked up with the library R class id, the same one the activity's @BindView and
        // @OnClick use.
        view = Utils.findRequiredView(source, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        LibrariesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a repeated unbind fails at the check
        // above instead of touching the activity again.
        this.target = null;

        target.tab = null;
        target.vp = null;
        target.bookrackimage = null;
        target.q = null;
        target.w = null;
        target.wx = null;
        target.back = null;

        viewBookrackimage.setOnClickListener(null);
        viewBookrackimage = null;
        viewWx.setOnClickListener(null);
        viewWx = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
