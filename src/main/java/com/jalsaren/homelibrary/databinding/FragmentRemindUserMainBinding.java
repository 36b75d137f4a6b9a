/*
 * Provides a typed binding for the fragment_remind_user_main layout. It exposes the layout's four
 * views that have ids as final fields and holds a nullable RemindCreateViewModel, which a concrete
 * subclass pushes into the layout's texts. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a view that already holds
 * that layout. Callers get an instance from inflate or bind, then call setVm so the bound texts
 * get values.
 */
package com.jalsaren.homelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel;

public abstract class FragmentRemindUserMainBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView remindUserCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView remindUserDone;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout remindUserPerson;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout remindUserWhoCan;
    /**
     * Stays null until setVm runs. It is protected so the subclass's setVm can store into it, and
     * getVm only reads it back.
     */
    @Bindable
    protected RemindCreateViewModel mVm;

    /**
     * The views arrive already located by the subclass. _localFieldCount is how many observable
     * fields this binding can register listeners on.
     */
    protected FragmentRemindUserMainBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView remindUserCancel, androidx.appcompat.widget.AppCompatTextView remindUserDone, androidx.constraintlayout.widget.ConstraintLayout remindUserPerson, androidx.constraintlayout.widget.ConstraintLayout remindUserWhoCan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.remindUserCancel = remindUserCancel;
        this.remindUserDone = remindUserDone;
        this.remindUserPerson = remindUserPerson;
        this.remindUserWhoCan = remindUserWhoCan;
    }

    /**
     * An implementation has to store the value in mVm and schedule a rebind, or getVm and the
     * layout texts fall out of step.
     */
    public abstract void setVm(@Nullable RemindCreateViewModel vm);

    @Nullable
    public RemindCreateViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentRemindUserMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using whatever component DataBindingUtil currently holds
        // as default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_remind_user_main, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentRemindUserMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout params and the inflated view is
        // not added to it.
        return ViewDataBinding.<FragmentRemindUserMainBinding>inflateInternal(inflater, R.layout.fragment_remind_user_main, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRemindUserMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_remind_user_main, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentRemindUserMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the root view gets no layout params from a container.
        return ViewDataBinding.<FragmentRemindUserMainBinding>inflateInternal(inflater, R.layout.fragment_remind_user_main, null, false, component);
    }

    public static FragmentRemindUserMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentRemindUserMainBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, hence the cast; the layout id tells it which
        // binding the view must match.
        return (FragmentRemindUserMainBinding)bind(component, view, R.layout.fragment_remind_user_main);
    }
}
