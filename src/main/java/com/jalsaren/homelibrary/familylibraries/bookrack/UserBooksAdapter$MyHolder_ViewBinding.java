/*
 * Binds and releases the four view fields of the book-rack row holder. The constructor finds each
 * view by id in the row and assigns it, and unbind clears every field again; unbind may run only
 * once per instance.
 */
package com.jalsaren.homelibrary.familylibraries.bookrack;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class UserBooksAdapter$MyHolder_ViewBinding implements Unbinder {
  private UserBooksAdapter.MyHolder target;

  @UiThread
  public UserBooksAdapter$MyHolder_ViewBinding(UserBooksAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup fails at construction if the id is missing from the row layout or the view has
    // another class, so the layout and the field types must stay in step.
    target.bookimage = Utils.findRequiredViewAsType(source, R.id.bookimage, "field 'bookimage'", ImageView.class);
    target.bookname = Utils.findRequiredViewAsType(source, R.id.bookname, "field 'bookname'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
  }

  @Override
  public void unbind() {
    UserBooksAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookimage = null;
    target.bookname = null;
    target.author = null;
    target.state = null;
  }
}
