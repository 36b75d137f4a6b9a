/*
 * Binds LibraricsVPFragment's view fields from its inflated layout and routes taps on the delete
 * and month icons to onViewClicked through debouncing listeners. The fragment creates this binding
 * through ButterKnife.bind in initView and calls unbind in onDestroyView; unbind nulls all four
 * bound fields, removes both listeners and throws IllegalStateException if called a second time.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LibraricsVPFragment_ViewBinding implements Unbinder {
    private LibraricsVPFragment target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the fragment fields
     * are cleared.
     */
    private View viewDelete;
    private View viewMonth;

    public LibraricsVPFragment_ViewBinding(final LibraricsVPFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, naming the field, if the id is missing from the layout.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onViewClicked'");
        target.month = Utils.castView(view, R.id.month, "field 'month'", ImageView.class);
        viewMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LibraricsVPFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind fail at the check above.
        this.target = null;

        target.rv = null;
        target.delete = null;
        target.month = null;
        target.SmartRefreshLayout = null;

        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewMonth.setOnClickListener(null);
        viewMonth = null;
    }
}
