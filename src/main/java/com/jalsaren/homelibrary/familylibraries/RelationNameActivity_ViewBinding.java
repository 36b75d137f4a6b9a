/*
 * Binds the back image and the relation grid of a RelationNameActivity into its fields and clears
 * them in unbind. Lookups use the decor view when no root is given, and a second unbind throws
 * because target is nulled first.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.lib.R;

public class RelationNameActivity_ViewBinding implements Unbinder {
  private RelationNameActivity target;

  @UiThread
  public RelationNameActivity_ViewBinding(RelationNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationNameActivity_ViewBinding(RelationNameActivity target, View source) {
    this.target = target;

    // The back id comes from the video player library's R class while rv uses the app's own, so
    // the layout must define both or the lookup throws.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.rv = null;
  }
}
