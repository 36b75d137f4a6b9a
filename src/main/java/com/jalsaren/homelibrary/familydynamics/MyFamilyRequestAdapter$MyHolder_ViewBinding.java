/*
 * Binds the four view fields of a MyFamilyRequestAdapter row holder to views found by id in the
 * request row, and sets them to null on unbind. Unbind clears the stored target first, so a second
 * call throws IllegalStateException.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.RoundImageView;

public class MyFamilyRequestAdapter$MyHolder_ViewBinding implements Unbinder {
  private MyFamilyRequestAdapter.MyHolder target;

  public MyFamilyRequestAdapter$MyHolder_ViewBinding(MyFamilyRequestAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view found has another type.
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.look = Utils.findRequiredViewAsType(source, R.id.look, "field 'look'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFamilyRequestAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadimage = null;
    target.name = null;
    target.look = null;
    target.desc = null;
  }
}
