/*
 * Binds MyHomeFragment's refresh layout and list: the constructor looks up both required views by
 * id and assigns them, and unbind clears them.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyHomeFragment_ViewBinding implements Unbinder {
  private MyHomeFragment target;

  public MyHomeFragment_ViewBinding(MyHomeFragment target, View source) {
    this.target = target;

    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyHomeFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SmartRefreshLayout = null;
    target.rl = null;
  }
}
