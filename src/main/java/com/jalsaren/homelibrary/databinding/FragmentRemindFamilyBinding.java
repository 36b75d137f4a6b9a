/*
 * Gives typed access to the five views of the fragment_remind_family layout: a back image, a
 * divider, a list, an OK text and a title. It declares no bindable variable. The static inflate
 * and bind methods all reduce to two calls, ViewDataBinding.inflateInternal and bind, each passing
 * R.layout.fragment_remind_family. DataBindingUtil then picks the concrete subclass for that
 * layout, so callers work only with this abstract type.
 */
package com.jalsaren.homelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;

public abstract class FragmentRemindFamilyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView remindFamilyBack;

  @NonNull
  public final View remindFamilyLine;

  @NonNull
  public final RecyclerView remindFamilyList;

  @NonNull
  public final AppCompatTextView remindFamilyOk;

  @NonNull
  public final AppCompatTextView remindFamilyTitle;

  /**
   * The subclass passes the views in this parameter order, already cast, so they can be stored as
   * final fields with no lookups later.
   */
  protected FragmentRemindFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView remindFamilyBack, View remindFamilyLine, RecyclerView remindFamilyList,
      AppCompatTextView remindFamilyOk, AppCompatTextView remindFamilyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remindFamilyBack = remindFamilyBack;
    this.remindFamilyLine = remindFamilyLine;
    this.remindFamilyList = remindFamilyList;
    this.remindFamilyOk = remindFamilyOk;
    this.remindFamilyTitle = remindFamilyTitle;
  }

  /**
   * Uses the default binding component so callers need not supply one.
   */
  @NonNull
  public static FragmentRemindFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.<layout_name>, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRemindFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given with attachToRoot false, the root's layout parameters are still built
    // from that parent, but the view is not added to it.
    return ViewDataBinding.<FragmentRemindFamilyBinding>inflateInternal(inflater, R.layout.fragment_remind_family, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemindFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so no layout parameters from a parent are applied to
    // the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.<layout_name>, null, false, component)
   */
  @Deprecated
  public static FragmentRemindFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindFamilyBinding>inflateInternal(inflater, R.layout.fragment_remind_family, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one, using the
   * default component.
   */
  public static FragmentRemindFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentRemindFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding mapper which concrete class to build for the view.
    return (FragmentRemindFamilyBinding)bind(component, view, R.layout.fragment_remind_family);
  }
}
