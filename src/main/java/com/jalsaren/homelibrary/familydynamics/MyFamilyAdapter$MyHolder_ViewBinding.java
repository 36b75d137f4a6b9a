/*
 * Wires the six view fields of a MyFamilyAdapter row holder to views found by id in the inflated
 * row, and sets them back to null on unbind. The constructor fills the fields, and unbind can run
 * only once: it clears the stored target first, so a second call throws IllegalStateException.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.RoundImageView;

public class MyFamilyAdapter$MyHolder_ViewBinding implements Unbinder {
  private MyFamilyAdapter.MyHolder target;

  public MyFamilyAdapter$MyHolder_ViewBinding(MyFamilyAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view found has another
    // type; the quoted field name goes into that error message.
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.particulars = Utils.findRequiredViewAsType(source, R.id.particulars, "field 'particulars'", ImageView.class);
    target.relationName = Utils.findRequiredViewAsType(source, R.id.relation_name, "field 'relationName'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFamilyAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadimage = null;
    target.name = null;
    target.desc = null;
    target.rl = null;
    target.particulars = null;
    target.relationName = null;
  }
}
