/*
 * Declares the binding for the date-picking reminder layout: one public final field for each view
 * that has an id, and a bindable RemindCreateViewModel variable. The concrete subclass supplies
 * setVm and the binding logic. The static inflate and bind methods build an instance from layout
 * fragment_remind_date or from a view that was already inflated.
 */
package com.jalsaren.homelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

/**
 * The views are handed in once, through the constructor, and cannot be reassigned, so the
 * references stay fixed for the life of the binding.
 */
public abstract class FragmentRemindDateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView remindDateChoiceDate;

  @NonNull
  public final ConstraintLayout remindDateChoiceDateLayout;

  @NonNull
  public final AppCompatTextView remindDateChoiceTime;

  @NonNull
  public final ConstraintLayout remindDateChoiceTimeLayout;

  @NonNull
  public final View remindDateLine;

  @NonNull
  public final AppCompatImageView remindDateMonth;

  @NonNull
  public final LinearLayout remindDateMonthLayout;

  @NonNull
  public final AppCompatTextView remindDateOk;

  @NonNull
  public final AppCompatTextView remindDateRepeat;

  @NonNull
  public final ConstraintLayout remindDateRepeatLayout;

  @NonNull
  public final AppCompatTextView remindDateTitle;

  @NonNull
  public final AppCompatImageView remindDateToday;

  @NonNull
  public final LinearLayout remindDateTodayLayout;

  @NonNull
  public final AppCompatImageView remindDateTomorrow;

  @NonNull
  public final LinearLayout remindDateTomorrowLayout;

  @NonNull
  public final AppCompatTextView remindDateType;

  @NonNull
  public final ConstraintLayout remindDateTypeLayout;

  @NonNull
  public final AppCompatTextView remindUserCancel;

  @NonNull
  public final AppCompatTextView remindUserDone;

  @Bindable
  protected RemindCreateViewModel mVm;

  /**
   * The subclass passes the view objects it found in the layout, and _localFieldCount sets how
   * many observable slots the base class tracks.
   */
  protected FragmentRemindDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView remindDateChoiceDate, ConstraintLayout remindDateChoiceDateLayout,
      AppCompatTextView remindDateChoiceTime, ConstraintLayout remindDateChoiceTimeLayout,
      View remindDateLine, AppCompatImageView remindDateMonth,
      LinearLayout remindDateMonthLayout, AppCompatTextView remindDateOk,
      AppCompatTextView remindDateRepeat, ConstraintLayout remindDateRepeatLayout,
      AppCompatTextView remindDateTitle, AppCompatImageView remindDateToday,
      LinearLayout remindDateTodayLayout, AppCompatImageView remindDateTomorrow,
      LinearLayout remindDateTomorrowLayout, AppCompatTextView remindDateType,
      ConstraintLayout remindDateTypeLayout, AppCompatTextView remindUserCancel,
      AppCompatTextView remindUserDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remindDateChoiceDate = remindDateChoiceDate;
    this.remindDateChoiceDateLayout = remindDateChoiceDateLayout;
    this.remindDateChoiceTime = remindDateChoiceTime;
    this.remindDateChoiceTimeLayout = remindDateChoiceTimeLayout;
    this.remindDateLine = remindDateLine;
    this.remindDateMonth = remindDateMonth;
    this.remindDateMonthLayout = remindDateMonthLayout;
    this.remindDateOk = remindDateOk;
    this.remindDateRepeat = remindDateRepeat;
    this.remindDateRepeatLayout = remindDateRepeatLayout;
    this.remindDateTitle = remindDateTitle;
    this.remindDateToday = remindDateToday;
    this.remindDateTodayLayout = remindDateTodayLayout;
    this.remindDateTomorrow = remindDateTomorrow;
    this.remindDateTomorrowLayout = remindDateTomorrowLayout;
    this.remindDateType = remindDateType;
    this.remindDateTypeLayout = remindDateTypeLayout;
    this.remindUserCancel = remindUserCancel;
    this.remindUserDone = remindUserDone;
  }

  /**
   * Left to the subclass, which must store the model in mVm and schedule a rebind.
   */
  public abstract void setVm(@Nullable RemindCreateViewModel vm);

  /**
   * Returns the last model given to setVm, or null before any is set.
   */
  @Nullable
  public RemindCreateViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the layout is added to root.
   */
  @NonNull
  public static FragmentRemindDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_remind_date and returns the typed binding.
   */
  @NonNull
  @Deprecated
  public static FragmentRemindDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindDateBinding>inflateInternal(inflater, R.layout.fragment_remind_date, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the layout is created detached and with no parent layout parameters.
   */
  @NonNull
  public static FragmentRemindDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindDateBinding>inflateInternal(inflater, R.layout.fragment_remind_date, null, false, component);
  }

  /**
   * Binds to an existing view tree that must come from fragment_remind_date, using the default
   * component.
   */
  public static FragmentRemindDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the base bind for this layout id to the declared type.
   */
  @Deprecated
  public static FragmentRemindDateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRemindDateBinding)bind(component, view, R.layout.fragment_remind_date);
  }
}
