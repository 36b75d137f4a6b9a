/*
 * ButterKnife view binding for MoreBookVPFragment: the constructor looks up the grid, the batch
 * button and the title view by id and stores them in the fragment's fields, and unbind clears them
 * again.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class MoreBookVPFragment_ViewBinding implements Unbinder {
  private MoreBookVPFragment target;

  public MoreBookVPFragment_ViewBinding(MoreBookVPFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or if the view has another type.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    target.InABatch = Utils.findRequiredViewAsType(source, R.id.In_a_batch, "field 'InABatch'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreBookVPFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.InABatch = null;
    target.text = null;
  }
}
