/*
 * Binds the name, invite and phone views of one contact row into a PhoneBookAdapter.MyHolder,
 * failing if any is missing or of the wrong type; unbind clears the three fields again.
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

public class PhoneBookAdapter$MyHolder_ViewBinding implements Unbinder {
  private PhoneBookAdapter.MyHolder target;

  @UiThread
  public PhoneBookAdapter$MyHolder_ViewBinding(PhoneBookAdapter.MyHolder target, View source) {
    this.target = target;

    // source is the row view the holder was built from, so the ids are looked up only within that
    // row.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.invite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBookAdapter.MyHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.invite = null;
    target.phone = null;
  }
}
