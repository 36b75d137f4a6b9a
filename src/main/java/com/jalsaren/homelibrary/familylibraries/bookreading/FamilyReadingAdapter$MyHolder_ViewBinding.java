/*
 * Binds and releases the eleven view fields of the family-reading row holder. The constructor
 * finds each view by id in the row and casts it to the field's class, including the custom
 * RoundImageView for the avatar. Unbind drops every reference and nulls the stored target, so a
 * second unbind throws.
 */
package com.jalsaren.homelibrary.familylibraries.bookreading;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.RoundImageView;

public class FamilyReadingAdapter$MyHolder_ViewBinding implements Unbinder {
  private FamilyReadingAdapter.MyHolder target;

  @UiThread
  public FamilyReadingAdapter$MyHolder_ViewBinding(FamilyReadingAdapter.MyHolder target,
      View source) {
    // The target is kept only so that unbind can later reach the same holder.
    this.target = target;

    // Any id absent from the row layout, or bound to a view of another class, makes this
    // constructor fail at once instead of leaving a null field.
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", RoundImageView.class);
    target.nikename = Utils.findRequiredViewAsType(source, R.id.nikename, "field 'nikename'", TextView.class);
    target.lookall = Utils.findRequiredViewAsType(source, R.id.lookall, "field 'lookall'", TextView.class);
    target.canZan = Utils.findRequiredViewAsType(source, R.id.can_zan, "field 'canZan'", ImageView.class);
    target.zanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zanCount'", TextView.class);
    target.personDesc = Utils.findRequiredViewAsType(source, R.id.person_desc, "field 'personDesc'", TextView.class);
    target.schedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'schedule'", TextView.class);
    target.ProgressBar = Utils.findRequiredViewAsType(source, R.id.ProgressBar, "field 'ProgressBar'", ProgressBar.class);
    target.markCount = Utils.findRequiredViewAsType(source, R.id.mark_count, "field 'markCount'", TextView.class);
    target.markBody = Utils.findRequiredViewAsType(source, R.id.mark_body, "field 'markBody'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FamilyReadingAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated call fail the check above.
    this.target = null;

    target.ivHeadimage = null;
    target.nikename = null;
    target.lookall = null;
    target.canZan = null;
    target.zanCount = null;
    target.personDesc = null;
    target.schedule = null;
    target.ProgressBar = null;
    target.markCount = null;
    target.markBody = null;
    target.rl = null;
  }
}
