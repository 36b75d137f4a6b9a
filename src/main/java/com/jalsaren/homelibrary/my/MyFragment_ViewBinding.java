/*
 * Connects MyFragment's view fields and its click handler to views found under a source view, and
 * undoes both in unbind. The constructor looks up each required id, casts it to the field's type
 * and stores it on the target. Eleven views also get a debounced listener that forwards to
 * target.onViewClicked, and each of those views is kept in its own field so that unbind can reach
 * it. unbind works once: a second call throws, because target has already been set to null.
 */
package com.jalsaren.homelibrary.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.NoScrollViewPager;
import com.jalsaren.homelibrary.util.RoundImageView;
import com.jalsaren.homelibrary.util.VerticalScrollView;

/**
 * ButterKnife binding of MyFragment, written by hand in the style of the generated ones (no annotation
 * processor runs here): its @BindView fields and @OnClick handler.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private MyFragment target;

  /**
   * Click views are held here because four of them (editdata, family_text, follow_text, fans_text)
   * have no field on target, so without these fields unbind could not reach them to clear their
   * listeners.
   */
  private View view_iv_headimage;

  private View view_nickname;

  private View view_back;

  private View view_family_count;

  private View view_fans_count;

  private View view_follow_count;

  private View view_back2;

  private View view_editdata;

  private View view_family_text;

  private View view_follow_text;

  private View view_fans_text;

  public MyFragment_ViewBinding(MyFragment target) {
    // The root searched is target's whole window decor view, taken from
    // getWindow().getDecorView().
    this(target, target.getWindow().getDecorView());
  }

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method in the error raised when the id is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.iv_headimage, "field 'ivHeadimage' and method 'onViewClicked'");
    // castView also fails with that description if the view is not a RoundImageView.
    target.ivHeadimage = Utils.castView(view, R.id.iv_headimage, "field 'ivHeadimage'", RoundImageView.class);
    view_iv_headimage = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click view forwards to this one handler with the clicked view, so onViewClicked
        // has to tell the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    target.kinsfolkCode = Utils.findRequiredViewAsType(source, R.id.kinsfolk_code, "field 'kinsfolkCode'", ImageView.class);
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.sview = Utils.findRequiredViewAsType(source, R.id.sview, "field 'sview'", VerticalScrollView.class);
    // The field is myTab but the id is tab. The description uses the field name.
    target.myTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'myTab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    // nickname is a whole LinearLayout, so a tap anywhere in that row is a click.
    view = Utils.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'onViewClicked'");
    target.nickname = Utils.castView(view, R.id.nickname, "field 'nickname'", LinearLayout.class);
    view_nickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.vipRank = Utils.findRequiredViewAsType(source, R.id.vip_rank, "field 'vipRank'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // zan_count is only displayed and gets no listener.
    target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'tvZanCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.family_count, "field 'tvFamilyCount' and method 'onViewClicked'");
    target.tvFamilyCount = Utils.castView(view, R.id.family_count, "field 'tvFamilyCount'", TextView.class);
    view_family_count = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_count, "field 'tvFansCount' and method 'onViewClicked'");
    target.tvFansCount = Utils.castView(view, R.id.fans_count, "field 'tvFansCount'", TextView.class);
    view_fans_count = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_count, "field 'tvFollowCount' and method 'onViewClicked'");
    target.tvFollowCount = Utils.castView(view, R.id.follow_count, "field 'tvFollowCount'", TextView.class);
    view_follow_count = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back2, "field 'back2' and method 'onViewClicked'");
    target.back2 = Utils.castView(view, R.id.back2, "field 'back2'", ImageView.class);
    view_back2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // toobar is spelled as the id and field are spelled.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.applay = Utils.findRequiredViewAsType(source, R.id.applay, "field 'applay'", AppBarLayout.class);
    target.blurImageView = Utils.findRequiredViewAsType(source, R.id.blurImageView, "field 'blurImageView'", ImageView.class);
    // Only the method is named because no field receives this view. It is kept in view_editdata
    // alone.
    view = Utils.findRequiredView(source, R.id.editdata, "method 'onViewClicked'");
    view_editdata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_text, "method 'onViewClicked'");
    view_family_text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_text, "method 'onViewClicked'");
    view_follow_text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_text, "method 'onViewClicked'");
    view_fans_text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field on the fragment is null, so the fragment must not touch these
    // views after unbind.
    target.ivHeadimage = null;
    target.kinsfolkCode = null;
    target.phonenumber = null;
    target.desc = null;
    target.sview = null;
    target.myTab = null;
    target.vp = null;
    target.nickname = null;
    target.sex = null;
    target.ivVip = null;
    target.vipRank = null;
    target.back = null;
    target.tvZanCount = null;
    target.tvFamilyCount = null;
    target.tvFansCount = null;
    target.tvFollowCount = null;
    target.back2 = null;
    target.collapsingToolbarLayout = null;
    target.toobar = null;
    target.applay = null;
    target.blurImageView = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // fragment reachable.
    view_iv_headimage.setOnClickListener(null);
    view_iv_headimage = null;
    view_nickname.setOnClickListener(null);
    view_nickname = null;
    view_back.setOnClickListener(null);
    view_back = null;
    view_family_count.setOnClickListener(null);
    view_family_count = null;
    view_fans_count.setOnClickListener(null);
    view_fans_count = null;
    view_follow_count.setOnClickListener(null);
    view_follow_count = null;
    view_back2.setOnClickListener(null);
    view_back2 = null;
    view_editdata.setOnClickListener(null);
    view_editdata = null;
    view_family_text.setOnClickListener(null);
    view_family_text = null;
    view_follow_text.setOnClickListener(null);
    view_follow_text = null;
    view_fans_text.setOnClickListener(null);
    view_fans_text = null;
  }
}
