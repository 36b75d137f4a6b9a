/*
 * Binds the seven views of a BrowseFootAdapter row to its holder by id and clears them again. Ids
 * q and w go to quoteOpen and quoteClose, and the error texts name them by those ids. unbind sets
 * every field and the binding's own target to null, so it can run only once.
 */
package com.jalsaren.homelibrary.my.footsteps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class BrowseFootAdapter$MyHolder_ViewBinding implements Unbinder {
  private BrowseFootAdapter.MyHolder target;

  public BrowseFootAdapter$MyHolder_ViewBinding(BrowseFootAdapter.MyHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", ImageView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", ImageView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.quoteOpen = Utils.findRequiredViewAsType(source, R.id.q, "field 'q'", ImageView.class);
    target.quoteClose = Utils.findRequiredViewAsType(source, R.id.w, "field 'w'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrowseFootAdapter.MyHolder target = this.target;
    // A null target means unbind already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.month = null;
    target.day = null;
    target.background = null;
    target.quoteOpen = null;
    target.quoteClose = null;
  }
}
