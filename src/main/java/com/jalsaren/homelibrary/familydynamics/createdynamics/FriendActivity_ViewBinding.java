/*
 * Wires FriendActivity's six view fields to views found by id and sets them back to null on
 * unbind. The one-argument constructor looks the views up in the activity's window decor view.
 * Each lookup fails with an exception naming the field if the id is missing or the view has
 * another type.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class FriendActivity_ViewBinding implements Unbinder {
  private FriendActivity target;

  public FriendActivity_ViewBinding(FriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendActivity_ViewBinding(FriendActivity target, View source) {
    this.target = target;

    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    // The back button's id comes from the video player library's R class, not from the app's own.
    target.back = Utils.findRequiredViewAsType(source, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back'", ImageView.class);
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", Button.class);
    target.CheckBox = Utils.findRequiredViewAsType(source, R.id.CheckBox, "field 'CheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FriendActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.back = null;
    target.toobar = null;
    target.finish = null;
    target.address = null;
    target.CheckBox = null;
  }
}
