/*
 * Binds the reading screen's views into the fields of a ReadingBooksActivity and wires the back,
 * catalogue and note views to its onViewClicked method; unbind undoes all of it. The constructor
 * looks up each required view by id under a root view and casts it to the field's type. For the
 * three clickable views it also keeps the View itself so unbind can detach the listener. Bind once
 * and unbind once: a second unbind throws, because target is cleared first.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class ReadingBooksActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here is what marks the bindings as already
   * released.
   */
  private ReadingBooksActivity target;

  private View backView;

  private View catalogueView;

  private View noteView;

  @UiThread
  public ReadingBooksActivity_ViewBinding(ReadingBooksActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingBooksActivity_ViewBinding(final ReadingBooksActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // The back id is taken from the video player library's R class, so the layout must use that
    // id; findRequiredView throws if the view is absent.
    view = Utils.findRequiredView(source, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // All three listeners forward the clicked view to the same onViewClicked method on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.catalogue, "field 'catalogue' and method 'onViewClicked'");
    target.catalogue = Utils.castView(view, R.id.catalogue, "field 'catalogue'", TextView.class);
    catalogueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.note, "field 'note' and method 'onViewClicked'");
    target.note = Utils.castView(view, R.id.note, "field 'note'", TextView.class);
    noteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addBookcase = Utils.findRequiredViewAsType(source, R.id.add_bookcase, "field 'addBookcase'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.noteCount = Utils.findRequiredViewAsType(source, R.id.note_count, "field 'noteCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingBooksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.back = null;
    target.toobar = null;
    target.share = null;
    target.catalogue = null;
    target.note = null;
    target.addBookcase = null;
    target.ll = null;
    target.noteCount = null;

    // Each anonymous listener captures the final target, so removing the listeners stops these
    // views from keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    catalogueView.setOnClickListener(null);
    catalogueView = null;
    noteView.setOnClickListener(null);
    noteView = null;
  }
}
