/*
 * Declares the typed handle for the fragment_remind_repeat layout: final public fields for the
 * views it names by id, the bindable vm, and static factories that inflate the layout or wrap an
 * already inflated view. Callers obtain instances through inflate or bind, which hand
 * R.layout.fragment_remind_repeat to the data binding library; the concrete subclass fills every
 * field once in its constructor and implements setVm. Each non-deprecated factory delegates to its
 * deprecated twin with DataBindingUtil's default component.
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

/**
 * The view fields are final and set only by the constructor, so they always refer to the views of
 * the layout this binding was created for.
 */
public abstract class FragmentRemindRepeatBinding extends ViewDataBinding {
  @NonNull
  public final View remindRangeLine;

  @NonNull
  public final AppCompatImageView remindRepeatBack;

  @NonNull
  public final ConstraintLayout remindRepeatDay;

  @NonNull
  public final ConstraintLayout remindRepeatMonth;

  @NonNull
  public final ConstraintLayout remindRepeatOnce;

  @NonNull
  public final AppCompatTextView remindRepeatTitle;

  @NonNull
  public final ConstraintLayout remindRepeatWeek;

  @NonNull
  public final ConstraintLayout remindRepeatYear;

  /**
   * Holds the model last passed to setVm and is read through getVm; the annotation makes it
   * observable under BR.vm.
   */
  @Bindable
  protected RemindCreateViewModel mVm;

  /**
   * _localFieldCount sizes the table of observable fields the subclass may register.
   */
  protected FragmentRemindRepeatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View remindRangeLine, AppCompatImageView remindRepeatBack, ConstraintLayout remindRepeatDay,
      ConstraintLayout remindRepeatMonth, ConstraintLayout remindRepeatOnce,
      AppCompatTextView remindRepeatTitle, ConstraintLayout remindRepeatWeek,
      ConstraintLayout remindRepeatYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remindRangeLine = remindRangeLine;
    this.remindRepeatBack = remindRepeatBack;
    this.remindRepeatDay = remindRepeatDay;
    this.remindRepeatMonth = remindRepeatMonth;
    this.remindRepeatOnce = remindRepeatOnce;
    this.remindRepeatTitle = remindRepeatTitle;
    this.remindRepeatWeek = remindRepeatWeek;
    this.remindRepeatYear = remindRepeatYear;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setVm(@Nullable RemindCreateViewModel vm);

  @Nullable
  public RemindCreateViewModel getVm() {
    // Returns null until setVm has been called.
    return mVm;
  }

  @NonNull
  public static FragmentRemindRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindRepeatBinding>inflateInternal(inflater, R.layout.fragment_remind_repeat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemindRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindRepeatBinding>inflateInternal(inflater, R.layout.fragment_remind_repeat, null, false, component);
  }

  public static FragmentRemindRepeatBinding bind(@NonNull View view) {
    // view must be the root of a layout already inflated from fragment_remind_repeat.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemindRepeatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the layout id resolves to a binding of this type.
    return (FragmentRemindRepeatBinding)bind(component, view, R.layout.fragment_remind_repeat);
  }
}
