/*
 * Wires MyFamilyActivity's views for the ButterKnife annotations. The constructor finds each
 * required view under the source root, casts it, and stores it in the activity's field. It also
 * attaches debouncing click listeners to back and add_family that forward to onViewClicked. unbind
 * reverses all of this and may run only once.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.lib.R;

public class MyFamilyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call fail.
   */
  private MyFamilyActivity target;

  /**
   * Kept so unbind can detach the listeners that were attached here.
   */
  private View view7f0900be;

  private View view7f090090;

  public MyFamilyActivity_ViewBinding(MyFamilyActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MyFamilyActivity_ViewBinding(final MyFamilyActivity target, View source) {
    this.target = target;

    View view;
    // The back id comes from the video-player library's R imported above, while the other ids use
    // the app's R.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0900be = view;
    // The debouncing listener suppresses repeated taps that arrive in quick succession before
    // forwarding one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toobar = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.toobar, "field 'toobar'", Toolbar.class);
    target.toolBarTxt = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.tool_bar_text, "field 'toolBarTxt'", TextView.class);
    target.bookrackicon = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.bookrackicon, "field 'bookrackicon'", ImageView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.rv, "field 'rv'", RecyclerView.class);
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
  }

  @Override
  public void unbind() {
    MyFamilyActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toobar = null;
    target.toolBarTxt = null;
    target.bookrackicon = null;
    target.rv2 = null;
    target.rv = null;
    target.familyRequestNumber = null;
    target.addFamily = null;

    // Removes the listeners so the views no longer hold the activity through the target reference.
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
  }
}
