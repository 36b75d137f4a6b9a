/*
 * Looks up the image and tv views of one invitefamily_item row and stores them in MyHolder's image
 * and label fields. unbind sets both to null and throws if called twice.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class InviteFamilyAdapter$MyHolder_ViewBinding implements Unbinder {
  private InviteFamilyAdapter.MyHolder target;

  public InviteFamilyAdapter$MyHolder_ViewBinding(InviteFamilyAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Throws with the field name if the row layout lacks either id or holds a different view type
    // there.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteFamilyAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.label = null;
  }
}
