/*
 * Fills the four views of a BookRackAdapter MyHolder2 row from the row view: cover image, book
 * name, author name and the VoiceBook image. unbind clears the same four fields and may run only
 * once per binding, since a second call finds target already null and throws.
 */
package com.jalsaren.homelibrary.familylibraries.bookrack;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class BookRackAdapter$MyHolder2_ViewBinding implements Unbinder {
  private BookRackAdapter.MyHolder2 target;

  @UiThread
  public BookRackAdapter$MyHolder2_ViewBinding(BookRackAdapter.MyHolder2 target, View source) {
    this.target = target;

    // Each lookup throws if the row view lacks the id or holds a view of another type, so the
    // bookrack_item layout and the holder's field types must match.
    target.bookimage = Utils.findRequiredViewAsType(source, R.id.bookimage, "field 'bookimage'", ImageView.class);
    target.bookname = Utils.findRequiredViewAsType(source, R.id.bookname, "field 'bookname'", TextView.class);
    target.authorname = Utils.findRequiredViewAsType(source, R.id.authorname, "field 'authorname'", TextView.class);
    target.VoiceBook = Utils.findRequiredViewAsType(source, R.id.VoiceBook, "field 'VoiceBook'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRackAdapter.MyHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookimage = null;
    target.bookname = null;
    target.authorname = null;
    target.VoiceBook = null;
  }
}
