/*
 * Looks up the activity's views by id, stores them in its fields and clears them again in unbind.
 * Either constructor can be used; the one-argument form searches the window's decor view. A
 * binding can be unbound only once, and a second call throws.
 */
package com.jalsaren.homelibrary.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.RoundImageView;

public class VipGrowUpActivity_ViewBinding implements Unbinder {
  private VipGrowUpActivity target;

  @UiThread
  public VipGrowUpActivity_ViewBinding(VipGrowUpActivity target) {
    // The decor view contains the activity's content only after its layout has been set, so this
    // form must run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipGrowUpActivity_ViewBinding(VipGrowUpActivity target, View source) {
    this.target = target;

    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    // back is resolved through the video player library's resource id, not through the app's R.
    target.back = Utils.findRequiredViewAsType(source, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back'", ImageView.class);
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", RoundImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'value'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.need = Utils.findRequiredViewAsType(source, R.id.need, "field 'need'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipGrowUpActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated call fails at the check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.back = null;
    target.ivHeadimage = null;
    target.nickname = null;
    target.sex = null;
    target.value = null;
    target.rv = null;
    target.need = null;
  }
}
