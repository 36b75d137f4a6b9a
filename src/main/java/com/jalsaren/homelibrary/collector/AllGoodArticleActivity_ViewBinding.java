/*
 * Binds AllGoodArticleActivity's view fields to the views found by id in the inflated layout and
 * sends clicks on chakan, through a debouncing listener, to onViewClicked. unbind reverses this by
 * nulling each bound field and removing the click listener, and it may run only once.
 */
package com.jalsaren.homelibrary.collector;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllGoodArticleActivity_ViewBinding implements Unbinder {
  private AllGoodArticleActivity target;

  private View chakanClickView;

  public AllGoodArticleActivity_ViewBinding(AllGoodArticleActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception that quotes the given field text when the id is
    // missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.e, "field 'e'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.w, "field 'w'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.chakan, "field 'chakan' and method 'onViewClicked'");
    target.chakan = Utils.castView(view, R.id.chakan, "field 'chakan'", TextView.class);
    // The clicked view is kept so that unbind can detach its listener.
    chakanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.top, "field 'topView'");
  }

  @Override
  public void unbind() {
    AllGoodArticleActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.chakan = null;
    target.emptyLayout = null;
    target.SmartRefreshLayout = null;
    target.topView = null;

    chakanClickView.setOnClickListener(null);
    chakanClickView = null;
  }
}
