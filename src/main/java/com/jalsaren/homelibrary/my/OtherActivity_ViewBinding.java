/*
 * Connects OtherActivity's view fields to the views of its layout and routes clicks on seven views
 * to its single onViewClicked, then undoes both in unbind. The one-argument constructor searches
 * the whole window, while the two-argument one searches any given root. Each id is looked up in
 * that root and cast to the field's type, and ButterKnife throws if a view is missing or of
 * another class. Views that get a listener are also kept in the view_ fields so that unbind can
 * detach the listeners. A binding can be unbound only once; a second unbind throws.
 */
package com.jalsaren.homelibrary.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.NoScrollViewPager;
import com.jalsaren.homelibrary.util.RoundImageView;

/**
 * ButterKnife binding of OtherActivity, written by hand in the style of the generated ones (no annotation
 * processor runs here): its @BindView fields and @OnClick handler.
 */
public class OtherActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private OtherActivity target;

  /**
   * The view_ fields hold each view that got a click listener, so unbind can remove those
   * listeners without going through the activity.
   */
  private View view_back;

  private View view_back2;

  private View view_fans_count;

  private View view_follow_count;

  private View view_tv_follow;

  /**
   * fans_text and follow_text have no field in the activity, so these two fields are the only
   * references through which their listeners can be removed.
   */
  private View view_fans_text;

  private View view_follow_text;

  public OtherActivity_ViewBinding(OtherActivity target) {
    // The decor view is the root of the whole window, so setContentView must already have run;
    // otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  public OtherActivity_ViewBinding(final OtherActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity's field when there
    // is one, kept in a view_ field and then given a listener.
    View view;
    // The quoted description is used only in the exception message, so a missing tab id or a view
    // of another class is reported as field 'myTab'.
    target.myTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'myTab'", TabLayout.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view_back = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable has run on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view as p0, so onViewClicked
        // has to tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.particulars2 = Utils.findRequiredViewAsType(source, R.id.particulars2, "field 'particulars2'", ImageView.class);
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", TextView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", View.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    // The field shares its name with the class; the class literal still resolves to the imported
    // CoordinatorLayout type.
    target.CoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.CoordinatorLayout, "field 'CoordinatorLayout'", CoordinatorLayout.class);
    target.blurImageView = Utils.findRequiredViewAsType(source, R.id.blurImageView, "field 'blurImageView'", ImageView.class);
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.applay = Utils.findRequiredViewAsType(source, R.id.applay, "field 'applay'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.back2, "field 'back2' and method 'onViewClicked'");
    target.back2 = Utils.castView(view, R.id.back2, "field 'back2'", ImageView.class);
    view_back2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kinsfolkCode = Utils.findRequiredViewAsType(source, R.id.kinsfolk_code, "field 'kinsfolkCode'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.vipRank = Utils.findRequiredViewAsType(source, R.id.vip_rank, "field 'vipRank'", ImageView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", RoundImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", LinearLayout.class);
    target.ivBlurImageView = Utils.findRequiredViewAsType(source, R.id.iv_blurImageView, "field 'ivBlurImageView'", ImageView.class);
    target.relationStatus = Utils.findRequiredViewAsType(source, R.id.relation_status, "field 'relationStatus'", TextView.class);
    target.requestFamilyMessage = Utils.findRequiredViewAsType(source, R.id.request_family_message, "field 'requestFamilyMessage'", TextView.class);
    target.acceptFamily = Utils.findRequiredViewAsType(source, R.id.accept_family, "field 'acceptFamily'", TextView.class);
    target.refuseFamily = Utils.findRequiredViewAsType(source, R.id.refuse_family, "field 'refuseFamily'", TextView.class);
    target.familyOptionLy = Utils.findRequiredViewAsType(source, R.id.family_option_ly, "field 'familyOptionLy'", ConstraintLayout.class);
    // Here the id and the field name differ (family_count is bound to tvFamilyCount). The same
    // holds for fans_count, follow_count, zan_count and follow_bg, so search by id when tracing a
    // view.
    target.tvFamilyCount = Utils.findRequiredViewAsType(source, R.id.family_count, "field 'tvFamilyCount'", TextView.class);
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
    target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'tvZanCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view_tv_follow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.vFollowBg = Utils.findRequiredViewAsType(source, R.id.follow_bg, "field 'vFollowBg'", View.class);
    // This view is only wired for clicks: the description names no field, and nothing is assigned
    // to the activity.
    view = Utils.findRequiredView(source, R.id.fans_text, "method 'onViewClicked'");
    view_fans_text = view;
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
  }

  @Override
  public void unbind() {
    OtherActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeat call fails at the check above.
    this.target = null;

    // After this, the activity's view fields are null, so any code that uses them after unbind
    // gets a NullPointerException.
    target.myTab = null;
    target.sex = null;
    target.back = null;
    target.particulars2 = null;
    target.phonenumber = null;
    target.bottomView = null;
    target.vp = null;
    target.CoordinatorLayout = null;
    target.blurImageView = null;
    target.toobar = null;
    target.collapsingToolbarLayout = null;
    target.applay = null;
    target.back2 = null;
    target.kinsfolkCode = null;
    target.ivVip = null;
    target.vipRank = null;
    target.desc = null;
    target.ivHeadimage = null;
    target.nickname = null;
    target.ivBlurImageView = null;
    target.relationStatus = null;
    target.requestFamilyMessage = null;
    target.acceptFamily = null;
    target.refuseFamily = null;
    target.familyOptionLy = null;
    target.tvFamilyCount = null;
    target.tvFansCount = null;
    target.tvFollowCount = null;
    target.tvZanCount = null;
    target.tvFollow = null;
    target.rlTop = null;
    target.vFollowBg = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable.
    view_back.setOnClickListener(null);
    view_back = null;
    view_back2.setOnClickListener(null);
    view_back2 = null;
    view_fans_count.setOnClickListener(null);
    view_fans_count = null;
    view_follow_count.setOnClickListener(null);
    view_follow_count = null;
    view_tv_follow.setOnClickListener(null);
    view_tv_follow = null;
    view_fans_text.setOnClickListener(null);
    view_fans_text = null;
    view_follow_text.setOnClickListener(null);
    view_follow_text = null;
  }
}
