/*
 * Binds the four views of the single-book fragment to its fields and clears them again on unbind.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.RoundImageView8dp;

public class ASingleFragment_ViewBinding implements Unbinder {
    private ASingleFragment target;

    /**
     * Each lookup throws if the id is missing from source or the view has another type, so source
     * must be the fragment's inflated layout.
     */
    public ASingleFragment_ViewBinding(ASingleFragment target, View source) {
        this.target = target;

        target.bookimage = Utils.findRequiredViewAsType(source, R.id.bookimage, "field 'bookimage'", RoundImageView8dp.class);
        target.bookname = Utils.findRequiredViewAsType(source, R.id.bookname, "field 'bookname'", TextView.class);
        target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
        target.InABatch = Utils.findRequiredViewAsType(source, R.id.In_a_batch, "field 'InABatch'", TextView.class);
    }

    @Override
    public void unbind() {
        ASingleFragment target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bookimage = null;
        target.bookname = null;
        target.author = null;
        target.InABatch = null;
    }
}
