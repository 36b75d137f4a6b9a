/*
 * Fills the four cover ImageViews book1 to book4 of BookRackAdapter's header holder from its row
 * view and nulls them again on unbind. A second unbind throws because target is already cleared.
 */
package com.jalsaren.homelibrary.familylibraries.bookrack;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class BookRackAdapter$MyHolder_ViewBinding implements Unbinder {
  private BookRackAdapter.MyHolder target;

  @UiThread
  public BookRackAdapter$MyHolder_ViewBinding(BookRackAdapter.MyHolder target, View source) {
    this.target = target;

    // The ids are looked up in order, and the first missing or wrongly typed one throws, leaving
    // the later fields unset.
    target.book1 = Utils.findRequiredViewAsType(source, R.id.book1, "field 'book1'", ImageView.class);
    target.book2 = Utils.findRequiredViewAsType(source, R.id.book2, "field 'book2'", ImageView.class);
    target.book3 = Utils.findRequiredViewAsType(source, R.id.book3, "field 'book3'", ImageView.class);
    target.book4 = Utils.findRequiredViewAsType(source, R.id.book4, "field 'book4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRackAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.book1 = null;
    target.book2 = null;
    target.book3 = null;
    target.book4 = null;
  }
}
