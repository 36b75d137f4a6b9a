/*
 * Gives typed access to the ten views of the fragment_remind_range layout and holds the
 * RemindCreateViewModel it shows. The layout has a back image, a divider, OK and title texts, four
 * ConstraintLayout rows and two user texts. The static inflate and bind methods reduce to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_remind_range, and DataBindingUtil
 * supplies the concrete subclass. That subclass implements setVm, so all updates to the shown data
 * go through it.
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

public abstract class FragmentRemindRangeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView remindRangeBack;

  @NonNull
  public final ConstraintLayout remindRangeForbid;

  @NonNull
  public final AppCompatTextView remindRangeForbidUser;

  @NonNull
  public final View remindRangeLine;

  @NonNull
  public final AppCompatTextView remindRangeOk;

  @NonNull
  public final ConstraintLayout remindRangePart;

  @NonNull
  public final AppCompatTextView remindRangePartUser;

  @NonNull
  public final ConstraintLayout remindRangePrivate;

  @NonNull
  public final ConstraintLayout remindRangePublic;

  @NonNull
  public final AppCompatTextView remindRangeTitle;

  @Bindable
  protected RemindCreateViewModel mVm;

  /**
   * The views arrive already cast, in this parameter order, and are kept as final fields; mVm
   * starts null until setVm is called.
   */
  protected FragmentRemindRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView remindRangeBack, ConstraintLayout remindRangeForbid,
      AppCompatTextView remindRangeForbidUser, View remindRangeLine, AppCompatTextView remindRangeOk,
      ConstraintLayout remindRangePart, AppCompatTextView remindRangePartUser,
      ConstraintLayout remindRangePrivate, ConstraintLayout remindRangePublic,
      AppCompatTextView remindRangeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remindRangeBack = remindRangeBack;
    this.remindRangeForbid = remindRangeForbid;
    this.remindRangeForbidUser = remindRangeForbidUser;
    this.remindRangeLine = remindRangeLine;
    this.remindRangeOk = remindRangeOk;
    this.remindRangePart = remindRangePart;
    this.remindRangePartUser = remindRangePartUser;
    this.remindRangePrivate = remindRangePrivate;
    this.remindRangePublic = remindRangePublic;
    this.remindRangeTitle = remindRangeTitle;
  }

  /**
   * Each subclass decides how a new view model is stored and which views are marked for rebinding;
   * null is allowed.
   */
  public abstract void setVm(@Nullable RemindCreateViewModel vm);

  @Nullable
  public RemindCreateViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentRemindRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated overload with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.<layout_name>, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRemindRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent is used only to build the root's layout parameters.
    return ViewDataBinding.<FragmentRemindRangeBinding>inflateInternal(inflater, R.layout.fragment_remind_range, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemindRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout parameters from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.<layout_name>, null, false, component)
   */
  @Deprecated
  public static FragmentRemindRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag are fixed here, which suits views that are added to a
    // container later.
    return ViewDataBinding.<FragmentRemindRangeBinding>inflateInternal(inflater, R.layout.fragment_remind_range, null, false, component);
  }

  public static FragmentRemindRangeBinding bind(@NonNull View view) {
    // Binds an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentRemindRangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete class; the result is cast to this abstract type for
    // callers.
    return (FragmentRemindRangeBinding)bind(component, view, R.layout.fragment_remind_range);
  }
}
