package com.jalsaren.homelibrary.my.footsteps;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.google.android.material.tabs.TabLayout;

public class MyFootprintFragment_ViewBinding implements Unbinder {
  private MyFootprintFragment target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public MyFootprintFragment_ViewBinding(MyFootprintFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFootprintFragment_ViewBinding(MyFootprintFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the view is missing or of another
    // type.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // back is resolved with the gsyvideoplayer library's R, while tab and vp use the app's R.
    target.back = Utils.findRequiredViewAsType(source, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyFootprintFragment target = this.target;
    // Unbinding twice throws IllegalStateException, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
    target.back = null;
  }
}
