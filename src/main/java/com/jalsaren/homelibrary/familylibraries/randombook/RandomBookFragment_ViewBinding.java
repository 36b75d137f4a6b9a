/*
 * ButterKnife view binding for RandomBookFragment: the constructor stores the pager, the bookrack
 * button, the back button and the top view from the inflated layout, and unbind sets them to null.
 */
package com.jalsaren.homelibrary.familylibraries.randombook;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class RandomBookFragment_ViewBinding implements Unbinder {
  private RandomBookFragment target;

  public RandomBookFragment_ViewBinding(RandomBookFragment target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.bookrack = Utils.findRequiredViewAsType(source, R.id.bookrack, "field 'bookrack'", ImageView.class);
    // back takes its id from the video player library's R class, matching the R that
    // RandomBookFragment imports for its back field.
    target.back = Utils.findRequiredViewAsType(source, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back'", FrameLayout.class);
    // topView is a plain View, so findRequiredView needs no type argument.
    target.topView = Utils.findRequiredView(source, R.id.top, "field 'topView'");
  }

  @Override
  public void unbind() {
    RandomBookFragment target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.bookrack = null;
    target.back = null;
    target.topView = null;
  }
}
