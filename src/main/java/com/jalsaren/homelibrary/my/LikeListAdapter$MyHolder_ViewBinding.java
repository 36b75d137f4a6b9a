/*
 * Fills LikeListAdapter.MyHolder's seven view fields from the holder's item view and sets them to
 * null again in unbind. A binding can be cleared only once.
 */
package com.jalsaren.homelibrary.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class LikeListAdapter$MyHolder_ViewBinding implements Unbinder {
  private LikeListAdapter.MyHolder target;

  @UiThread
  public LikeListAdapter$MyHolder_ViewBinding(LikeListAdapter.MyHolder target, View source) {
    this.target = target;

    target.articleCommentBody = Utils.findRequiredViewAsType(source, R.id.article_comment_body, "field 'articleCommentBody'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.sdk.R.id.title, "field 'title'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", ImageView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind call throws at the check above
    // rather than running again.
    this.target = null;

    target.articleCommentBody = null;
    target.time = null;
    target.like = null;
    target.image = null;
    target.title = null;
    target.month = null;
    target.day = null;
  }
}
