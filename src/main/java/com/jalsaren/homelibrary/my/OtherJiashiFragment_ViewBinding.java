/*
 * Connects a fragment to its layout: the constructor finds four views inside the given root and
 * stores them in the fragment's fields. unbind later sets those same fields to null, so the
 * fragment stops holding the views. Each binding can be unbound only once.
 */
package com.jalsaren.homelibrary.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OtherJiashiFragment_ViewBinding implements Unbinder {
  private OtherJiashiFragment target;

  @UiThread
  public OtherJiashiFragment_ViewBinding(OtherJiashiFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type, so the layout must
    // contain all four views.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
    target.imageNull = Utils.findRequiredViewAsType(source, R.id.image_null, "field 'imageNull'", ImageView.class);
    target.w = Utils.findRequiredViewAsType(source, R.id.w, "field 'w'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherJiashiFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.SmartRefreshLayout = null;
    target.imageNull = null;
    target.w = null;
  }
}
