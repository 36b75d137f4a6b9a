/*
 * Connects an OpenVipActivity to the views in its layout. The constructor writes nine views into
 * the activity's fields and gives four of them click listeners that all forward to the activity's
 * onViewClicked(View). It keeps its own reference to each of those four views so that unbind() can
 * remove their listeners after clearing the activity's fields.
 */
package com.jalsaren.homelibrary.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class OpenVipActivity_ViewBinding implements Unbinder {
  private OpenVipActivity target;

  private View view7f0900be;

  private View view7f090526;

  private View view7f090527;

  private View view7f090528;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public OpenVipActivity_ViewBinding(OpenVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing or wrongly typed view fails binding at once.
   */
  public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    // The back id is taken from com.shuyu.gsyvideoplayer.lib.R, matching the id the activity binds
    // and switches on.
    view = Utils.findRequiredView(source, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back'", ImageView.class);
    view7f0900be = view;
    // Debouncing collapses rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three row listeners below all go to the same onViewClicked, which tells them apart by
    // the view's id.
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    view7f090526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onViewClicked'");
    target.rl2 = Utils.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    view7f090527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'onViewClicked'");
    target.rl3 = Utils.castView(view, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    view7f090528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The month images get no listener; only their image resource is changed by the activity.
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", ImageView.class);
    target.month2 = Utils.findRequiredViewAsType(source, R.id.month2, "field 'month2'", ImageView.class);
    target.month3 = Utils.findRequiredViewAsType(source, R.id.month3, "field 'month3'", ImageView.class);
  }

  @Override
  public void unbind() {
    OpenVipActivity target = this.target;
    // Calling unbind() a second time throws, because the target was already cleared.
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

    // Listeners are removed through the saved views because the activity's fields were nulled just
    // above.
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f090526.setOnClickListener(null);
    view7f090526 = null;
    view7f090527.setOnClickListener(null);
    view7f090527 = null;
    view7f090528.setOnClickListener(null);
    view7f090528 = null;
  }
}
