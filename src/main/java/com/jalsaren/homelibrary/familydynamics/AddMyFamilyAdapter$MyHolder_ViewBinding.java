/*
 * Binds the three views of one family-list row to the fields of an AddMyFamilyAdapter.MyHolder by
 * id, and clears those fields again in unbind.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.RoundImageView;

public class AddMyFamilyAdapter$MyHolder_ViewBinding implements Unbinder {
  private AddMyFamilyAdapter.MyHolder target;

  @UiThread
  public AddMyFamilyAdapter$MyHolder_ViewBinding(AddMyFamilyAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", RoundImageView.class);
    target.family = Utils.findRequiredViewAsType(source, R.id.family, "field 'family'", TextView.class);
    target.invite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMyFamilyAdapter.MyHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call hits this check and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadimage = null;
    target.family = null;
    target.invite = null;
  }
}
