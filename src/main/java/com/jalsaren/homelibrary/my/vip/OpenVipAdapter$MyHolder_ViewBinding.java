/*
 * Fills the image, title and confirm fields of an OpenVipAdapter.MyHolder from its item view, and
 * sets them back to null on unbind. MyHolder's constructor creates it through
 * ButterKnife.bind(this, itemView). A second unbind throws.
 */
package com.jalsaren.homelibrary.my.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class OpenVipAdapter$MyHolder_ViewBinding implements Unbinder {
  private OpenVipAdapter.MyHolder target;

  @UiThread
  public OpenVipAdapter$MyHolder_ViewBinding(OpenVipAdapter.MyHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The title id comes from the com.sdk resource class, matching the annotation on
    // MyHolder.title.
    target.title = Utils.findRequiredViewAsType(source, com.sdk.R.id.title, "field 'title'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.confirm = null;
  }
}
