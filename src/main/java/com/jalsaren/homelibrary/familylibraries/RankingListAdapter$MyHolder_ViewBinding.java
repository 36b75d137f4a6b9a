/*
 * Fills a RankingListAdapter row holder's seven views from the row view: rank number, medal,
 * avatar, name, read count, like count and like icon. Each lookup is required and fails on a
 * missing id or wrong type. unbind nulls the fields and throws on a second call.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class RankingListAdapter$MyHolder_ViewBinding implements Unbinder {
  private RankingListAdapter.MyHolder target;

  @UiThread
  public RankingListAdapter$MyHolder_ViewBinding(RankingListAdapter.MyHolder target, View source) {
    this.target = target;

    target.rankingNum = Utils.findRequiredViewAsType(source, R.id.ranking_num, "field 'rankingNum'", TextView.class);
    // The top image is later hidden or shown by onBindViewHolder, depending on the row's position.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ImageView.class);
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.decs = Utils.findRequiredViewAsType(source, R.id.decs, "field 'decs'", TextView.class);
    target.zanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zanCount'", TextView.class);
    target.canZan = Utils.findRequiredViewAsType(source, R.id.can_zan, "field 'canZan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingNum = null;
    target.top = null;
    target.ivHeadimage = null;
    target.name = null;
    target.decs = null;
    target.zanCount = null;
    target.canZan = null;
  }
}
