/*
 * Fills the five view fields of a GetBookAdapter row holder from its item view and nulls them on
 * unbind. Each lookup needs the id to be present in the row layout with the field's view type.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class GetBookAdapter$MyHolder_ViewBinding implements Unbinder {
    private GetBookAdapter.MyHolder target;

    public GetBookAdapter$MyHolder_ViewBinding(GetBookAdapter.MyHolder target, View source) {
        this.target = target;

        // onBindViewHolder reads these fields for every row, so they are all set here when the
        // holder is created.
        target.morebookimage = Utils.findRequiredViewAsType(source, R.id.morebookimage, "field 'morebookimage'", ImageView.class);
        target.bookname = Utils.findRequiredViewAsType(source, R.id.bookname, "field 'bookname'", TextView.class);
        target.auther = Utils.findRequiredViewAsType(source, R.id.auther, "field 'auther'", TextView.class);
        target.getbook = Utils.findRequiredViewAsType(source, R.id.getbook, "field 'getbook'", ImageView.class);
        target.VoiceBook = Utils.findRequiredViewAsType(source, R.id.VoiceBook, "field 'VoiceBook'", ImageView.class);
    }

    @Override
    public void unbind() {
        GetBookAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.morebookimage = null;
        target.bookname = null;
        target.auther = null;
        target.getbook = null;
        target.VoiceBook = null;
    }
}
