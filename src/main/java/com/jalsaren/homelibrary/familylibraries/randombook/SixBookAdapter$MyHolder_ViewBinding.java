/*
 * ButterKnife binding for SixBookAdapter.MyHolder, one per grid cell: it fills the cover image,
 * title, author and audio-badge fields from the inflated sixbook_item view, and unbind resets them
 * to null. The $ in the class name is ButterKnife's naming for a nested class, and this is how
 * ButterKnife.bind in MyHolder finds this class.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class SixBookAdapter$MyHolder_ViewBinding implements Unbinder {
  private SixBookAdapter.MyHolder target;

  public SixBookAdapter$MyHolder_ViewBinding(SixBookAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws if sixbook_item lacks the id or if the view there has a different type.
    target.morebookimage = Utils.findRequiredViewAsType(source, R.id.morebookimage, "field 'morebookimage'", ImageView.class);
    target.bookname = Utils.findRequiredViewAsType(source, R.id.bookname, "field 'bookname'", TextView.class);
    target.auther = Utils.findRequiredViewAsType(source, R.id.auther, "field 'auther'", TextView.class);
    target.VoiceBook = Utils.findRequiredViewAsType(source, R.id.VoiceBook, "field 'VoiceBook'", ImageView.class);
  }

  @Override
  public void unbind() {
    SixBookAdapter.MyHolder target = this.target;
    // unbind may run only once; after that target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.morebookimage = null;
    target.bookname = null;
    target.auther = null;
    target.VoiceBook = null;
  }
}
