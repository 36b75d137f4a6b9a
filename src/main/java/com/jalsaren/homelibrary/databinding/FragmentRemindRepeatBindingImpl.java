/*
 * Drives five image views of the remind repeat screen from vm.remindRepeat, showing the one whose
 * number, 1 through 5, equals the Integer in the pair's first slot and hiding the rest.
 * Construction maps the layout's views into a 14-slot array, passes the id'd views to
 * FragmentRemindRepeatBinding, keeps the root and the five images, and calls invalidateAll. setVm
 * and changes to the watched remindRepeat field only set bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears those bits under the lock, re-registers the field and applies
 * all five visibilities. mDirtyFlags is the state every method shares, read and written while
 * synchronized on this.
 */
package com.jalsaren.homelibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalsaren.homelibrary.BR;
import com.jalsaren.homelibrary.R;

public class FragmentRemindRepeatBindingImpl extends FragmentRemindRepeatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 13 hold views reached only by id; slots 0 to 5 are the root and the five
        // images with binding expressions, which mapBindings finds by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remind_repeat_title, 6);
        sViewsWithIds.put(R.id.remind_repeat_back, 7);
        sViewsWithIds.put(R.id.remind_range_line, 8);
        sViewsWithIds.put(R.id.remind_repeat_once, 9);
        sViewsWithIds.put(R.id.remind_repeat_day, 10);
        sViewsWithIds.put(R.id.remind_repeat_week, 11);
        sViewsWithIds.put(R.id.remind_repeat_month, 12);
        sViewsWithIds.put(R.id.remind_repeat_year, 13);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;

    public FragmentRemindRepeatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers indexes 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentRemindRepeatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which executeBindings uses for remindRepeat; the arguments
        // follow the superclass constructor's order rather than slot order.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the tag used to find this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so it can be fetched from the view later.
        setRootTag(root);
        // Overwrites the all-ones start value with 0x4 and schedules the first pass, so with no vm
        // yet all five images end up hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is one of the three bits executeBindings checks, so a plain assignment is
                // enough to force a full pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit from setVm, a field change or invalidateAll still awaits
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than BR.vm is rejected with false and changes nothing.
        if (BR.vm == variableId) {
            setVm((com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel Vm) {
        // A null model is accepted; executeBindings then treats first as 0 and hides every image.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners of the binding's vm property hear of the new model before the rebind is
        // requested.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds remindRepeat as registered in executeBindings, which is what makes
                // this cast hold.
                return onChangeVmRemindRepeat((androidx.databinding.ObservableField<kotlin.Pair<java.lang.Integer, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmRemindRepeat(androidx.databinding.ObservableField<kotlin.Pair<java.lang.Integer, java.lang.String>> VmRemindRepeat, int fieldId) {
        // ObservableField.set notifies with BR._all, so only that id sets bit 0x1 and returns true
        // to request a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together under the lock means a change landing mid-pass
            // sets new bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<kotlin.Pair<java.lang.Integer, java.lang.String>> vmRemindRepeat = null;
        boolean vmRemindRepeatGetXFirstEqual3 = false;
        int vmRemindRepeatGetXFirstEqual3MboundView3AndroidViewVisibleViewGONE = 0;
        boolean vmRemindRepeatGetXFirstEqual5 = false;
        int vmRemindRepeatGetXFirstEqual5MboundView5AndroidViewVisibleViewGONE = 0;
        boolean vmRemindRepeatGetXFirstEqual4 = false;
        int vmRemindRepeatGetXFirstEqual4MboundView4AndroidViewVisibleViewGONE = 0;
        boolean vmRemindRepeatGetXFirstEqual2 = false;
        kotlin.Pair<java.lang.Integer, java.lang.String> vmRemindRepeatGet = null;
        int vmRemindRepeatGetXFirstEqual2MboundView2AndroidViewVisibleViewGONE = 0;
        com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel vm = mVm;
        boolean vmRemindRepeatGetXFirstEqual1 = false;
        int vmRemindRepeatGetXFirstEqual1MboundView1AndroidViewVisibleViewGONE = 0;
        java.lang.Integer vmRemindRepeatGetXFirst = null;

        // Any of 0x1 (field changed), 0x2 (vm replaced) or 0x4 (invalidateAll) recomputes
        // everything, because there is only one bound value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.remindRepeat
                    vmRemindRepeat = vm.getRemindRepeat();
                }
                // Moves watch slot 0 to the current model's field, so a replaced model's field
                // stops triggering rebinds; a null field leaves nothing watched.
                updateRegistration(0, vmRemindRepeat);


                if (vmRemindRepeat != null) {
                    // read vm.remindRepeat.get()
                    vmRemindRepeatGet = vmRemindRepeat.get();
                }


                // A missing vm, field, pair or first leaves vmRemindRepeatGetXFirst null, which
                // safeUnbox below turns into 0.
                if (vmRemindRepeatGet != null) {
                    // read vm.remindRepeat.get().first
                    vmRemindRepeatGetXFirst = vmRemindRepeatGet.getFirst();
                }


                // read vm.remindRepeat.get().first == 5
                vmRemindRepeatGetXFirstEqual5 = (androidx.databinding.ViewDataBinding.safeUnbox(vmRemindRepeatGetXFirst)) == (5);
                // read vm.remindRepeat.get().first == 3
                vmRemindRepeatGetXFirstEqual3 = (androidx.databinding.ViewDataBinding.safeUnbox(vmRemindRepeatGetXFirst)) == (3);
                // read vm.remindRepeat.get().first == 1
                vmRemindRepeatGetXFirstEqual1 = (androidx.databinding.ViewDataBinding.safeUnbox(vmRemindRepeatGetXFirst)) == (1);
                // read vm.remindRepeat.get().first == 4
                vmRemindRepeatGetXFirstEqual4 = (androidx.databinding.ViewDataBinding.safeUnbox(vmRemindRepeatGetXFirst)) == (4);
                // read vm.remindRepeat.get().first == 2
                vmRemindRepeatGetXFirstEqual2 = (androidx.databinding.ViewDataBinding.safeUnbox(vmRemindRepeatGetXFirst)) == (2);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmRemindRepeatGetXFirstEqual5) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(vmRemindRepeatGetXFirstEqual3) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(vmRemindRepeatGetXFirstEqual1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(vmRemindRepeatGetXFirstEqual4) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(vmRemindRepeatGetXFirstEqual2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read vm.remindRepeat.get().first == 5 ? View.VISIBLE : View.GONE
                vmRemindRepeatGetXFirstEqual5MboundView5AndroidViewVisibleViewGONE = ((vmRemindRepeatGetXFirstEqual5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read vm.remindRepeat.get().first == 3 ? View.VISIBLE : View.GONE
                vmRemindRepeatGetXFirstEqual3MboundView3AndroidViewVisibleViewGONE = ((vmRemindRepeatGetXFirstEqual3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read vm.remindRepeat.get().first == 1 ? View.VISIBLE : View.GONE
                vmRemindRepeatGetXFirstEqual1MboundView1AndroidViewVisibleViewGONE = ((vmRemindRepeatGetXFirstEqual1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read vm.remindRepeat.get().first == 4 ? View.VISIBLE : View.GONE
                vmRemindRepeatGetXFirstEqual4MboundView4AndroidViewVisibleViewGONE = ((vmRemindRepeatGetXFirstEqual4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read vm.remindRepeat.get().first == 2 ? View.VISIBLE : View.GONE
                vmRemindRepeatGetXFirstEqual2MboundView2AndroidViewVisibleViewGONE = ((vmRemindRepeatGetXFirstEqual2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: first equal to 3 makes only vmRemindRepeatGetXFirstEqual3 true, so mboundView3
        // is VISIBLE and mboundView1, 2, 4 and 5 are GONE; first equal to 0, 6 or null hides all
        // five, so at most one image is ever shown.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(vmRemindRepeatGetXFirstEqual1MboundView1AndroidViewVisibleViewGONE);
            this.mboundView2.setVisibility(vmRemindRepeatGetXFirstEqual2MboundView2AndroidViewVisibleViewGONE);
            this.mboundView3.setVisibility(vmRemindRepeatGetXFirstEqual3MboundView3AndroidViewVisibleViewGONE);
            this.mboundView4.setVisibility(vmRemindRepeatGetXFirstEqual4MboundView4AndroidViewVisibleViewGONE);
            this.mboundView5.setVisibility(vmRemindRepeatGetXFirstEqual5MboundView5AndroidViewVisibleViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
