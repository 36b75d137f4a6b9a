/*
 * Fills a MoreNotesAdapter row holder's time, section and content text views from the row view.
 * unbind nulls them and may be called only once; a second call throws because target is already
 * cleared.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class MoreNotesAdapter$MyHolder_ViewBinding implements Unbinder {
  private MoreNotesAdapter.MyHolder target;

  @UiThread
  public MoreNotesAdapter$MyHolder_ViewBinding(MoreNotesAdapter.MyHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.section = Utils.findRequiredViewAsType(source, R.id.section, "field 'section'", TextView.class);
    // The content id is taken from another library's R class, the same one
    // MoreNotesAdapter.MyHolder names in its @BindView.
    target.content = Utils.findRequiredViewAsType(source, com.lihang.R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreNotesAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.section = null;
    target.content = null;
  }
}
