/*
 * Connects a ReadTheDetailsActivity's back image, tab bar and view pager to its fields, and sends
 * clicks on the back and ranking-list views to onViewClicked. Each required lookup throws if the
 * view is absent or of the wrong type. Clicks go through DebouncingOnClickListener, so repeated
 * taps are collapsed. unbind reverses all of it and works once per binding.
 */
package com.jalsaren.homelibrary.familylibraries.bookreading;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.lib.R;

public class ReadTheDetailsActivity_ViewBinding implements Unbinder {
    private ReadTheDetailsActivity target;

    /**
     * These two views are kept only so unbind can detach their click listeners.
     */
    private View view2131296576;
    private View view2131296647;

    public ReadTheDetailsActivity_ViewBinding(ReadTheDetailsActivity target) {
        // The activity's whole window is the search root, so its layout must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ReadTheDetailsActivity_ViewBinding(final ReadTheDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception message if the view is missing or cannot
        // be cast.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.readTab = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.read_tab, "field 'readTab'", TabLayout.class);
        target.readVp = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.read_vp, "field 'readVp'", ViewPager.class);
        // The ranking-list view gets a listener but no field on the activity.
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.ranking_list, "method 'onViewClicked'");
        view2131296647 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReadTheDetailsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.readTab = null;
        target.readVp = null;

        // Clearing the listeners drops their references to the activity, which is no longer
        // reachable through this binding.
        view2131296576.setOnClickListener(null);
        view2131296576 = null;
        view2131296647.setOnClickListener(null);
        view2131296647 = null;
    }
}
