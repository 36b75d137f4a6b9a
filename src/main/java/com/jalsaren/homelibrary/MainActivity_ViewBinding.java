/*
 * Fills the view fields of a MainActivity with views found by id under a root view, and clears
 * them again on unbind. The constructor does all lookups at once, so the activity's layout must
 * already be set. unbind may run only once, because it drops its reference to the target before
 * nulling the fields.
 */
package com.jalsaren.homelibrary;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this doubles as the marker that the bindings have been cleared.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, which covers the whole content the activity
    // has set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name goes into that error message.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.mainGroup = Utils.findRequiredViewAsType(source, R.id.main_group, "field 'mainGroup'", RadioGroup.class);
    target.familyDynamics = Utils.findRequiredViewAsType(source, R.id.family_dynamics, "field 'familyDynamics'", RadioButton.class);
    target.familyLibraries = Utils.findRequiredViewAsType(source, R.id.family_libraries, "field 'familyLibraries'", RadioButton.class);
    target.family_my = Utils.findRequiredViewAsType(source, R.id.family_my, "field 'family_my'", RadioButton.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", RadioButton.class);
    target.mianLl = Utils.findRequiredViewAsType(source, R.id.mian_ll, "field 'mianLl'", FrameLayout.class);
    target.familyDiscover = Utils.findRequiredViewAsType(source, R.id.family_discover, "field 'familyDiscover'", RadioButton.class);
    // myPoint and plusBg are looked up without a type, so they are assigned as plain View.
    target.myPoint = Utils.findRequiredView(source, R.id.my_point, "field 'myPoint'");
    target.plusLayout = Utils.findRequiredViewAsType(source, R.id.plusLayout, "field 'plusLayout'", ConstraintLayout.class);
    target.plusBg = Utils.findRequiredView(source, R.id.plusBg, "field 'plusBg'");
    target.editIv = Utils.findRequiredViewAsType(source, R.id.editIv, "field 'editIv'", ImageView.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.editTv, "field 'editTv'", TextView.class);
    target.recordIv = Utils.findRequiredViewAsType(source, R.id.recordIv, "field 'recordIv'", ImageView.class);
    target.recordTv = Utils.findRequiredViewAsType(source, R.id.recordTv, "field 'recordTv'", TextView.class);
    target.scanIv = Utils.findRequiredViewAsType(source, R.id.scanIv, "field 'scanIv'", ImageView.class);
    target.scanTv = Utils.findRequiredViewAsType(source, R.id.scanTv, "field 'scanTv'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.plusFrame = Utils.findRequiredViewAsType(source, R.id.plusFrame, "field 'plusFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released even while the activity object is still
    // referenced.
    target.frameLayout = null;
    target.mainGroup = null;
    target.familyDynamics = null;
    target.familyLibraries = null;
    target.family_my = null;
    target.favorite = null;
    target.mianLl = null;
    target.familyDiscover = null;
    target.myPoint = null;
    target.plusLayout = null;
    target.plusBg = null;
    target.editIv = null;
    target.editTv = null;
    target.recordIv = null;
    target.recordTv = null;
    target.scanIv = null;
    target.scanTv = null;
    target.close = null;
    target.plusFrame = null;
  }
}
