/*
 * Fills the topic-banner holder's three fields from its item view by resource id, with casts to
 * ImageView and TextView, and clears them on unbind; a second unbind throws because the stored
 * target is already null.
 */
package com.jalsaren.homelibrary.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class DiscoverAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private DiscoverAdapter.TopicViewHolder target;

  @UiThread
  public DiscoverAdapter$TopicViewHolder_ViewBinding(DiscoverAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'bannerImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'countTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverAdapter.TopicViewHolder target = this.target;
    // Same once-only guard as the feed-card binding: a null target marks an unbind that has
    // already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerImg = null;
    target.titleTv = null;
    target.countTv = null;
  }
}
