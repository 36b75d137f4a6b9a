/*
 * Looks up the four views OtherCommentFragment needs in its inflated layout and stores them in its
 * package-visible fields, then clears those fields again on unbind.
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

public class OtherCommentFragment_ViewBinding implements Unbinder {
  private OtherCommentFragment target;

  public OtherCommentFragment_ViewBinding(OtherCommentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
    target.imageNull = Utils.findRequiredViewAsType(source, R.id.image_null, "field 'imageNull'", ImageView.class);
    target.w = Utils.findRequiredViewAsType(source, R.id.w, "field 'w'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherCommentFragment target = this.target;
    // unbind works only once; a repeat finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    target.rl = null;
    target.SmartRefreshLayout = null;
    target.imageNull = null;
    target.w = null;
  }
}
