/*
 * Assigns CommentFragment's list, refresh layout, placeholder image and placeholder text from the
 * fragment's root view, and nulls them on unbind. The fragment creates it with ButterKnife.bind in
 * initView and keeps the returned Unbinder to call in onDestroyView.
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

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if fragment_my_comment lacks the id or holds another
    // view type there.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
    target.imageNull = Utils.findRequiredViewAsType(source, R.id.image_null, "field 'imageNull'", ImageView.class);
    target.w = Utils.findRequiredViewAsType(source, R.id.w, "field 'w'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // Once cleared, the instance cannot unbind again; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.SmartRefreshLayout = null;
    target.imageNull = null;
    target.w = null;
  }
}
