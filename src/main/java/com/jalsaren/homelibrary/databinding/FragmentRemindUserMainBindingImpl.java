/*
 * Maps the layout's seven views into an array, keeps three views without ids privately, and copies
 * vm.remindSendTo and the second element of vm.remindRange into two text views. All state lives in
 * the mDirtyFlags bit set. setVm, the two observable-field callbacks and invalidateAll set bits
 * under the instance lock and request a rebind. executeBindings later takes and clears the bits,
 * re-reads only the values those bits cover, re-registers the two observable fields, and sets the
 * texts.
 */
package com.jalsaren.homelibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalsaren.homelibrary.BR;
import com.jalsaren.homelibrary.R;

public class FragmentRemindUserMainBindingImpl extends FragmentRemindUserMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts views that have ids into slots 3 to 6 of the bindings array. Slots 0 to 2 are left
        // for the root and the two text views without ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.remind_user_person, 3);
        sViewsWithIds.put(R.id.remind_user_who_can, 4);
        sViewsWithIds.put(R.id.remind_user_cancel, 5);
        sViewsWithIds.put(R.id.remind_user_done, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public FragmentRemindUserMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 7 slots, using the id table above
        // for slots 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRemindUserMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 is remindRange and slot 1 is
        // remindSendTo, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces the first bind to fill both texts even before a vm is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x8 alone passes both masks in executeBindings (0x8 & 0xd and 0x8 & 0xe are
                // both non-zero), so a plain assignment is enough to refresh everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some text is stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so the caller can tell this layout has no such variable.
        boolean variableSet = true;
        // 1: id of the "vm" variable
        if (BR.vm == variableId) {
            setVm((com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel Vm) {
        // Stored before the flag is set so the next executeBindings reads the new vm. Bit 0x4 lies
        // in both masks 0xd and 0xe, so a new vm refreshes both texts.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeVmRemindRange((androidx.databinding.ObservableField<kotlin.Pair<java.lang.Integer, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeVmRemindSendTo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmRemindRange(androidx.databinding.ObservableField<kotlin.Pair<java.lang.Integer, java.lang.String>> VmRemindRange, int fieldId) {
        // 0: change of the whole field
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRemindSendTo(androidx.databinding.ObservableField<java.lang.String> VmRemindSendTo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 lies only in mask 0xe, so this change redraws mboundView1 alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets bits again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmRemindSendToGet = null;
        java.lang.String vmRemindRangePairSecond = null;
        androidx.databinding.ObservableField<kotlin.Pair<java.lang.Integer, java.lang.String>> vmRemindRange = null;
        androidx.databinding.ObservableField<java.lang.String> vmRemindSendTo = null;
        com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel vm = mVm;
        kotlin.Pair<java.lang.Integer, java.lang.String> vmRemindRangeGet = null;

        // Mask 0xd covers bits 0, 2 and 3: remindRange changed, vm changed, or a full invalidate.
        if ((dirtyFlags & 0xdL) != 0) {



                if (vm != null) {
                    // read vm.remindRange
                    vmRemindRange = vm.getRemindRange();
                }
                // With a null field this drops any listener on the previous remindRange. Otherwise
                // it starts listening to the current one.
                updateRegistration(0, vmRemindRange);


                if (vmRemindRange != null) {
                    // read vm.remindRange.get()
                    vmRemindRangeGet = vmRemindRange.get();
                }


                if (vmRemindRangeGet != null) {
                    // read vm.remindRange.get().second
                    vmRemindRangePairSecond = vmRemindRangeGet.component2();
                }
        }
        // Mask 0xe covers bits 1, 2 and 3: remindSendTo changed, vm changed, or a full invalidate.
        if ((dirtyFlags & 0xeL) != 0) {



                if (vm != null) {
                    // read vm.remindSendTo
                    vmRemindSendTo = vm.getRemindSendTo();
                }
                updateRegistration(1, vmRemindSendTo);


                if (vmRemindSendTo != null) {
                    // read vm.remindSendTo.get()
                    vmRemindSendToGet = vmRemindSendTo.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs under the same mask as the read above, so the text is set only when its value
            // was re-read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmRemindSendToGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Shows the range label, the second element of the pair.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmRemindRangePairSecond);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.remindRange
        flag 1 (0x2L): vm.remindSendTo
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
