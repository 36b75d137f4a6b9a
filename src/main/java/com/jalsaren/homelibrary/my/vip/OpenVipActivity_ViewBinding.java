/*
 * Connects OpenVipActivity's annotated fields and click handler to its layout, and is what
 * ButterKnife.bind(this) in initView creates. The constructor looks up each required view in the
 * source view, casts it into the matching activity field, and gives five views a debouncing
 * listener that forwards to onViewClicked. Those five views are kept in the view7f fields so that
 * unbind can remove their listeners after clearing every activity field. unbind may run only once.
 */
package com.jalsaren.homelibrary.my.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class OpenVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private OpenVipActivity target;

  /**
   * Clickable views are held here only so that unbind can detach their listeners.
   */
  private View view7f0900be;

  private View view7f090526;

  private View view7f090527;

  private View view7f090528;

  private View view7f090214;

  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or of the wrong type, and the quoted text names
    // the field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back'", ImageView.class);
    view7f0900be = view;
    // The debouncing listener ignores taps that arrive while an earlier tap is still being
    // handled, then passes the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    view7f090526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onViewClicked'");
    target.rl2 = Utils.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    view7f090527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'onViewClicked'");
    target.rl3 = Utils.castView(view, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    view7f090528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", ImageView.class);
    target.month2 = Utils.findRequiredViewAsType(source, R.id.month2, "field 'month2'", ImageView.class);
    target.month3 = Utils.findRequiredViewAsType(source, R.id.month3, "field 'month3'", ImageView.class);
    target.tvExpirationTime = Utils.findRequiredViewAsType(source, R.id.tv_expiration_time, "field 'tvExpirationTime'", TextView.class);
    // expect has no field of its own. It is bound only for its click, which opens the VIP dialog.
    view = Utils.findRequiredView(source, R.id.expect, "method 'onViewClicked'");
    view7f090214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rv2 = null;
    target.back = null;
    target.rl = null;
    target.rl2 = null;
    target.rl3 = null;
    target.month = null;
    target.month2 = null;
    target.month3 = null;
    target.tvExpirationTime = null;

    // Listeners are detached through the stored views, because the activity fields above are
    // already null.
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f090526.setOnClickListener(null);
    view7f090526 = null;
    view7f090527.setOnClickListener(null);
    view7f090527 = null;
    view7f090528.setOnClickListener(null);
    view7f090528 = null;
    view7f090214.setOnClickListener(null);
    view7f090214 = null;
  }
}
