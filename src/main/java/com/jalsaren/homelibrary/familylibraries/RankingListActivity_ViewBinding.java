/*
 * Binds RankingListActivity's seven view fields from the given root. The back and share views get
 * click listeners that call target.onViewClicked, which switches on the view id. Those two views
 * are also kept in fields so unbind can remove their listeners; unbind nulls every field and
 * throws if called twice.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class RankingListActivity_ViewBinding implements Unbinder {
  private RankingListActivity target;

  /**
   * Holds the back view so unbind can clear its click listener after the target's fields are
   * nulled.
   */
  private View view2131296446;

  /**
   * Holds the share view for the same reason.
   */
  private View view2131297660;

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingListActivity_ViewBinding(final RankingListActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    // findRequiredView is used, not findRequiredViewAsType, because the untyped view is needed
    // both for the cast and for setting the listener.
    view = Utils.findRequiredView(source, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back'", ImageView.class);
    view2131296446 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, so rapid double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nikename = Utils.findRequiredViewAsType(source, R.id.nikename, "field 'nikename'", TextView.class);
    target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    view2131297660 = view;
    // The share view gets the same debounced listener, routed into the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cutOffRule = Utils.findRequiredViewAsType(source, R.id.cut_off_rule, "field 'cutOffRule'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.back = null;
    target.nikename = null;
    target.ranking = null;
    target.share = null;
    target.cutOffRule = null;
    target.rv = null;

    // Removing the listeners drops their references to target, which the anonymous classes
    // capture.
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;
  }
}
