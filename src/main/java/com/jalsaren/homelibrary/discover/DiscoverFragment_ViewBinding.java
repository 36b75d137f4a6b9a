/*
 * Connects a DiscoverFragment's four view fields to views found by id in a source view tree, then
 * clears them on unbind. Utils.findRequiredView and findRequiredViewAsType stop construction if an
 * id is missing or a view has the wrong type. unbind works once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.jalsaren.homelibrary.discover;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhouyou.recyclerview.XRecyclerView;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", XRecyclerView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The field rootLayout is filled from the view with id liear.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.liear, "field 'rootLayout'", LinearLayout.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so a repeated unbind hits the check above.
    this.target = null;

    target.rl = null;
    target.topView = null;
    target.rootLayout = null;
    target.SmartRefreshLayout = null;
  }
}
