/*
 * Connects a BookNoteAdapter.MyHolder to the views of its row. The constructor looks up five
 * required child views by id, casts each to TextView or ImageView and stores it in the matching
 * holder field, and unbind sets those fields back to null.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class BookNoteAdapter$MyHolder_ViewBinding implements Unbinder {
  private BookNoteAdapter.MyHolder target;

  public BookNoteAdapter$MyHolder_ViewBinding(BookNoteAdapter.MyHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.section = Utils.findRequiredViewAsType(source, R.id.section, "field 'section'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookNoteAdapter.MyHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.section = null;
    target.content = null;
    target.share = null;
    target.delete = null;
  }
}
