/*
 * Connects AllBooksActivity's view fields to the views of its layout and clears them again on
 * unbind. The ids come from three different R classes as written, and each must resolve to a view
 * of the stated type in that layout.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.lib.R;

public class AllBooksActivity_ViewBinding implements Unbinder {
  private AllBooksActivity target;

  @UiThread
  public AllBooksActivity_ViewBinding(AllBooksActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllBooksActivity_ViewBinding(AllBooksActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view has the id or the view has another type, so a
    // layout change shows up here at bind time.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.sdk.R.id.title, "field 'title'", TextView.class);
    target.toobar = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.toobar, "field 'toobar'", Toolbar.class);
    target.rl = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.rl, "field 'rl'", RecyclerView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllBooksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.toobar = null;
    target.rl = null;
    target.SmartRefreshLayout = null;
  }
}
