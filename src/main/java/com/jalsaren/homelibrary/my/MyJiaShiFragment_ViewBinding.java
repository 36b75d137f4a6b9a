/*
 * ButterKnife binding for MyJiaShiFragment: the constructor looks up the list, the refresh layout,
 * the empty-state image and the hint by id and assigns them to the fragment's fields, and unbind
 * clears them again.
 */
package com.jalsaren.homelibrary.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyJiaShiFragment_ViewBinding implements Unbinder {
  private MyJiaShiFragment target;

  public MyJiaShiFragment_ViewBinding(MyJiaShiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, so the layout must
    // contain all four ids.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
    target.imageNull = Utils.findRequiredViewAsType(source, R.id.image_null, "field 'imageNull'", ImageView.class);
    target.emptyHint = Utils.findRequiredViewAsType(source, R.id.w, "field 'w'", TextView.class);
  }

  @Override
  public void unbind() {
    MyJiaShiFragment target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.SmartRefreshLayout = null;
    target.imageNull = null;
    target.emptyHint = null;
  }
}
