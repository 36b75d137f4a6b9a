/*
 * Fills HowCommentActivity's back, tl and collect fields with views found under a root view, and
 * sets them back to null in unbind; each binding can be cleared only once.
 */
package com.jalsaren.homelibrary.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.lib.R;

public class HowCommentActivity_ViewBinding implements Unbinder {
  private HowCommentActivity target;

  @UiThread
  public HowCommentActivity_ViewBinding(HowCommentActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HowCommentActivity_ViewBinding(HowCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tl = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.tl, "field 'tl'", Toolbar.class);
    target.collect = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.collect, "field 'collect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HowCommentActivity target = this.target;
    // this.target is nulled just below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tl = null;
    target.collect = null;
  }
}
