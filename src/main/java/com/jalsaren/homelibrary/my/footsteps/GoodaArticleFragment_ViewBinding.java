/*
 * Looks up the RecyclerView and SmartRefreshLayout in a GoodaArticleFragment's view by ID, assigns
 * them to its fields and clears them on unbind. A missing view or one of the wrong type fails with
 * an error that names the field.
 */
package com.jalsaren.homelibrary.my.footsteps;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodaArticleFragment_ViewBinding implements Unbinder {
  private GoodaArticleFragment target;

  public GoodaArticleFragment_ViewBinding(GoodaArticleFragment target, View source) {
    this.target = target;

    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodaArticleFragment target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.SmartRefreshLayout = null;
  }
}
