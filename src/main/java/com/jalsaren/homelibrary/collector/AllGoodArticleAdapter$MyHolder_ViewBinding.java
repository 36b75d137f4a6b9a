/*
 * Binds the four views of an adapter row holder by id and nulls them again on unbind, which throws
 * if it is called twice.
 */
package com.jalsaren.homelibrary.collector;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdk.R;

public class AllGoodArticleAdapter$MyHolder_ViewBinding implements Unbinder {
  private AllGoodArticleAdapter.MyHolder target;

  public AllGoodArticleAdapter$MyHolder_ViewBinding(AllGoodArticleAdapter.MyHolder target,
      View source) {
    this.target = target;

    // title is looked up with an id from com.sdk.R, while the other three use the app's R ids; the
    // quoted strings only appear in the error thrown when a view is missing or has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.time, "field 'text'", TextView.class);
    target.particulars = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.particulars, "field 'particulars'", ImageView.class);
    target.allgood_image = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.allgood_image, "field 'allgood_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    AllGoodArticleAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.timeText = null;
    target.particulars = null;
    target.allgood_image = null;
  }
}
