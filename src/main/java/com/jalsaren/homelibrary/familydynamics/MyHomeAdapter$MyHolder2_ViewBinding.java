/*
 * Binds the single createjiashi ImageView of a MyHomeAdapter.MyHolder2 holder by id and clears it
 * again on unbind(). unbind() may run only once, since it nulls the stored holder.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class MyHomeAdapter$MyHolder2_ViewBinding implements Unbinder {
  private MyHomeAdapter.MyHolder2 target;

  public MyHomeAdapter$MyHolder2_ViewBinding(MyHomeAdapter.MyHolder2 target, View source) {
    this.target = target;

    target.createjiashi = Utils.findRequiredViewAsType(source, R.id.createjiashi, "field 'createjiashi'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyHomeAdapter.MyHolder2 target = this.target;
    // A null target means unbind() already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createjiashi = null;
  }
}
