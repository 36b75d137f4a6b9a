/*
 * Shows one of two image views of the remind type screen according to vm.remindType: the first
 * when the pair's Integer first equals 1, the second when it equals 2, neither otherwise. The
 * constructor maps views into an 8-slot array, hands the id'd ones to FragmentRemindTypeBinding,
 * keeps the root and both images, then calls invalidateAll. setVm and changes to the watched
 * remindType field set bits in mDirtyFlags and request a rebind, and executeBindings consumes
 * those bits under the lock and applies both visibilities.
 */
package com.jalsaren.homelibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalsaren.homelibrary.BR;
import com.jalsaren.homelibrary.R;

public class FragmentRemindTypeBindingImpl extends FragmentRemindTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 7 are views known only by id; slots 0 to 2 are the root and the two bound
        // images, located by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remind_type_title, 3);
        sViewsWithIds.put(R.id.remind_type_back, 4);
        sViewsWithIds.put(R.id.remind_date_line, 5);
        sViewsWithIds.put(R.id.remind_type_system_calendar, 6);
        sViewsWithIds.put(R.id.remind_type_system_clock, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    public FragmentRemindTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 spans indexes 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRemindTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order; the 1 gives remindType its single
        // watch slot, index 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that located this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules a first pass, which hides
        // both images until a model with type 1 or 2 arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 suffices because executeBindings acts on any of the low three
                // bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; other ids return false and change nothing.
        if (BR.vm == variableId) {
            setVm((com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel Vm) {
        // Null is allowed and hides both images on the next pass.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 was registered with remindType in executeBindings, so the cast matches.
                return onChangeVmRemindType((androidx.databinding.ObservableField<kotlin.Pair<java.lang.Integer, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmRemindType(androidx.databinding.ObservableField<kotlin.Pair<java.lang.Integer, java.lang.String>> VmRemindType, int fieldId) {
        // Only BR._all, which ObservableField.set sends, sets bit 0x1; other ids return false and
        // cause no rebind.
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
            // Read and reset together under the lock so changes made during the pass set new bits
            // rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<kotlin.Pair<java.lang.Integer, java.lang.String>> vmRemindType = null;
        int vmRemindTypeXFirstMboundView1AndroidViewVisibleViewGONE = 0;
        int vmRemindTypeXFirstMboundView2AndroidViewVisibleViewGONE = 0;
        boolean vmRemindTypeXFirstEqual2 = false;
        boolean vmRemindTypeXFirstEqual1 = false;
        kotlin.Pair<java.lang.Integer, java.lang.String> vmRemindTypeGet = null;
        com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel vm = mVm;
        java.lang.Integer vmRemindTypeXFirst = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.remindType
                    vmRemindType = vm.getRemindType();
                }
                // Watches the current model's remindType and drops any earlier field; a null field
                // leaves slot 0 empty.
                updateRegistration(0, vmRemindType);


                if (vmRemindType != null) {
                    // read vm.remindType.get()
                    vmRemindTypeGet = vmRemindType.get();
                }


                // A missing vm, field, pair or first leaves vmRemindTypeXFirst null, which
                // safeUnbox turns into 0.
                if (vmRemindTypeGet != null) {
                    // read vm.remindType.get().first
                    vmRemindTypeXFirst = vmRemindTypeGet.getFirst();
                }


                // read vm.remindType.get().first == 1
                vmRemindTypeXFirstEqual1 = (androidx.databinding.ViewDataBinding.safeUnbox(vmRemindTypeXFirst)) == (1);
                // read vm.remindType.get().first == 2
                vmRemindTypeXFirstEqual2 = (androidx.databinding.ViewDataBinding.safeUnbox(vmRemindTypeXFirst)) == (2);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmRemindTypeXFirstEqual1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(vmRemindTypeXFirstEqual2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read vm.remindType.get().first == 1 ? View.VISIBLE : View.GONE
                vmRemindTypeXFirstMboundView1AndroidViewVisibleViewGONE = ((vmRemindTypeXFirstEqual1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read vm.remindType.get().first == 2 ? View.VISIBLE : View.GONE
                vmRemindTypeXFirstMboundView2AndroidViewVisibleViewGONE = ((vmRemindTypeXFirstEqual2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: first equal to 2 gives mboundView1 GONE and mboundView2 VISIBLE; first equal to
        // 1 reverses that; 0 or any other number hides both.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(vmRemindTypeXFirstMboundView1AndroidViewVisibleViewGONE);
            this.mboundView2.setVisibility(vmRemindTypeXFirstMboundView2AndroidViewVisibleViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
