/*
 * Fills the six view fields of a FamilyAdapter.MyHolder from its item view. It throws if any id is
 * missing or the view has the wrong type. unbind nulls the fields again, and a second call throws
 * because the target has already been cleared.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.RoundImageView;

public class FamilyAdapter$MyHolder_ViewBinding implements Unbinder {
  private FamilyAdapter.MyHolder target;

  public FamilyAdapter$MyHolder_ViewBinding(FamilyAdapter.MyHolder target, View source) {
    this.target = target;

    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    target.relationName = Utils.findRequiredViewAsType(source, R.id.relation_name, "field 'relationName'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadimage = null;
    target.name = null;
    target.desc = null;
    target.rl = null;
    target.check = null;
    target.relationName = null;
  }
}
