/*
 * Fills the eight view fields of one CommentAdapter.MyHolder row from that row's inflated view,
 * and sets them back to null on unbind. MyHolder's constructor creates the binding through
 * ButterKnife.bind(this, view), so the lookup runs again for each holder the RecyclerView creates.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.RoundImageView;

public class CommentAdapter$MyHolder_ViewBinding implements Unbinder {
  private CommentAdapter.MyHolder target;

  /**
   * The source is the row's root view, so each lookup finds the child inside that row only.
   */
  public CommentAdapter$MyHolder_ViewBinding(CommentAdapter.MyHolder target, View source) {
    this.target = target;

    // If a child id is missing, or the view has a different type, the lookup throws and no holder
    // is made.
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.articleCommentBody = Utils.findRequiredViewAsType(source, R.id.article_comment_body, "field 'articleCommentBody'", TextView.class);
    target.replyCommentName = Utils.findRequiredViewAsType(source, R.id.reply_comment_name, "field 'replyCommentName'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.MyHolder target = this.target;
    // The target is cleared before its fields, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadimage = null;
    target.name = null;
    target.time = null;
    target.articleCommentBody = null;
    target.replyCommentName = null;
    target.like = null;
    target.delete = null;
    target.sex = null;
  }
}
