/*
 * Connects BookRackFragment's annotated view fields to the views in its layout, and routes clicks
 * on back, chakan and book_mall to its onViewClicked. The constructor looks up each view by id in
 * a source view, which defaults to the window's decor view. It keeps the three clickable views so
 * that unbind can detach their listeners. unbind nulls every field and listener and can run only
 * once; a second call throws IllegalStateException.
 */
package com.jalsaren.homelibrary.familylibraries.bookrack;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookRackFragment_ViewBinding implements Unbinder {
  private BookRackFragment target;

  private View backView;

  private View chakanView;

  private View bookMallView;

  /**
   * Looks views up in the decor view, so the content view must already be set.
   */
  public BookRackFragment_ViewBinding(BookRackFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookRackFragment_ViewBinding(final BookRackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type; the quoted text names the field in that error.
    target.bookList = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.q, "field 'q'", ImageView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.w, "field 'w'", TextView.class);
    target.emptySubtitle = Utils.findRequiredViewAsType(source, R.id.e, "field 'e'", TextView.class);
    // back is resolved through the video player library's R class, so its id comes from that
    // library's resources.
    view = Utils.findRequiredView(source, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chakan, "field 'chakan' and method 'onViewClicked'");
    target.chakan = Utils.castView(view, R.id.chakan, "field 'chakan'", TextView.class);
    chakanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_mall, "field 'bookMall' and method 'onViewClicked'");
    target.bookMall = Utils.castView(view, R.id.book_mall, "field 'bookMall'", TextView.class);
    bookMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BookRackFragment target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookList = null;
    target.SmartRefreshLayout = null;
    target.emptyImage = null;
    target.emptyTitle = null;
    target.emptySubtitle = null;
    target.back = null;
    target.chakan = null;
    target.bookMall = null;

    // Removing the listeners stops the views from keeping a reference to target.
    backView.setOnClickListener(null);
    backView = null;
    chakanView.setOnClickListener(null);
    chakanView = null;
    bookMallView.setOnClickListener(null);
    bookMallView = null;
  }
}
