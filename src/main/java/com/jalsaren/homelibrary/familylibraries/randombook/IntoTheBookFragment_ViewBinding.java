/*
 * Binds the fragment's library image to its field by id and nulls it on unbind. The id must exist
 * in the given view as an ImageView, and a second unbind throws IllegalStateException.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class IntoTheBookFragment_ViewBinding implements Unbinder {
    private IntoTheBookFragment target;

    public IntoTheBookFragment_ViewBinding(IntoTheBookFragment target, View source) {
        this.target = target;

        target.AccessToTheLibrary = Utils.findRequiredViewAsType(source, R.id.Access_to_the_library, "field 'AccessToTheLibrary'", ImageView.class);
    }

    @Override
    public void unbind() {
        IntoTheBookFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.AccessToTheLibrary = null;
    }
}
