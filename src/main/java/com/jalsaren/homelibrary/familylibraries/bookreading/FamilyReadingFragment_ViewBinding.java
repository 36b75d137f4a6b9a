/*
 * Assigns the fragment's list view and prompt view from the inflated layout and clears them again
 * on unbind, which throws if it runs twice. Each lookup fails if its id is missing or the view has
 * another class.
 */
package com.jalsaren.homelibrary.familylibraries.bookreading;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class FamilyReadingFragment_ViewBinding implements Unbinder {
  private FamilyReadingFragment target;

  @UiThread
  public FamilyReadingFragment_ViewBinding(FamilyReadingFragment target, View source) {
    this.target = target;

    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyReadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.wx = null;
  }
}
