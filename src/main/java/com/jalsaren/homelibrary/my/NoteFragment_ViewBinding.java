/*
 * Writes the four views of a NoteFragment's layout into its fields on construction, and clears
 * those fields once in unbind().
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

public class NoteFragment_ViewBinding implements Unbinder {
  private NoteFragment target;

  /**
   * Each lookup is required, so a missing view or a view of the wrong type makes binding fail
   * immediately.
   */
  public NoteFragment_ViewBinding(NoteFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
    target.imageNull = Utils.findRequiredViewAsType(source, R.id.image_null, "field 'imageNull'", ImageView.class);
    target.w = Utils.findRequiredViewAsType(source, R.id.w, "field 'w'", TextView.class);
  }

  @Override
  public void unbind() {
    NoteFragment target = this.target;
    // A repeated unbind() finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.SmartRefreshLayout = null;
    target.imageNull = null;
    target.w = null;
  }
}
