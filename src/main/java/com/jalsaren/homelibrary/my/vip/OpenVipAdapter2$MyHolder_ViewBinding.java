/*
 * Binds the three views of an OpenVipAdapter2 row holder by resource id and later releases them.
 * The constructor looks up each required view under source and assigns it to the holder, failing
 * with a message naming the field if a view is missing or of the wrong type. unbind nulls the same
 * fields and may run only once.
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

public class OpenVipAdapter2$MyHolder_ViewBinding implements Unbinder {
  private OpenVipAdapter2.MyHolder target;

  @UiThread
  public OpenVipAdapter2$MyHolder_ViewBinding(OpenVipAdapter2.MyHolder target, View source) {
    this.target = target;

    target.tu = Utils.findRequiredViewAsType(source, R.id.tu, "field 'tu'", ImageView.class);
    target.fold = Utils.findRequiredViewAsType(source, R.id.fold, "field 'fold'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.sdk.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipAdapter2.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tu = null;
    target.fold = null;
    target.title = null;
  }
}
