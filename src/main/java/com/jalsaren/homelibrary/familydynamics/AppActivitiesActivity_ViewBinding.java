/*
 * Binds the five views of AppActivitiesActivity to its fields by id, and clears those fields again
 * in unbind. The ids come from two R classes, so the lookup for each field uses the class named on
 * its line.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.lib.R;

public class AppActivitiesActivity_ViewBinding implements Unbinder {
  private AppActivitiesActivity target;

  @UiThread
  public AppActivitiesActivity_ViewBinding(AppActivitiesActivity target) {
    // With no source given, the search starts at the activity window's decor view, which covers
    // the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppActivitiesActivity_ViewBinding(AppActivitiesActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from source or its view is not of
    // the given type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titles = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.titles, "field 'titles'", TextView.class);
    target.tl = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.tl, "field 'tl'", Toolbar.class);
    target.webview = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.webview, "field 'webview'", WebView.class);
    target.share = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.share, "field 'share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppActivitiesActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titles = null;
    target.tl = null;
    target.webview = null;
    target.share = null;
  }
}
