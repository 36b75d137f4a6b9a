/*
 * Binds the chapter list screen's back image, toolbar, list, chapter count text and refresh layout
 * into a SectionActivity, and routes back clicks to its onViewClicked. Lookups run under the given
 * root, or under the decor view when the one-argument constructor is used, and each required view
 * throws if it is missing. unbind nulls every field and detaches the back listener; calling it
 * twice throws, because target is cleared first.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.lib.R;

public class SectionActivity_ViewBinding implements Unbinder {
  private SectionActivity target;

  /**
   * Kept only so unbind can remove the click listener it received.
   */
  private View backView;

  @UiThread
  public SectionActivity_ViewBinding(SectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SectionActivity_ViewBinding(final SectionActivity target, View source) {
    this.target = target;

    View view;
    // The back id comes from the video player library's R class, matching the @BindView and
    // @OnClick ids on the activity; the other four views use the app's R.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toobar = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.toobar, "field 'toobar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.rv, "field 'rv'", RecyclerView.class);
    target.chapsize = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.chapsize, "field 'chapsize'", TextView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toobar = null;
    target.rv = null;
    target.chapsize = null;
    target.SmartRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
