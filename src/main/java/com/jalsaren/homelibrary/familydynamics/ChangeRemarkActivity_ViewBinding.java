/*
 * Fills the four view fields of a ChangeRemarkActivity by looking up each id in a root view, and
 * sets them back to null on unbind. If any view is missing from the layout, the lookup throws
 * instead of leaving a null field.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.lib.R;

public class ChangeRemarkActivity_ViewBinding implements Unbinder {
  private ChangeRemarkActivity target;

  public ChangeRemarkActivity_ViewBinding(ChangeRemarkActivity target) {
    // With no root given, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeRemarkActivity_ViewBinding(ChangeRemarkActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toobar = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.toobar, "field 'toobar'", Toolbar.class);
    target.finish = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.finish, "field 'finish'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.nickname, "field 'nickname'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeRemarkActivity target = this.target;
    // Unbinding works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toobar = null;
    target.finish = null;
    target.nickname = null;
  }
}
