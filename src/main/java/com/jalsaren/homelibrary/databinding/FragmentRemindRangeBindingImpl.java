/*
 * Keeps two image views of the remind range screen in step with vm.remindRange, showing each only
 * when the Integer in the pair's first slot equals its number (0 for the first, 1 for the second).
 * The constructor maps the layout's views into an array, passes the id'd ones to
 * FragmentRemindRangeBinding, keeps the root and both images, then calls invalidateAll. setVm and
 * changes to the watched remindRange field only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and applies both visibilities,
 * so mDirtyFlags is the state every method shares, read and written while synchronized on this.
 */
package com.jalsaren.homelibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalsaren.homelibrary.BR;
import com.jalsaren.homelibrary.R;

public class FragmentRemindRangeBindingImpl extends FragmentRemindRangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id get slots 3 to 12 of the bindings array; slots 0 to 2 are the
        // root and the two images that carry binding expressions, which mapBindings finds by their
        // tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remind_range_title, 3);
        sViewsWithIds.put(R.id.remind_range_back, 4);
        sViewsWithIds.put(R.id.remind_range_ok, 5);
        sViewsWithIds.put(R.id.remind_range_line, 6);
        sViewsWithIds.put(R.id.remind_range_public, 7);
        sViewsWithIds.put(R.id.remind_range_private, 8);
        sViewsWithIds.put(R.id.remind_range_part, 9);
        sViewsWithIds.put(R.id.remind_range_part_user, 10);
        sViewsWithIds.put(R.id.remind_range_forbid, 11);
        sViewsWithIds.put(R.id.remind_range_forbid_user, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    public FragmentRemindRangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, one slot for each index 0 through 12 used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentRemindRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch; remindRange takes its
        // only slot, 0, in updateRegistration and onFieldChange. The arguments follow the
        // superclass constructor's order, not slot order, and each cast relies on the layout's
        // view type at that slot.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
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
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4 and schedules the first pass,
        // so both images get a visibility even before any vm is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone is one of the three bits
                // executeBindings reacts to and forces a full recompute.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setVm, a field change or invalidateAll, means
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is known here; any other id changes nothing and returns false so
        // the caller can tell.
        if (BR.vm == variableId) {
            setVm((com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel Vm) {
        // A null model is accepted; executeBindings then reads first as 0.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners of this binding's own vm property are told of the new model before the rebind
        // is requested.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the field registered from vm.getRemindRange() in executeBindings,
                // which is what makes this cast hold.
                return onChangeVmRemindRange((androidx.databinding.ObservableField<kotlin.Pair<java.lang.Integer, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmRemindRange(androidx.databinding.ObservableField<kotlin.Pair<java.lang.Integer, java.lang.String>> VmRemindRange, int fieldId) {
        // ObservableField.set notifies with BR._all, so a new remindRange value sets bit 0x1 and
        // returns true to request a rebind; other field ids return false.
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
            // Copying and clearing in one locked step means a change that arrives while bindings
            // run sets fresh bits and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<kotlin.Pair<java.lang.Integer, java.lang.String>> vmRemindRange = null;
        kotlin.Pair<java.lang.Integer, java.lang.String> vmRemindRangeGet = null;
        com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel vm = mVm;
        boolean vmRemindRangeXFirst = false;
        boolean vmRemindRangeXFirst1 = false;
        int vmRemindRangeXFirstMboundView1AndroidViewVisibleViewGONE = 0;
        java.lang.Integer vmRemindRangeGetXFirst1 = null;
        int vmRemindRangeXFirstMboundView2AndroidViewVisibleViewGONE = 0;

        // Bit 0x1 (field changed), 0x2 (vm replaced) and 0x4 (invalidateAll) all lead to the same
        // full recompute, since there is only one bound value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.remindRange
                    vmRemindRange = vm.getRemindRange();
                }
                // Points watch slot 0 at the current model's field and drops the listener on any
                // field of an earlier model; a null field leaves the slot unwatched.
                updateRegistration(0, vmRemindRange);


                if (vmRemindRange != null) {
                    // read vm.remindRange.get()
                    vmRemindRangeGet = vmRemindRange.get();
                }


                // A missing vm, field, pair or first leaves vmRemindRangeGetXFirst1 null, and
                // safeUnbox below turns null into 0.
                if (vmRemindRangeGet != null) {
                    // read vm.remindRange.get().first
                    vmRemindRangeGetXFirst1 = vmRemindRangeGet.getFirst();
                }


                // read vm.remindRange.get().first == 1
                vmRemindRangeXFirst = (androidx.databinding.ViewDataBinding.safeUnbox(vmRemindRangeGetXFirst1)) == (1);
                // read vm.remindRange.get().first == 0
                vmRemindRangeXFirst1 = (androidx.databinding.ViewDataBinding.safeUnbox(vmRemindRangeGetXFirst1)) == (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmRemindRangeXFirst) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(vmRemindRangeXFirst1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read vm.remindRange.get().first == 0 ? View.VISIBLE : View.GONE
                vmRemindRangeXFirstMboundView1AndroidViewVisibleViewGONE = ((vmRemindRangeXFirst1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read vm.remindRange.get().first == 1 ? View.VISIBLE : View.GONE
                vmRemindRangeXFirstMboundView2AndroidViewVisibleViewGONE = ((vmRemindRangeXFirst) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: with vm null, or first null or 0, mboundView1 is VISIBLE and mboundView2 is
        // GONE; first equal to 1 swaps them; any other number, such as 2, hides both.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(vmRemindRangeXFirstMboundView1AndroidViewVisibleViewGONE);
            this.mboundView2.setVisibility(vmRemindRangeXFirstMboundView2AndroidViewVisibleViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
