/*
 * Fills a GoodArticleFootAdapter.MyHolder's title, text and particulars fields from an item view,
 * and nulls them again on unbind.
 */
package com.jalsaren.homelibrary.my.footsteps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdk.R;

public class GoodArticleFootAdapter$MyHolder_ViewBinding implements Unbinder {
  private GoodArticleFootAdapter.MyHolder target;

  public GoodArticleFootAdapter$MyHolder_ViewBinding(GoodArticleFootAdapter.MyHolder target, View source) {
    this.target = target;

    // title uses an ID from com.sdk.R, while the other two fields use the app's own R, matching
    // the annotations on MyHolder.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field named text is bound to the view whose ID is time, not a view called text.
    target.text = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.time, "field 'text'", TextView.class);
    target.particulars = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.particulars, "field 'particulars'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodArticleFootAdapter.MyHolder target = this.target;
    // Unbinding the same holder twice throws IllegalStateException, because target is cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
    target.particulars = null;
  }
}
