/*
 * Connects FamilyActivity's annotated view fields to views found under the given root and routes
 * clicks on back, confirm and add_family to onViewClicked. Each lookup throws an exception naming
 * the field if the view is absent or has the wrong type. The three clicked views are kept so that
 * unbind can detach their listeners. unbind also nulls every bound field and can succeed only
 * once.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.lib.R;

public class FamilyActivity_ViewBinding implements Unbinder {
  private FamilyActivity target;

  private View view7f0900be;

  private View view7f090162;

  private View view7f090090;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public FamilyActivity_ViewBinding(FamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyActivity_ViewBinding(final FamilyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0900be = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, so a double
    // tap on confirm calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, com.jalsaren.homelibrary.R.id.confirm, "field 'confirm'", TextView.class);
    view7f090162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, com.sdk.R.id.title, "field 'mTitleText'", TextView.class);
    target.familyRequestNumber = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.family_request_number, "field 'familyRequestNumber'", TextView.class);
    view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.add_family, "field 'addFamily' and method 'onViewClicked'");
    target.addFamily = Utils.castView(view, com.jalsaren.homelibrary.R.id.add_family, "field 'addFamily'", RelativeLayout.class);
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamilyActivity target = this.target;
    // target is nulled below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.confirm = null;
    target.mTitleText = null;
    target.familyRequestNumber = null;
    target.addFamily = null;
    target.rv = null;

    // Listeners are cleared so the kept views stop referring to the activity through the click
    // callbacks.
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f090162.setOnClickListener(null);
    view7f090162 = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
  }
}
