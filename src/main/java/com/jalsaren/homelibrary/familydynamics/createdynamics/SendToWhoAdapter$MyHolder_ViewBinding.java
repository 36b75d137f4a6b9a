/*
 * Binds and releases the single CheckBox view of a SendToWhoAdapter row holder: the constructor
 * looks it up by id in the row view, and unbind clears it.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class SendToWhoAdapter$MyHolder_ViewBinding implements Unbinder {
  private SendToWhoAdapter.MyHolder target;

  @UiThread
  public SendToWhoAdapter$MyHolder_ViewBinding(SendToWhoAdapter.MyHolder target, View source) {
    this.target = target;

    target.CheckBox = Utils.findRequiredViewAsType(source, R.id.CheckBox, "field 'CheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SendToWhoAdapter.MyHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CheckBox = null;
  }
}
