/*
 * Looks up the six views of one comment row by id and stores them in the holder: body, time,
 * thumbnail, title, and the day and month images. CommentListAdapter.MyHolder triggers it from its
 * constructor through ButterKnife.bind, and unbind nulls every field.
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

public class CommentListAdapter$MyHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.MyHolder target;

  @UiThread
  public CommentListAdapter$MyHolder_ViewBinding(CommentListAdapter.MyHolder target, View source) {
    this.target = target;

    target.articleCommentBody = Utils.findRequiredViewAsType(source, R.id.article_comment_body, "field 'articleCommentBody'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // day and month are bound as ImageView, so the row shows both as images rather than text.
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", ImageView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.MyHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleCommentBody = null;
    target.time = null;
    target.image = null;
    target.title = null;
    target.day = null;
    target.month = null;
  }
}
