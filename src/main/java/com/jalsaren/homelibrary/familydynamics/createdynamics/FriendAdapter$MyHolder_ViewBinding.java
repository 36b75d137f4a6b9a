/*
 * Binds and unbinds the one CheckBox field of FriendAdapter's row holder, looking it up by id
 * inside the row view passed in; unbinding twice throws.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class FriendAdapter$MyHolder_ViewBinding implements Unbinder {
  private FriendAdapter.MyHolder target;

  public FriendAdapter$MyHolder_ViewBinding(FriendAdapter.MyHolder target, View source) {
    this.target = target;

    // The lookup throws if the row layout lacks this id or holds another view type under it.
    target.CheckBox = Utils.findRequiredViewAsType(source, R.id.CheckBox, "field 'CheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FriendAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CheckBox = null;
  }
}
