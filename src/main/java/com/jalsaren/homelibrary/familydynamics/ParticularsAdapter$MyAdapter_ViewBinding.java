/*
 * Fills the picture field of an adapter row holder from its row view, and clears that field again
 * on unbind. ButterKnife.bind in the holder's constructor creates this object, and calling unbind
 * a second time throws IllegalStateException.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.RoundImageView8dp;

public class ParticularsAdapter$MyAdapter_ViewBinding implements Unbinder {
  private ParticularsAdapter.MyAdapter target;

  public ParticularsAdapter$MyAdapter_ViewBinding(ParticularsAdapter.MyAdapter target,
      View source) {
    this.target = target;

    // Throws if the row view has no R.id.picture or if that view is not a RoundImageView8dp, so
    // the row layout must supply one.
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", RoundImageView8dp.class);
  }

  @Override
  public void unbind() {
    ParticularsAdapter.MyAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture = null;
  }
}
