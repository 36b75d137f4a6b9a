/*
 * Sets the cover and audio-marker fields of a MoreBookAdapter row holder from its item view and
 * clears them on unbind. Both ids must be present in the row layout as ImageViews, and calling
 * unbind a second time throws IllegalStateException.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class MoreBookAdapter$MyHolder_ViewBinding implements Unbinder {
    private MoreBookAdapter.MyHolder target;

    public MoreBookAdapter$MyHolder_ViewBinding(MoreBookAdapter.MyHolder target, View source) {
        this.target = target;

        target.morebookimage = Utils.findRequiredViewAsType(source, R.id.morebookimage, "field 'morebookimage'", ImageView.class);
        target.VoiceBook = Utils.findRequiredViewAsType(source, R.id.VoiceBook, "field 'VoiceBook'", ImageView.class);
    }

    @Override
    public void unbind() {
        MoreBookAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.morebookimage = null;
        target.VoiceBook = null;
    }
}
