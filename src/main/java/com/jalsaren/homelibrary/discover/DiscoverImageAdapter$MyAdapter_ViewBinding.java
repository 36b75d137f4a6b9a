/*
 * Fills a MyAdapter holder's share field from its item's image_iv ImageView and clears it on the
 * first unbind; a later unbind throws IllegalStateException.
 */
package com.jalsaren.homelibrary.discover;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class DiscoverImageAdapter$MyAdapter_ViewBinding implements Unbinder {
  private DiscoverImageAdapter.MyAdapter target;

  @UiThread
  public DiscoverImageAdapter$MyAdapter_ViewBinding(DiscoverImageAdapter.MyAdapter target,
      View source) {
    this.target = target;

    target.share = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverImageAdapter.MyAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share = null;
  }
}
