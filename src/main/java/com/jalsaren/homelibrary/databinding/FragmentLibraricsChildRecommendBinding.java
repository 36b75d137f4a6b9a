/*
 * Holds typed references to the views of the fragment_librarics_child_recommend layout, plus the
 * LibraryChildRecommendViewModel variable. The layout has a banner, five RoundImageView8dp views,
 * a LinearLayout, a ConstraintLayout, a NestedScrollView and a SmartRefreshLayout. Instances come
 * from the static inflate and bind factories, which delegate to ViewDataBinding. The concrete
 * subclass fills the fields through the protected constructor, and callers set the model with
 * setVm.
 */
package com.jalsaren.homelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.familylibraries.randombook.LibraryChildRecommendFragment;
import com.jalsaren.homelibrary.util.RoundImageView8dp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Abstract because setVm is supplied by FragmentLibraricsChildRecommendBindingImpl, which also
 * passes the located views into the constructor below.
 */
public abstract class FragmentLibraricsChildRecommendBinding extends ViewDataBinding {
  /**
   * All view fields are final and set exactly once, in the constructor.
   */
  public final MZBannerView banner;

  public final RoundImageView8dp imgSort1;

  public final RoundImageView8dp imgSort2;

  public final RoundImageView8dp imgSort3;

  public final RoundImageView8dp imgSort4;

  public final RoundImageView8dp imgSort5;

  public final LinearLayout llLinear;

  public final ConstraintLayout mainLayout;

  public final NestedScrollView scrollView;

  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The model type is nested inside the fragment class; mVm starts null and getVm returns it
   * unchanged.
   */
  @Bindable
  protected LibraryChildRecommendFragment.LibraryChildRecommendViewModel mVm;

  /**
   * The Impl passes views in this parameter order, each taken from its bindings array by index, so
   * any change to the order here must be matched there.
   */
  protected FragmentLibraricsChildRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MZBannerView banner, RoundImageView8dp imgSort1,
      RoundImageView8dp imgSort2, RoundImageView8dp imgSort3, RoundImageView8dp imgSort4,
      RoundImageView8dp imgSort5, LinearLayout llLinear, ConstraintLayout mainLayout,
      NestedScrollView scrollView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.imgSort1 = imgSort1;
    this.imgSort2 = imgSort2;
    this.imgSort3 = imgSort3;
    this.imgSort4 = imgSort4;
    this.imgSort5 = imgSort5;
    this.llLinear = llLinear;
    this.mainLayout = mainLayout;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * In the Impl this only stores the reference.
   */
  public abstract void setVm(LibraryChildRecommendFragment.LibraryChildRecommendViewModel vm);

  public LibraryChildRecommendFragment.LibraryChildRecommendViewModel getVm() {
    return mVm;
  }

  /**
   * Default-component inflate; attachToRoot decides whether the new tree is added to root or
   * whether root only lends layout parameters.
   */
  @NonNull
  public static FragmentLibraricsChildRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLibraricsChildRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLibraricsChildRecommendBinding>inflateInternal(inflater, R.layout.fragment_librarics_child_recommend, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, through the deprecated overload below.
   */
  @NonNull
  public static FragmentLibraricsChildRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLibraricsChildRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLibraricsChildRecommendBinding>inflateInternal(inflater, R.layout.fragment_librarics_child_recommend, null, false, component);
  }

  /**
   * Binds to an existing view tree from this layout rather than inflating a new one.
   */
  public static FragmentLibraricsChildRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLibraricsChildRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentLibraricsChildRecommendBinding)bind(component, view, R.layout.fragment_librarics_child_recommend);
  }
}
