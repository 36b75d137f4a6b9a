/*
 * Declares the typed handle for the fragment_remind_type layout: final public fields for its id'd
 * views, the bindable vm read through getVm, and static inflate and bind factories. Instances come
 * from those factories, which pass R.layout.fragment_remind_type to the data binding library; the
 * concrete subclass fills the fields in its constructor and implements setVm.
 */
package com.jalsaren.homelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel;

public abstract class FragmentRemindTypeBinding extends ViewDataBinding {
  @NonNull
  public final View remindDateLine;

  @NonNull
  public final AppCompatImageView remindTypeBack;

  @NonNull
  public final ConstraintLayout remindTypeSystemCalendar;

  @NonNull
  public final ConstraintLayout remindTypeSystemClock;

  @NonNull
  public final AppCompatTextView remindTypeTitle;

  /**
   * Model last passed to setVm; null until then.
   */
  @Bindable
  protected RemindCreateViewModel mVm;

  /**
   * _localFieldCount is how many observable fields the subclass can watch.
   */
  protected FragmentRemindTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View remindDateLine, AppCompatImageView remindTypeBack,
      ConstraintLayout remindTypeSystemCalendar, ConstraintLayout remindTypeSystemClock,
      AppCompatTextView remindTypeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remindDateLine = remindDateLine;
    this.remindTypeBack = remindTypeBack;
    this.remindTypeSystemCalendar = remindTypeSystemCalendar;
    this.remindTypeSystemClock = remindTypeSystemClock;
    this.remindTypeTitle = remindTypeTitle;
  }

  public abstract void setVm(@Nullable RemindCreateViewModel vm);

  @Nullable
  public RemindCreateViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentRemindTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindTypeBinding>inflateInternal(inflater, R.layout.fragment_remind_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemindTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindTypeBinding>inflateInternal(inflater, R.layout.fragment_remind_type, null, false, component);
  }

  public static FragmentRemindTypeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_remind_type, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemindTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout is fragment_remind_type.
    return (FragmentRemindTypeBinding)bind(component, view, R.layout.fragment_remind_type);
  }
}
