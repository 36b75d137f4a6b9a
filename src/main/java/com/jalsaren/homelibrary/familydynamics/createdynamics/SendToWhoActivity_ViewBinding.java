/*
 * Assigns SendToWhoActivity's five view fields from views found by id and sets them back to null
 * on unbind. When only the activity is given, the views are looked up in its window decor view. A
 * second unbind throws.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.lib.R;

public class SendToWhoActivity_ViewBinding implements Unbinder {
  private SendToWhoActivity target;

  public SendToWhoActivity_ViewBinding(SendToWhoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendToWhoActivity_ViewBinding(SendToWhoActivity target, View source) {
    this.target = target;

    // R here is the video player library's class, so only the back id is taken from it, and the
    // app's ids are written out in full.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toobar = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.toobar, "field 'toobar'", Toolbar.class);
    target.finish = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.finish, "field 'finish'", ImageView.class);
    target.lv_main_list = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.lv_main_list, "field 'lv_main_list'", RecyclerView.class);
    // Each lookup throws, naming the field, if the id is absent or the view is of another type.
    target.CheckBox = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.CheckBox, "field 'CheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SendToWhoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toobar = null;
    target.finish = null;
    target.lv_main_list = null;
    target.CheckBox = null;
  }
}
