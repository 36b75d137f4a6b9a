/*
 * Connects LoginActivity's annotated view fields to views found by id under a root view. Clicks on
 * the send-code, login and three social buttons are routed to onViewClicked. The constructor must
 * run after the layout is set, because every lookup is required and fails when an id is missing or
 * has the wrong view type. unbind reverses all of it: it clears the target's fields and detaches
 * the five listeners whose views it kept.
 */
package com.jalsaren.homelibrary.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.lib.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private LoginActivity target;

  /**
   * The five clickable views are kept so unbind can remove their listeners.
   */
  private View sendAuthCodeView;

  private View loginView;

  private View wechatView;

  private View qqView;

  private View sinaView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as root, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.phone_number, "field 'phoneNumber'", EditText.class);
    // A clickable view is looked up once and then cast to the field type, so one instance gets
    // both the field and the listener.
    view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.send_auth_code, "field 'sendAuthCode' and method 'onViewClicked'");
    target.sendAuthCode = Utils.castView(view, com.jalsaren.homelibrary.R.id.send_auth_code, "field 'sendAuthCode'", TextView.class);
    sendAuthCodeView = view;
    // The debouncing listener drops a click that arrives while one is still being handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.authCode = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.auth_code, "field 'authCode'", EditText.class);
    view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, com.jalsaren.homelibrary.R.id.login, "field 'login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.wechat, "field 'wechat' and method 'onViewClicked'");
    target.wechat = Utils.castView(view, com.jalsaren.homelibrary.R.id.wechat, "field 'wechat'", ImageView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.qq, "field 'qq' and method 'onViewClicked'");
    target.qq = Utils.castView(view, com.jalsaren.homelibrary.R.id.qq, "field 'qq'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.sina, "field 'sina' and method 'onViewClicked'");
    target.sina = Utils.castView(view, com.jalsaren.homelibrary.R.id.sina, "field 'sina'", ImageView.class);
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The agreement links get no listener here; LoginActivity.initView sets their click handlers
    // itself.
    target.userAgreement = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.user_agreement, "field 'userAgreement'", TextView.class);
    target.PrivacyAgreement = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.Privacy_agreement, "field 'PrivacyAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.phoneNumber = null;
    target.sendAuthCode = null;
    target.authCode = null;
    target.login = null;
    target.wechat = null;
    target.qq = null;
    target.sina = null;
    target.userAgreement = null;
    target.PrivacyAgreement = null;

    // Detaching the listeners drops their captured reference to target, so the released activity
    // cannot be reached through these views.
    sendAuthCodeView.setOnClickListener(null);
    sendAuthCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
  }
}
