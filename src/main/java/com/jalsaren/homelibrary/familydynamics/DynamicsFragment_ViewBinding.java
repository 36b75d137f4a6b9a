/*
 * Connects a DynamicsFragment to its layout. It looks up fifteen views by id and stores them in
 * the fragment's fields. For the family, app_activities and add views, it also sends clicks to the
 * fragment's single onViewClicked method. unbind sets every field back to null and removes the
 * three click listeners, so the views no longer hold the fragment. The ids come from three
 * resource classes: the app's own, com.sdk for title and add, and the material and refresh
 * libraries for the view types.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DynamicsFragment_ViewBinding implements Unbinder {
  private DynamicsFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the other two view fields serve the
   * same purpose.
   */
  private View familyView;

  private View appActivitiesView;

  private View addView;

  public DynamicsFragment_ViewBinding(final DynamicsFragment target, View source) {
    this.target = target;

    View view;
    // The view is found and cast in separate steps because the untyped view is also kept for its
    // listener.
    view = Utils.findRequiredView(source, R.id.family, "field 'family' and method 'onViewClicked'");
    target.family = Utils.castView(view, R.id.family, "field 'family'", ImageView.class);
    familyView = view;
    // This listener wrapper filters out a fast repeat click, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same method, so onViewClicked has to tell them apart
        // by the view's id.
        target.onViewClicked(v);
      }
    });
    target.familyRequest = Utils.findRequiredViewAsType(source, R.id.family_request, "field 'familyRequest'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.myTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'myTab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.app_activities, "field 'appActivities' and method 'onViewClicked'");
    target.appActivities = Utils.castView(view, R.id.app_activities, "field 'appActivities'", ImageView.class);
    appActivitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title and add are found with com.sdk resource ids, so the layout must use those ids for
    // these two views.
    target.title = Utils.findRequiredViewAsType(source, com.sdk.R.id.title, "field 'title'", TextView.class);
    target.today = Utils.findRequiredViewAsType(source, R.id.today, "field 'today'", TextView.class);
    view = Utils.findRequiredView(source, com.sdk.R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, com.sdk.R.id.add, "field 'add'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // topView is kept as a plain View with no type check.
    target.topView = Utils.findRequiredView(source, R.id.top, "field 'topView'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'rootView'", FrameLayout.class);
    target.tabTopView = Utils.findRequiredViewAsType(source, R.id.rl_tab_view, "field 'tabTopView'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // If any required view is missing from the layout, the binding throws here and the fragment
    // gets no bindings.
    target.btDouYinShare = Utils.findRequiredViewAsType(source, R.id.bt_dou_yin_share, "field 'btDouYinShare'", Button.class);
  }

  @Override
  public void unbind() {
    DynamicsFragment target = this.target;
    // Unbinding works only once, and a second call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.family = null;
    target.familyRequest = null;
    target.rv = null;
    target.myTab = null;
    target.vp = null;
    target.appActivities = null;
    target.title = null;
    target.today = null;
    target.add = null;
    target.refreshLayout = null;
    target.topView = null;
    target.rootView = null;
    target.tabTopView = null;
    target.appBarLayout = null;
    target.btDouYinShare = null;

    // Removing the listeners drops each view's reference to the fragment that the click callbacks
    // held.
    familyView.setOnClickListener(null);
    familyView = null;
    appActivitiesView.setOnClickListener(null);
    appActivitiesView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
