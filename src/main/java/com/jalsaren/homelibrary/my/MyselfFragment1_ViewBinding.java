/*
 * Connects a fragment's layout to its view fields and routes taps on its clickable views to one
 * shared handler, using ButterKnife's runtime helpers. The constructor looks up each required view
 * in the inflated source view, casts it and stores it on the fragment. For each clickable view it
 * attaches a debouncing listener that forwards the tapped view to the fragment's onViewClicked,
 * and keeps its own reference to that view. unbind reverses this once: it clears the fragment's
 * fields, detaches each listener and drops its references, so the constructor must run before
 * unbind and unbind may run only once.
 */
package com.jalsaren.homelibrary.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so a caller can keep the instance returned when binding and
 * call unbind when the fragment's view goes away.
 */
public class MyselfFragment1_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null here marks the bindings as already cleared, which
   * is the state unbind checks on entry.
   */
  private MyselfFragment1 target;

  /**
   * Each of the nineteen View fields below holds one view that got a click listener in the
   * constructor. They exist so unbind can reach those views again and detach the listener,
   * including the three views that have no matching field on the fragment.
   */
  private View view7f090578;

  private View view7f0902de;

  private View view7f0906d3;

  private View view7f0902f2;

  private View view7f0906cf;

  private View view7f090177;

  private View view7f0900f0;

  private View view7f090035;

  private View view7f0902f7;

  private View view7f09003f;

  private View view7f090001;

  private View view7f09052d;

  private View view7f09022c;

  private View view7f090340;

  private View view7f090342;

  private View view7f090341;

  private View view7f0903af;

  private View view7f090173;

  private View view7f090132;

  /**
   * Fills the fragment's fields from source, which must be the root of the inflated layout that
   * contains every id used below. Lookups run in a fixed order, and the first missing or wrongly
   * typed view stops the constructor with an exception. Fields already assigned by then stay set,
   * and no Unbinder is returned.
   */
  public MyselfFragment1_ViewBinding(final MyselfFragment1 target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, then cast into the fragment field, stored
    // in this binder and given its listener.
    View view;
    // findRequiredViewAsType finds and casts in one step and throws if the id is absent; the
    // quoted text only names the field in that error message.
    target.addText = Utils.findRequiredViewAsType(source, R.id.add_family, "field 'addText'", TextView.class);
    // Clickable views are found as a plain View first, because the same instance must both be cast
    // into the fragment field and keep the listener attached below.
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    view7f090578 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, so a quick
    // double tap does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onViewClicked with the tapped view, so
        // the fragment has to tell the taps apart by the view it receives, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_headimage, "field 'ivHeadimage' and method 'onViewClicked'");
    target.ivHeadimage = Utils.castView(view, R.id.iv_headimage, "field 'ivHeadimage'", CircleImageView.class);
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_rank, "field 'vipRank' and method 'onViewClicked'");
    target.vipRank = Utils.castView(view, R.id.vip_rank, "field 'vipRank'", ImageView.class);
    view7f0906d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A display-only view: it is assigned to the fragment but gets no listener and no field in
    // this binder, so unbind only clears the fragment's field for it.
    target.crownVip = Utils.findRequiredViewAsType(source, R.id.vip_crown, "field 'crownVip'", ImageView.class);
    target.kinsfolkCode = Utils.findRequiredViewAsType(source, R.id.kinsfolk_code, "field 'kinsfolkCode'", ImageView.class);
    target.my = Utils.findRequiredViewAsType(source, R.id.my, "field 'my'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.vip_code, "field 'vipCode' and method 'onViewClicked'");
    target.vipCode = Utils.castView(view, R.id.vip_code, "field 'vipCode'", ImageView.class);
    view7f0906cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.expirationTime = Utils.findRequiredViewAsType(source, R.id.expiration_time, "field 'expirationTime'", TextView.class);
    // findRequiredView already returns a View, and the next line stores it without castView, so
    // the fragment's coupon field accepts a plain View with no type check.
    view = Utils.findRequiredView(source, R.id.coupon, "field 'coupon' and method 'onViewClicked'");
    target.coupon = view;
    view7f090177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bookrackicon = Utils.findRequiredViewAsType(source, R.id.bookrackicon, "field 'bookrackicon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bookrack, "field 'bookrack' and method 'onViewClicked'");
    target.bookrack = Utils.castView(view, R.id.bookrack, "field 'bookrack'", LinearLayout.class);
    view7f0900f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fields from here to the Reading_list lookup are display-only children. The clickable
    // parent further down receives the tap, so all of its children lead to the same handler.
    target.ReadingListicon = Utils.findRequiredViewAsType(source, R.id.Reading_listicon, "field 'ReadingListicon'", ImageView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.readCount = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'readCount'", TextView.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.Reading_list, "field 'ReadingList' and method 'onViewClicked'");
    target.ReadingList = Utils.castView(view, R.id.Reading_list, "field 'ReadingList'", RelativeLayout.class);
    view7f090035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.kinsfolkIcon = Utils.findRequiredViewAsType(source, R.id.kinsfolk_icon, "field 'kinsfolkIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.kinsfolk, "field 'kinsfolk' and method 'onViewClicked'");
    target.kinsfolk = Utils.castView(view, R.id.kinsfolk, "field 'kinsfolk'", LinearLayout.class);
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ShareAHomeIcon = Utils.findRequiredViewAsType(source, R.id.Share_a_home_icon, "field 'ShareAHomeIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.Share_a_home, "field 'ShareAHome' and method 'onViewClicked'");
    target.ShareAHome = Utils.castView(view, R.id.Share_a_home, "field 'ShareAHome'", RelativeLayout.class);
    view7f09003f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.AboutUsIcon = Utils.findRequiredViewAsType(source, R.id.About_Us_icon, "field 'AboutUsIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.About_Us, "field 'AboutUs' and method 'onViewClicked'");
    target.AboutUs = Utils.castView(view, R.id.About_Us, "field 'AboutUs'", RelativeLayout.class);
    view7f090001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_msg, "field 'rlMyMsg' and method 'onViewClicked'");
    target.rlMyMsg = Utils.castView(view, R.id.rl_my_msg, "field 'rlMyMsg'", LinearLayout.class);
    view7f09052d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorites, "field 'favorites' and method 'onViewClicked'");
    target.favorites = Utils.castView(view, R.id.favorites, "field 'favorites'", LinearLayout.class);
    view7f09022c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // topView and myPoint are stored as plain Views with no cast, so any view type in the layout
    // fits these fields.
    target.topView = Utils.findRequiredView(source, R.id.top, "field 'topView'");
    target.myPoint = Utils.findRequiredView(source, R.id.my_msg_new, "field 'myPoint'");
    target.lebo = Utils.findRequiredViewAsType(source, R.id.lebo, "field 'lebo'", TextView.class);
    target.leboNext = Utils.findRequiredViewAsType(source, R.id.leboNext, "field 'leboNext'", TextView.class);
    target.uikit = Utils.findRequiredViewAsType(source, R.id.uikit, "field 'uikit'", TextView.class);
    // The recycler and its empty-state image are only looked up here. The fragment decides what
    // they show, since no adapter or visibility is set in this binder.
    target.couponRecycler = Utils.findRequiredViewAsType(source, R.id.couponRecycler, "field 'couponRecycler'", RecyclerView.class);
    target.couponEmpty = Utils.findRequiredViewAsType(source, R.id.couponEmpty, "field 'couponEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_family_count, "field 'llFamilyCount' and method 'onViewClicked'");
    target.llFamilyCount = Utils.castView(view, R.id.ll_family_count, "field 'llFamilyCount'", LinearLayout.class);
    view7f090340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFamilyCount = Utils.findRequiredViewAsType(source, R.id.family_count, "field 'tvFamilyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_follow_count, "field 'llFollowCount' and method 'onViewClicked'");
    target.llFollowCount = Utils.castView(view, R.id.ll_follow_count, "field 'llFollowCount'", LinearLayout.class);
    view7f090342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFollowCcount = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'tvFollowCcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans_count, "field 'llFansCount' and method 'onViewClicked'");
    target.llFansCount = Utils.castView(view, R.id.ll_fans_count, "field 'llFansCount'", LinearLayout.class);
    view7f090341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'tvFansCount'", TextView.class);
    // This lookup and the two after it bind a listener but set no fragment field, so the fragment
    // can react to these taps without holding the views. Their only references live in this
    // binder, for unbind.
    view = Utils.findRequiredView(source, R.id.my_qrcode_iv, "method 'onViewClicked'");
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_code, "method 'onViewClicked'");
    view7f090173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.charger_rly, "method 'onViewClicked'");
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run at most once, after the constructor has finished. Afterwards the fragment's bound
   * fields are null, so fragment code that touches them once its view is gone will get null.
   */
  @Override
  public void unbind() {
    MyselfFragment1 target = this.target;
    // A second call hits this check because the first call nulled this.target, so a repeated
    // unbind fails loudly instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, the binder already counts as
    // unbound and will not release the fragment twice.
    this.target = null;

    // All forty-one fragment fields set in the constructor are cleared, so the fragment keeps no
    // references to views from a layout that is being torn down.
    target.addText = null;
    target.setting = null;
    target.ivHeadimage = null;
    target.nickname = null;
    target.number = null;
    target.vipRank = null;
    target.ivVip = null;
    target.crownVip = null;
    target.kinsfolkCode = null;
    target.my = null;
    target.vipCode = null;
    target.expirationTime = null;
    target.coupon = null;
    target.bookrackicon = null;
    target.bookrack = null;
    target.ReadingListicon = null;
    target.rank = null;
    target.readCount = null;
    target.enter = null;
    target.ReadingList = null;
    target.kinsfolkIcon = null;
    target.kinsfolk = null;
    target.ShareAHomeIcon = null;
    target.ShareAHome = null;
    target.AboutUsIcon = null;
    target.AboutUs = null;
    target.rlMyMsg = null;
    target.favorites = null;
    target.topView = null;
    target.myPoint = null;
    target.lebo = null;
    target.leboNext = null;
    target.uikit = null;
    target.couponRecycler = null;
    target.couponEmpty = null;
    target.llFamilyCount = null;
    target.tvFamilyCount = null;
    target.llFollowCount = null;
    target.tvFollowCcount = null;
    target.llFansCount = null;
    target.tvFansCount = null;

    // Each listener is an anonymous class that captures the fragment. Setting it to null breaks
    // the path from the view back to the fragment, and the binder's own reference is then dropped.
    view7f090578.setOnClickListener(null);
    view7f090578 = null;
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0906d3.setOnClickListener(null);
    view7f0906d3 = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f0906cf.setOnClickListener(null);
    view7f0906cf = null;
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
    view7f090035.setOnClickListener(null);
    view7f090035 = null;
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
    view7f09003f.setOnClickListener(null);
    view7f09003f = null;
    view7f090001.setOnClickListener(null);
    view7f090001 = null;
    view7f09052d.setOnClickListener(null);
    view7f09052d = null;
    view7f09022c.setOnClickListener(null);
    view7f09022c = null;
    view7f090340.setOnClickListener(null);
    view7f090340 = null;
    view7f090342.setOnClickListener(null);
    view7f090342 = null;
    view7f090341.setOnClickListener(null);
    view7f090341 = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
    view7f090173.setOnClickListener(null);
    view7f090173 = null;
    // This is the last of the nineteen pairs, one for each listener set in the constructor. A
    // clickable view added to the constructor needs a field and a matching pair here as well.
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
  }
}
