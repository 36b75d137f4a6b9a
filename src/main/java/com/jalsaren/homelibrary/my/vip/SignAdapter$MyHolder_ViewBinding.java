/*
 * Binds the six views of a SignAdapter row holder by resource id and releases them again. Each
 * required view is found under source and cast to its field's type, and a missing or mistyped view
 * fails with a message naming that field. unbind clears the same set of holder fields.
 */
package com.jalsaren.homelibrary.my.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class SignAdapter$MyHolder_ViewBinding implements Unbinder {
  private SignAdapter.MyHolder target;

  @UiThread
  public SignAdapter$MyHolder_ViewBinding(SignAdapter.MyHolder target, View source) {
    this.target = target;

    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.ivIntegral = Utils.findRequiredViewAsType(source, R.id.iv_integral, "field 'ivIntegral'", ImageView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.old = Utils.findRequiredViewAsType(source, R.id.old, "field 'old'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignAdapter.MyHolder target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.ivIntegral = null;
    target.tvIntegral = null;
    target.rl = null;
    target.right = null;
    target.old = null;
  }
}
