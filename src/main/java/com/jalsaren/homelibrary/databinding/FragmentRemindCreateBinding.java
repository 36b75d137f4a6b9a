/*
 * Holds typed references to the views of the fragment_remind_create layout, plus the
 * RemindCreateViewModel variable. The layout has an editable content field, a hot-word
 * RecyclerView, six image views and four LinearLayout containers. The static inflate and bind
 * methods hand off to ViewDataBinding, which creates the concrete subclass. That subclass fills
 * the fields here through the protected constructor, and callers then supply the model with setVm.
 */
package com.jalsaren.homelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel;

/**
 * Abstract because setVm is implemented by a subclass; the factories cast whatever ViewDataBinding
 * returns for R.layout.fragment_remind_create to this type.
 */
public abstract class FragmentRemindCreateBinding extends ViewDataBinding {
  /**
   * The view fields are public and final, assigned once in the constructor.
   */
  public final AppCompatImageView remindCreateAudio;

  public final AppCompatEditText remindCreateContent;

  public final AppCompatImageView remindCreateDate;

  public final LinearLayout remindCreateDateLayout;

  public final RecyclerView remindCreateHotWordList;

  public final AppCompatImageView remindCreatePhoto;

  public final LinearLayout remindCreatePhotoLayout;

  public final AppCompatImageView remindCreateSend;

  public final AppCompatImageView remindCreateUser;

  public final LinearLayout remindCreateUserLayout;

  public final AppCompatImageView remindCreateVideo;

  public final LinearLayout remindCreateVideoLayout;

  /**
   * mVm has no initializer, so getVm returns null until a subclass stores a model.
   */
  @Bindable
  protected RemindCreateViewModel mVm;

  /**
   * The base constructor receives the component, the root and the observable-field count before
   * the twelve view arguments are copied into their matching fields.
   */
  protected FragmentRemindCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView remindCreateAudio, AppCompatEditText remindCreateContent,
      AppCompatImageView remindCreateDate, LinearLayout remindCreateDateLayout,
      RecyclerView remindCreateHotWordList, AppCompatImageView remindCreatePhoto,
      LinearLayout remindCreatePhotoLayout, AppCompatImageView remindCreateSend,
      AppCompatImageView remindCreateUser, LinearLayout remindCreateUserLayout,
      AppCompatImageView remindCreateVideo, LinearLayout remindCreateVideoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remindCreateAudio = remindCreateAudio;
    this.remindCreateContent = remindCreateContent;
    this.remindCreateDate = remindCreateDate;
    this.remindCreateDateLayout = remindCreateDateLayout;
    this.remindCreateHotWordList = remindCreateHotWordList;
    this.remindCreatePhoto = remindCreatePhoto;
    this.remindCreatePhotoLayout = remindCreatePhotoLayout;
    this.remindCreateSend = remindCreateSend;
    this.remindCreateUser = remindCreateUser;
    this.remindCreateUserLayout = remindCreateUserLayout;
    this.remindCreateVideo = remindCreateVideo;
    this.remindCreateVideoLayout = remindCreateVideoLayout;
  }

  public abstract void setVm(RemindCreateViewModel vm);

  public RemindCreateViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component; with attachToRoot false the tree is returned unattached, and root,
   * if not null, only provides layout parameters.
   */
  @NonNull
  public static FragmentRemindCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends in ViewDataBinding.inflateInternal with
   * R.layout.fragment_remind_create; component is passed through for binding adapters.
   */
  @NonNull
  @Deprecated
  public static FragmentRemindCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindCreateBinding>inflateInternal(inflater, R.layout.fragment_remind_create, root, attachToRoot, component);
  }

  /**
   * Parent-less inflate: passes a null root and false through the deprecated overload.
   */
  @NonNull
  public static FragmentRemindCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindCreateBinding>inflateInternal(inflater, R.layout.fragment_remind_create, null, false, component);
  }

  public static FragmentRemindCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inherited bind resolves the binding for this layout id on view, which should be the root
   * of an already inflated fragment_remind_create tree.
   */
  @Deprecated
  public static FragmentRemindCreateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRemindCreateBinding)bind(component, view, R.layout.fragment_remind_create);
  }
}
