/*
 * Connects a LibaraicsAdapter.MyHolder to its row by looking up the required title text, the
 * nested book list and the 'all' text by id and storing them in the holder. unbind releases them
 * again and throws if it is called a second time.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdk.R;

public class LibaraicsAdapter$MyHolder_ViewBinding implements Unbinder {
  private LibaraicsAdapter.MyHolder target;

  public LibaraicsAdapter$MyHolder_ViewBinding(LibaraicsAdapter.MyHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.rl, "field 'rl'", RecyclerView.class);
    target.all = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.all, "field 'all'", TextView.class);
  }

  @Override
  public void unbind() {
    LibaraicsAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at once.
    this.target = null;

    target.title = null;
    target.rl = null;
    target.all = null;
  }
}
