/*
 * Binds VipGrowUpActivity's views and click handling by resource id and undoes both on unbind. The
 * constructor finds each required view under source and assigns it to the activity's field. For
 * the back button, avatar and nickname it also keeps the view and installs a debouncing click
 * listener that forwards to onViewClicked. unbind nulls the fields, removes those listeners, and
 * may run only once.
 */
package com.jalsaren.homelibrary.my.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.util.RoundImageView;
import com.shuyu.gsyvideoplayer.lib.R;

public class VipGrowUpActivity_ViewBinding implements Unbinder {
  private VipGrowUpActivity target;

  /**
   * The three clickable views are kept separately so unbind can still detach their listeners after
   * the activity's fields are cleared.
   */
  private View backClickable;

  private View headImageClickable;

  private View nicknameClickable;

  @UiThread
  public VipGrowUpActivity_ViewBinding(VipGrowUpActivity target) {
    // Without an explicit source, the activity's decor view is searched, which covers the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipGrowUpActivity_ViewBinding(final VipGrowUpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickable = view;
    // DebouncingOnClickListener ignores repeated clicks until it re-enables itself on the next
    // main-thread pass, so a rapid double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.iv_headimage, "field 'ivHeadimage' and method 'onViewClicked'");
    target.ivHeadimage = Utils.castView(view, com.jalsaren.homelibrary.R.id.iv_headimage, "field 'ivHeadimage'", RoundImageView.class);
    headImageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.rv, "field 'rv'", RecyclerView.class);
    target.need = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.need, "field 'need'", TextView.class);
    view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, com.jalsaren.homelibrary.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    nicknameClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipGrowUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ivHeadimage = null;
    target.rv = null;
    target.need = null;
    target.tvNickname = null;
    target.ivSex = null;
    target.tvValue = null;

    // Listeners are removed after the fields are nulled; the saved clickable views still hold the
    // needed references.
    backClickable.setOnClickListener(null);
    backClickable = null;
    headImageClickable.setOnClickListener(null);
    headImageClickable = null;
    nicknameClickable.setOnClickListener(null);
    nicknameClickable = null;
  }
}
