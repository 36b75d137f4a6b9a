/*
 * Binds the activity's four view fields to their views by id, and clears them again on unbind; a
 * second unbind throws.
 */
package com.jalsaren.homelibrary.collector;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.lib.R;

public class AllGoodArticleWebActivity_ViewBinding implements Unbinder {
  private AllGoodArticleWebActivity target;

  public AllGoodArticleWebActivity_ViewBinding(AllGoodArticleWebActivity target) {
    // With no explicit root, the window's decor view is used to look the views up.
    this(target, target.getWindow().getDecorView());
  }

  public AllGoodArticleWebActivity_ViewBinding(AllGoodArticleWebActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titles = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.titles, "field 'titles'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.share, "field 'share'", ImageView.class);
    target.linear = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllGoodArticleWebActivity target = this.target;
    // target is set to null after the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titles = null;
    target.share = null;
    target.linear = null;
  }
}
