/*
 * ButterKnife binding for SixBookFragment: the constructor stores the title and second text view,
 * the grid, the batch image and the header row from the layout, and unbind sets them back to null.
 * SixBookFragment keeps the returned Unbinder and calls it in onDestroyView.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class SixBookFragment_ViewBinding implements Unbinder {
  private SixBookFragment target;

  public SixBookFragment_ViewBinding(SixBookFragment target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    // In_a_batch is bound as an ImageView here, while MoreBookVPFragment's binding expects a
    // TextView under the same id; each type check applies to its own layout.
    target.InABatch = Utils.findRequiredViewAsType(source, R.id.In_a_batch, "field 'InABatch'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SixBookFragment target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.text2 = null;
    target.rl = null;
    target.InABatch = null;
    target.ll = null;
  }
}
