/*
 * Binds the search_history TextView of a SectionAdapter row holder from the row view and later
 * releases it. unbind may run only once.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class SectionAdapter$MyHolder_ViewBinding implements Unbinder {
  private SectionAdapter.MyHolder target;

  @UiThread
  public SectionAdapter$MyHolder_ViewBinding(SectionAdapter.MyHolder target, View source) {
    this.target = target;

    // Throws if the row view lacks this id or the view there is not a TextView.
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHistory = null;
  }
}
