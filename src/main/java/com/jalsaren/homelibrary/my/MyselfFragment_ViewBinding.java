/*
 * Connects a MyselfFragment to the views in its inflated layout and routes its clickable rows and
 * icons to the fragment's click handler. The constructor looks up each view by id in the given
 * root and writes it into a field of the fragment. For twelve of these views it also installs a
 * click listener that forwards to the fragment's single onViewClicked(View), and keeps its own
 * reference to each of those views. unbind() reverses this: it nulls the fragment's view fields
 * and then detaches the twelve listeners through the saved references.
 */
package com.jalsaren.homelibrary.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class MyselfFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is non-null from construction until the first unbind(), and null
   * afterwards, which is how a second unbind() is detected.
   */
  private MyselfFragment target;

  /**
   * This and the following View fields hold the clickable views separately from the fragment's
   * fields, because unbind() nulls the fragment's fields first and still needs these views to
   * remove their listeners.
   */
  private View view7f090578;

  private View view7f0906d3;

  private View view7f0902f2;

  private View view7f0903aa;

  private View view7f0906cf;

  private View view7f090177;

  private View view7f0900f0;

  private View view7f090035;

  private View view7f0902f7;

  private View view7f09003f;

  private View view7f090001;

  private View view7f09052d;

  /**
   * The source is the root of the fragment's layout; every lookup here is required, so a missing
   * view or a view of the wrong type makes binding fail at once instead of leaving a null field.
   */
  public MyselfFragment_ViewBinding(final MyselfFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before storing it;
    // findRequiredViewAsType below does the lookup and this check in one call for views without a
    // listener.
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    view7f090578 = view;
    // A debouncing listener collapses rapid repeated taps before they reach the fragment. Every
    // listener in this constructor calls the same onViewClicked, which receives the tapped view
    // and must tell the cases apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound for display only and get no listener.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    // The VIP rank image, the VIP image below and the vip_code image are each separately
    // clickable, all through the same handler.
    view = Utils.findRequiredView(source, R.id.vip_rank, "field 'vipRank' and method 'onViewClicked'");
    target.vipRank = Utils.castView(view, R.id.vip_rank, "field 'vipRank'", ImageView.class);
    view7f0906d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kinsfolkCode = Utils.findRequiredViewAsType(source, R.id.kinsfolk_code, "field 'kinsfolkCode'", ImageView.class);
    // Here the whole RelativeLayout row is the click target; the same holds for coupon, bookrack,
    // ReadingList, kinsfolk, ShareAHome, AboutUs and rlMyMsg below.
    view = Utils.findRequiredView(source, R.id.my, "field 'my' and method 'onViewClicked'");
    target.my = Utils.castView(view, R.id.my, "field 'my'", RelativeLayout.class);
    view7f0903aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_code, "field 'vipCode' and method 'onViewClicked'");
    target.vipCode = Utils.castView(view, R.id.vip_code, "field 'vipCode'", ImageView.class);
    view7f0906cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expirationTime = Utils.findRequiredViewAsType(source, R.id.expiration_time, "field 'expirationTime'", TextView.class);
    target.couponicon = Utils.findRequiredViewAsType(source, R.id.couponicon, "field 'couponicon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.coupon, "field 'coupon' and method 'onViewClicked'");
    target.coupon = Utils.castView(view, R.id.coupon, "field 'coupon'", RelativeLayout.class);
    view7f090177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bookrackicon = Utils.findRequiredViewAsType(source, R.id.bookrackicon, "field 'bookrackicon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bookrack, "field 'bookrack' and method 'onViewClicked'");
    target.bookrack = Utils.castView(view, R.id.bookrack, "field 'bookrack'", RelativeLayout.class);
    view7f0900f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row icons such as ReadingListicon are bound without a listener, so a tap on them reaches the
    // handler only through the row that contains them.
    target.ReadingListicon = Utils.findRequiredViewAsType(source, R.id.Reading_listicon, "field 'ReadingListicon'", ImageView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.readCount = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'readCount'", TextView.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.Reading_list, "field 'ReadingList' and method 'onViewClicked'");
    target.ReadingList = Utils.castView(view, R.id.Reading_list, "field 'ReadingList'", RelativeLayout.class);
    view7f090035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kinsfolkIcon = Utils.findRequiredViewAsType(source, R.id.kinsfolk_icon, "field 'kinsfolkIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.kinsfolk, "field 'kinsfolk' and method 'onViewClicked'");
    target.kinsfolk = Utils.castView(view, R.id.kinsfolk, "field 'kinsfolk'", RelativeLayout.class);
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ShareAHomeIcon = Utils.findRequiredViewAsType(source, R.id.Share_a_home_icon, "field 'ShareAHomeIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.Share_a_home, "field 'ShareAHome' and method 'onViewClicked'");
    target.ShareAHome = Utils.castView(view, R.id.Share_a_home, "field 'ShareAHome'", RelativeLayout.class);
    view7f09003f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.AboutUsIcon = Utils.findRequiredViewAsType(source, R.id.About_Us_icon, "field 'AboutUsIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.About_Us, "field 'AboutUs' and method 'onViewClicked'");
    target.AboutUs = Utils.castView(view, R.id.About_Us, "field 'AboutUs'", RelativeLayout.class);
    view7f090001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the twelve clickable views; its reference is kept in view7f09052d for unbind().
    view = Utils.findRequiredView(source, R.id.rl_my_msg, "field 'rlMyMsg' and method 'onViewClicked'");
    target.rlMyMsg = Utils.castView(view, R.id.rl_my_msg, "field 'rlMyMsg'", RelativeLayout.class);
    view7f09052d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // topView and myPoint are looked up as plain View with no cast, so any view type with that id
    // is accepted.
    target.topView = Utils.findRequiredView(source, R.id.top, "field 'topView'");
    target.myPoint = Utils.findRequiredView(source, R.id.my_msg_new, "field 'myPoint'");
    target.lebo = Utils.findRequiredViewAsType(source, R.id.lebo, "field 'lebo'", TextView.class);
    target.leboNext = Utils.findRequiredViewAsType(source, R.id.leboNext, "field 'leboNext'", TextView.class);
    target.uikit = Utils.findRequiredViewAsType(source, R.id.uikit, "field 'uikit'", TextView.class);
  }

  /**
   * Must be called at most once per binding; it releases the fragment's references to its views
   * and removes every listener this binding installed.
   */
  @Override
  public void unbind() {
    MyselfFragment target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer refers to the fragment
    // even while cleanup proceeds.
    this.target = null;

    // Nulling each field keeps the fragment from holding views after its view hierarchy is gone;
    // any code that reads these fields after this point sees null.
    target.setting = null;
    target.toobar = null;
    target.ivHeadimage = null;
    target.nickname = null;
    target.sex = null;
    target.number = null;
    target.vipRank = null;
    target.ivVip = null;
    target.kinsfolkCode = null;
    target.my = null;
    target.vipCode = null;
    target.expirationTime = null;
    target.couponicon = null;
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
    target.ll = null;
    target.topView = null;
    target.myPoint = null;
    target.lebo = null;
    target.leboNext = null;
    target.uikit = null;

    // The listeners are removed through the binding's own saved views, since the fragment's fields
    // were already nulled above. Each saved view is then dropped.
    view7f090578.setOnClickListener(null);
    view7f090578 = null;
    view7f0906d3.setOnClickListener(null);
    view7f0906d3 = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f0903aa.setOnClickListener(null);
    view7f0903aa = null;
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
  }
}
