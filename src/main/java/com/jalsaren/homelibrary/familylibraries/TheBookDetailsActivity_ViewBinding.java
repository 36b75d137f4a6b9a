/*
 * Connects the book details activity to its views. Each required view is looked up in the source
 * hierarchy and stored in the activity's matching field. Eight of those views also get a debounced
 * click listener that forwards the tapped view to the activity's single onViewClicked handler. The
 * listener-bearing views are kept in this object's own fields so unbind can detach their
 * listeners; unbind also nulls every activity field and may run only once. Construction has to
 * come after the activity's content is in place, because every lookup throws when its id is
 * absent.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.lib.R;

public class TheBookDetailsActivity_ViewBinding implements Unbinder {
  private TheBookDetailsActivity target;

  /**
   * Holds the back view only so unbind can remove its listener. The seven view fields below serve
   * the same purpose for the other clickable views.
   */
  private View backView;

  private View shareView;

  private View catalogueView;

  private View bookReadCountView;

  private View readView;

  private View bookimageView;

  private View bookReadView;

  private View ivCatalogueView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the activity's
   * whole window content.
   */
  @UiThread
  public TheBookDetailsActivity_ViewBinding(TheBookDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TheBookDetailsActivity_ViewBinding(final TheBookDetailsActivity target, View source) {
    this.target = target;

    View view;
    // R.id.back comes from the imported R class, whose package differs from the app R that every
    // other lookup names in full. findRequiredView throws, quoting the description text, when the
    // id is missing from the source.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so the layout and the field types
    // must agree.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly on an earlier one, so a rapid
    // double tap reaches onViewClicked once. The anonymous class captures target, which is why
    // unbind has to detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and cast in one step by findRequiredViewAsType.
    target.collect = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.collect, "field 'collect'", ImageView.class);
    view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, com.jalsaren.homelibrary.R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bookname = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.bookname, "field 'bookname'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.author, "field 'author'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.catalogue, "field 'catalogue' and method 'onViewClicked'");
    target.catalogue = Utils.castView(view, com.jalsaren.homelibrary.R.id.catalogue, "field 'catalogue'", TextView.class);
    catalogueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.book_read_count, "field 'bookReadCount' and method 'onViewClicked'");
    target.bookReadCount = Utils.castView(view, com.jalsaren.homelibrary.R.id.book_read_count, "field 'bookReadCount'", TextView.class);
    bookReadCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.synopsis = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.synopsis, "field 'synopsis'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.shelf = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.shelf, "field 'shelf'", TextView.class);
    target.iv_shelf = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.iv_shelf, "field 'iv_shelf'", ImageView.class);
    view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.read, "field 'read' and method 'onViewClicked'");
    target.read = Utils.castView(view, com.jalsaren.homelibrary.R.id.read, "field 'read'", TextView.class);
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.bookimage, "field 'bookimage' and method 'onViewClicked'");
    target.bookimage = Utils.castView(view, com.jalsaren.homelibrary.R.id.bookimage, "field 'bookimage'", ImageView.class);
    bookimageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.copyrightText = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.w, "field 'w'", TextView.class);
    target.events = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.events, "field 'events'", TextView.class);
    target.priceIv = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.a, "field 'priceIv'", ImageView.class);
    view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.book_read, "field 'bookRead' and method 'onViewClicked'");
    target.bookRead = Utils.castView(view, com.jalsaren.homelibrary.R.id.book_read, "field 'bookRead'", TextView.class);
    bookReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.price2 = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.price2, "field 'price2'", TextView.class);
    view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.iv_catalogue, "field 'iv_catalogue' and method 'onViewClicked'");
    target.iv_catalogue = Utils.castView(view, com.jalsaren.homelibrary.R.id.iv_catalogue, "field 'iv_catalogue'", ImageView.class);
    ivCatalogueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.VoiceBook = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.VoiceBook, "field 'VoiceBook'", ImageView.class);
    target.rlMainLayout = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.rlMainLayout, "field 'rlMainLayout'", RelativeLayout.class);
  }

  /**
   * Clears target before anything else, so a second call fails at the null check with
   * IllegalStateException instead of reaching the already-nulled listener views.
   */
  @Override
  @CallSuper
  public void unbind() {
    TheBookDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 22 activity fields set in the constructor are nulled here; any binding added there needs
    // a matching line here.
    target.back = null;
    target.collect = null;
    target.share = null;
    target.bookname = null;
    target.author = null;
    target.price = null;
    target.catalogue = null;
    target.bookReadCount = null;
    target.synopsis = null;
    target.tv_buy = null;
    target.shelf = null;
    target.iv_shelf = null;
    target.read = null;
    target.bookimage = null;
    target.copyrightText = null;
    target.events = null;
    target.priceIv = null;
    target.bookRead = null;
    target.price2 = null;
    target.iv_catalogue = null;
    target.VoiceBook = null;
    target.rlMainLayout = null;

    // Detaching each listener breaks the chain from view to listener to activity, so the views no
    // longer keep the activity reachable. The view fields are then nulled so this object drops
    // them as well.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    catalogueView.setOnClickListener(null);
    catalogueView = null;
    bookReadCountView.setOnClickListener(null);
    bookReadCountView = null;
    readView.setOnClickListener(null);
    readView = null;
    bookimageView.setOnClickListener(null);
    bookimageView = null;
    bookReadView.setOnClickListener(null);
    bookReadView = null;
    ivCatalogueView.setOnClickListener(null);
    ivCatalogueView = null;
  }
}
