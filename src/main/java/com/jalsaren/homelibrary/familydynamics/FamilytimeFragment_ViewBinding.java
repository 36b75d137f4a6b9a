/*
 * Assigns FamilytimeFragment's view fields from its inflated layout and routes taps on the wx and
 * duanxin views to onViewClicked. The constructor fills the fields and listeners, and unbind
 * clears them; unbind may run only once.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FamilytimeFragment_ViewBinding implements Unbinder {
  private FamilytimeFragment target;

  private View wxView;

  private View duanxinView;

  public FamilytimeFragment_ViewBinding(final FamilytimeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name if the id is missing from the layout or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wx, "field 'wx' and method 'onViewClicked'");
    target.wechatButton = Utils.castView(view, R.id.wx, "field 'wx'", TextView.class);
    // The two clickable views are kept so that unbind can remove their listeners.
    wxView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.duanxin, "field 'duanxin' and method 'onViewClicked'");
    target.duanxin = Utils.castView(view, R.id.duanxin, "field 'duanxin'", TextView.class);
    duanxinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.q, "field 'q'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.w, "field 'w'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilytimeFragment target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.wechatButton = null;
    target.duanxin = null;
    target.SmartRefreshLayout = null;
    target.emptyImage = null;
    target.emptyText = null;

    wxView.setOnClickListener(null);
    wxView = null;
    duanxinView.setOnClickListener(null);
    duanxinView = null;
  }
}
