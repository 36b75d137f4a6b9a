/*
 * Looks up each of the nine row views of a MyHomeAdapter.MyAdapter holder in the inflated item
 * view by id, casts it to its field's type and stores it on the holder. unbind() then sets those
 * fields back to null. The constructor must run first, and unbind() works once: it clears the
 * stored holder, so a second call throws IllegalStateException.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.RoundImageView;
import com.jalsaren.homelibrary.util.RoundImageView8dp;

public class MyHomeAdapter$MyAdapter_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is nulled by unbind() and serves as the flag that bindings
   * are still live.
   */
  private MyHomeAdapter.MyAdapter target;

  public MyHomeAdapter$MyAdapter_ViewBinding(MyHomeAdapter.MyAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout, and the quoted field
    // description goes into that error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundImageView8dp.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RoundImageView8dp.class);
    // This id comes from com.sdk.R, not the app's R, so the inflated layout's title view must
    // carry that id.
    target.title = Utils.findRequiredViewAsType(source, com.sdk.R.id.title, "field 'title'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", ImageView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", ImageView.class);
    target.q = Utils.findRequiredViewAsType(source, R.id.q, "field 'q'", ImageView.class);
    target.w = Utils.findRequiredViewAsType(source, R.id.w, "field 'w'", ImageView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", RoundImageView.class);
    target.nikenameName = Utils.findRequiredViewAsType(source, R.id.nikename_name, "field 'nikenameName'", TextView.class);
  }

  @Override
  public void unbind() {
    MyHomeAdapter.MyAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so a repeated unbind hits the check above.
    this.target = null;

    target.image = null;
    target.background = null;
    target.title = null;
    target.month = null;
    target.day = null;
    target.q = null;
    target.w = null;
    target.headIv = null;
    target.nikenameName = null;
  }
}
