/*
 * Wires MoreNotesActivity's four annotated view fields to views found in the given root, and
 * clears them again on unbind. Each lookup is a required one that fails if the id is missing or
 * has the wrong type.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class MoreNotesActivity_ViewBinding implements Unbinder {
  private MoreNotesActivity target;

  @UiThread
  public MoreNotesActivity_ViewBinding(MoreNotesActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreNotesActivity_ViewBinding(MoreNotesActivity target, View source) {
    this.target = target;

    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    // The back button's id comes from the video player library's R class, matching the @BindView
    // on the activity field.
    target.back = Utils.findRequiredViewAsType(source, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    target.bookMall = Utils.findRequiredViewAsType(source, R.id.book_mall, "field 'bookMall'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreNotesActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.back = null;
    target.rl = null;
    target.bookMall = null;
  }
}
