/*
 * Fills a relation item holder's name text view from its item view and nulls it again in unbind;
 * unbinding twice throws, since target is cleared before the field.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class RelationNameAdapter$MyHolder_ViewBinding implements Unbinder {
  private RelationNameAdapter.MyHolder target;

  @UiThread
  public RelationNameAdapter$MyHolder_ViewBinding(RelationNameAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Throws if the item layout has no view with this id, or if that view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationNameAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
