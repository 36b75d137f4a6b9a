/*
 * Binds the fragment's RecyclerView and empty-state TextView by id, failing at once if either is
 * absent or has another type, and unbind nulls them again. The target is cleared first, so a
 * second unbind throws.
 */
package com.jalsaren.homelibrary.familylibraries.bookreading;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class YouAreReadingFragment_ViewBinding implements Unbinder {
    private YouAreReadingFragment target;

    public YouAreReadingFragment_ViewBinding(YouAreReadingFragment target, View view) {
        this.target = target;
        target.rl = Utils.findRequiredViewAsType(view, R.id.rl, "field 'rl'", RecyclerView.class);
        target.wx = Utils.findRequiredViewAsType(view, R.id.wx, "field 'wx'", TextView.class);
    }

    @Override
    public void unbind() {
        YouAreReadingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rl = null;
            target.wx = null;
        }
    }
}
