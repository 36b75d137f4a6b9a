/*
 * Holds typed references to every view of the activity_plus_edit layout, plus the
 * PlusEditViewModel variable bound to it. Callers get an instance through inflate, which builds
 * the view tree, or through bind, which wraps a tree that is already inflated. Both hand the work
 * to ViewDataBinding, which creates the concrete subclass whose constructor fills the view fields
 * here. The caller then sets the model with setVm and reads or wires the views through the public
 * fields.
 */
package com.jalsaren.homelibrary.databinding;

import am.widget.shapeimageview.ShapeImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.RoundImageView8dp;
import com.jalsaren.homelibrary.util.SwitchButton;
import com.jalsaren.homelibrary.vm.PlusEditViewModel;

/**
 * Abstract because setVm is left to a subclass; the static factories return whatever binding
 * ViewDataBinding produces for R.layout.activity_plus_edit, cast to this type.
 */
public abstract class ActivityPlusEditBinding extends ViewDataBinding {
  /**
   * Like every view field below, this is public and final: it is assigned once in the constructor,
   * so callers can hold it but cannot swap in another view.
   */
  public final TextView addTopic;

  public final ImageView back;

  public final View colorBg;

  public final ShapeImageView colorIv;

  public final ConstraintLayout constraintLayout;

  public final EditText contentEt;

  public final TextView dateTv;

  public final FrameLayout flTopic;

  public final FrameLayout frameLayout;

  public final TextView goToDiscover;

  public final View iconBg;

  public final ImageView iconIv;

  public final ShapeImageView ivArticleBg;

  public final ImageView ivBook;

  public final ImageView ivDynamicAvatar;

  public final FrameLayout multimedia;

  public final TextView permissionPrompt;

  public final View picBg;

  public final ImageView picIv;

  public final TextView picTv;

  public final TextView rangeTv;

  public final View recordBg;

  public final TextView recordCount;

  public final ImageView recordDel;

  public final ImageView recordImg;

  public final ImageView recordIv;

  public final TextView recordTv;

  public final RecyclerView recyclerView;

  public final TextView release;

  public final TextView remindTv;

  public final TextView repeatTv1;

  public final TextView repeatTv2;

  public final TextView repeatTv3;

  public final TextView repeatTv4;

  public final TextView repeatTv5;

  public final FrameLayout root;

  public final SwitchButton switchBt;

  public final SwitchButton switchBtAlarm;

  public final SwitchButton switchBtCal;

  public final View switchBtCalClick;

  public final View takePicBg;

  public final ImageView takePicIv;

  public final TextView takePicTv;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final TextView text4;

  public final TextView text5;

  public final TextView text6;

  public final TextView text7;

  public final TextView text8;

  public final TextView timeTv;

  public final TextView tvAlarm;

  public final TextView tvBookAuthor;

  public final TextView tvBookDesc;

  public final TextView tvBookName;

  public final TextView tvCal;

  public final TextView tvDynamicContent;

  public final TextView tvDynamicName;

  public final TextView tvDynamicTime;

  public final ImageView videoClose;

  public final RoundImageView8dp videoImg;

  public final ViewPager viewpager;

  @Bindable
  protected PlusEditViewModel mVm;

  /**
   * The base constructor runs first with the binding component, the root view and the count of
   * observable local fields, so base state exists before each view argument is copied into its
   * same-named final field.
   */
  protected ActivityPlusEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addTopic, ImageView back, View colorBg, ShapeImageView colorIv,
      ConstraintLayout constraintLayout, EditText contentEt, TextView dateTv, FrameLayout flTopic,
      FrameLayout frameLayout, TextView goToDiscover, View iconBg, ImageView iconIv,
      ShapeImageView ivArticleBg, ImageView ivBook, ImageView ivDynamicAvatar,
      FrameLayout multimedia, TextView permissionPrompt, View picBg, ImageView picIv,
      TextView picTv, TextView rangeTv, View recordBg, TextView recordCount, ImageView recordDel,
      ImageView recordImg, ImageView recordIv, TextView recordTv, RecyclerView recyclerView,
      TextView release, TextView remindTv, TextView repeatTv1, TextView repeatTv2,
      TextView repeatTv3, TextView repeatTv4, TextView repeatTv5, FrameLayout root,
      SwitchButton switchBt, SwitchButton switchBtAlarm, SwitchButton switchBtCal,
      View switchBtCalClick, View takePicBg, ImageView takePicIv, TextView takePicTv,
      TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, TextView text6,
      TextView text7, TextView text8, TextView timeTv, TextView tvAlarm, TextView tvBookAuthor,
      TextView tvBookDesc, TextView tvBookName, TextView tvCal, TextView tvDynamicContent,
      TextView tvDynamicName, TextView tvDynamicTime, ImageView videoClose, RoundImageView8dp videoImg,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTopic = addTopic;
    this.back = back;
    this.colorBg = colorBg;
    this.colorIv = colorIv;
    this.constraintLayout = constraintLayout;
    this.contentEt = contentEt;
    this.dateTv = dateTv;
    this.flTopic = flTopic;
    this.frameLayout = frameLayout;
    this.goToDiscover = goToDiscover;
    this.iconBg = iconBg;
    this.iconIv = iconIv;
    this.ivArticleBg = ivArticleBg;
    this.ivBook = ivBook;
    this.ivDynamicAvatar = ivDynamicAvatar;
    this.multimedia = multimedia;
    this.permissionPrompt = permissionPrompt;
    this.picBg = picBg;
    this.picIv = picIv;
    this.picTv = picTv;
    this.rangeTv = rangeTv;
    this.recordBg = recordBg;
    this.recordCount = recordCount;
    this.recordDel = recordDel;
    this.recordImg = recordImg;
    this.recordIv = recordIv;
    this.recordTv = recordTv;
    this.recyclerView = recyclerView;
    this.release = release;
    this.remindTv = remindTv;
    this.repeatTv1 = repeatTv1;
    this.repeatTv2 = repeatTv2;
    this.repeatTv3 = repeatTv3;
    this.repeatTv4 = repeatTv4;
    this.repeatTv5 = repeatTv5;
    this.root = root;
    this.switchBt = switchBt;
    this.switchBtAlarm = switchBtAlarm;
    this.switchBtCal = switchBtCal;
    this.switchBtCalClick = switchBtCalClick;
    this.takePicBg = takePicBg;
    this.takePicIv = takePicIv;
    this.takePicTv = takePicTv;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.timeTv = timeTv;
    this.tvAlarm = tvAlarm;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookDesc = tvBookDesc;
    this.tvBookName = tvBookName;
    this.tvCal = tvCal;
    this.tvDynamicContent = tvDynamicContent;
    this.tvDynamicName = tvDynamicName;
    this.tvDynamicTime = tvDynamicTime;
    this.videoClose = videoClose;
    this.videoImg = videoImg;
    this.viewpager = viewpager;
  }

  /**
   * Left to the concrete subclass, which decides how the model is stored and whether views are
   * refreshed; getVm returns only what ends up in mVm.
   */
  public abstract void setVm(PlusEditViewModel vm);

  /**
   * Returns null until a model has been stored in mVm.
   */
  public PlusEditViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the inflated tree is added to
   * root, and when it is false root only supplies layout parameters, or none if root is null.
   */
  @NonNull
  public static ActivityPlusEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the real inflation: ViewDataBinding.inflateInternal inflates R.layout.activity_plus_edit
   * and returns its binding, with component used for binding adapters.
   */
  @NonNull
  @Deprecated
  public static ActivityPlusEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlusEditBinding>inflateInternal(inflater, R.layout.activity_plus_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root view has no parent layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityPlusEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant of the parent-less inflate that takes an explicit component instead of the
   * default one.
   */
  @NonNull
  @Deprecated
  public static ActivityPlusEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlusEditBinding>inflateInternal(inflater, R.layout.activity_plus_edit, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_plus_edit instead of inflating a new one,
   * using the default component.
   */
  public static ActivityPlusEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inherited bind looks up the binding for the given layout id on view; the cast assumes that
   * this layout maps to this type.
   */
  @Deprecated
  public static ActivityPlusEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlusEditBinding)bind(component, view, R.layout.activity_plus_edit);
  }
}
