/*
 * Binds the reminder date-picker layout to a RemindCreateViewModel, so that five observable fields
 * of the view model drive the texts, colors and icons of the date screen. The constructor locates
 * the views and marks everything dirty. setVm and the field-change callbacks then OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes a snapshot of those bits, reads only the
 * groups whose bits are set, re-registers listeners on the current fields, and pushes the results
 * into the views. Bits 0x1 to 0x10 stand for the five fields, 0x20 for a new vm and 0x40 for a
 * full invalidation, and every group's mask includes the last two.
 */
package com.jalsaren.homelibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalsaren.homelibrary.BR;
import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel;
import com.jalsaren.homelibrary.util.MyDataBindingAdapterKt;

import kotlin.Pair;

/**
 * Each view group is guarded by one mask: time 0x61, date 0x62, quick date 0x64, repeat 0x68 and
 * type 0x70, so a change to one field rebinds only its own views.
 */
public class FragmentRemindDateBindingImpl extends FragmentRemindDateBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, so views 11 to 22 are found by id and
     * slots 1 to 10 by their layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.remind_date_title, 11);
        sViewsWithIds.put(R.id.remind_date_ok, 12);
        sViewsWithIds.put(R.id.remind_date_today_layout, 13);
        sViewsWithIds.put(R.id.remind_date_tomorrow_layout, 14);
        sViewsWithIds.put(R.id.remind_date_month_layout, 15);
        sViewsWithIds.put(R.id.remind_date_line, 16);
        sViewsWithIds.put(R.id.remind_date_choice_date_layout, 17);
        sViewsWithIds.put(R.id.remind_date_choice_time_layout, 18);
        sViewsWithIds.put(R.id.remind_date_type_layout, 19);
        sViewsWithIds.put(R.id.remind_date_repeat_layout, 20);
        sViewsWithIds.put(R.id.remind_user_cancel, 21);
        sViewsWithIds.put(R.id.remind_user_done, 22);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * These three text views are reached by tag and take the colors of the today, tomorrow and
     * next-month choices.
     */
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView4;
    @NonNull
    private final AppCompatTextView mboundView6;

    // Notify that all properties are updated
    private long mDirtyFlags = -1;
    /**
     * The 23 is the size of the bindings array: slot 0 for the root and slots 1 to 22 for the
     * mapped views.
     */
    public FragmentRemindDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentRemindDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields this binding can listen to, matching
        // registration slots 0 to 4 in executeBindings.
        super(bindingComponent, root, 5
            , (AppCompatTextView) bindings[7]
            , (ConstraintLayout) bindings[17]
            , (AppCompatTextView) bindings[8]
            , (ConstraintLayout) bindings[18]
            , (View) bindings[16]
            , (AppCompatImageView) bindings[5]
            , (LinearLayout) bindings[15]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[10]
            , (ConstraintLayout) bindings[20]
            , (AppCompatTextView) bindings[11]
            , (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[13]
            , (AppCompatImageView) bindings[3]
            , (LinearLayout) bindings[14]
            , (AppCompatTextView) bindings[9]
            , (ConstraintLayout) bindings[19]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[22]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tags used to locate the views keeps later tag lookups from matching them
        // again.
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.remindDateChoiceDate.setTag(null);
        this.remindDateChoiceTime.setTag(null);
        this.remindDateMonth.setTag(null);
        this.remindDateRepeat.setTag(null);
        this.remindDateToday.setTag(null);
        this.remindDateTomorrow.setTag(null);
        this.remindDateType.setTag(null);
        setRootTag(root);
        // Ensures the first pass fills every view even with no vm set: with a null vm the time,
        // repeat and type turn color_999 and all three quick-date icons show their normal images.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x40 alone already satisfies every group
                // mask.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it at once, so several changes made
        // together fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means some view still shows a stale value; the binding has no
            // child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.vm is accepted, and any other id returns false. Passing an object that is not a
        // RemindCreateViewModel under BR.vm throws ClassCastException.
        boolean variableSet = true;
        // variable id 1: vm
        if (BR.vm == variableId) {
            setVm((RemindCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null vm is allowed: the next pass reads null fields, drops all five listeners through
     * updateRegistration, and resets the views to their empty defaults.
     */
    public void setVm(@Nullable RemindCreateViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x20 is in every group mask, so a new view model re-reads all five fields.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding's own vm property; the views themselves are refreshed
        // only by the rebind on the next line.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so 0 to 4 must stay aligned with
        // the casts below. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmRemindTime((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmRemindDate((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVmRemindDateFast((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeVmRemindRepeat((ObservableField<Pair<Integer, String>>) object, fieldId);
            case 4 :
                return onChangeVmRemindType((ObservableField<Pair<Integer, String>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change reported as BR._all sets the bit; any other id is ignored, and
     * returning false means no rebind is requested.
     */
    private boolean onChangeVmRemindTime(ObservableField<String> VmRemindTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRemindDate(ObservableField<String> VmRemindDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRemindDateFast(ObservableField<Integer> VmRemindDateFast, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRemindRepeat(ObservableField<Pair<Integer, String>> VmRemindRepeat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRemindType(ObservableField<Pair<Integer, String>> VmRemindType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. The first computes values only for the dirty groups, and the second
     * writes them only to the same groups' views, so the placeholder 0 and null values never reach
     * a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String vmRemindTimeString = null;
        int vmRemindTimeColor = 0;
        String vmRemindDateString = null;
        int todayColor = 0;
        int tomorrowColor = 0;
        int monthColor = 0;
        int todayImage = 0;
        int tomorrowImage = 0;
        int monthImage = 0;
        String vmRemindRepeatSecond = null;
        int vmRemindRepeatColor = 0;
        String vmRemindTypeSecond = null;
        int vmRemindTypeColor = 0;

        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mVm once keeps the whole pass on one view model, even if setVm runs meanwhile.
        RemindCreateViewModel vm = mVm;

        // 0x7f is the union of all seven trigger bits, from 0x1 to 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                    ObservableField<String> vmRemindTime = null;
                    if (vm != null) {
                        // read vm.remindTime
                        vmRemindTime = vm.getRemindTime();
                    }
                    // Moves listener slot 0 to the field now held by vm, or clears it when the
                    // field is null, so a change to an old view model's field no longer dirties
                    // this binding.
                    updateRegistration(0, vmRemindTime);

                    if (vmRemindTime != null) {
                        // read vm.remindTime.get()
                        vmRemindTimeString = vmRemindTime.get();
                    }

                    // a time is set once the text holds a ':' after its first character
                    boolean vmRemindTimeHasColon = (vmRemindTimeString != null ? vmRemindTimeString.indexOf(":") : 0) > 0;

                    if((dirtyFlags & 0x61L) != 0) {
                        if(vmRemindTimeHasColon) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }

                    // For example, "09:30" gives indexOf 2, so color_33; "" gives -1 and ":30"
                    // gives 0, so color_999; a null string counts as 0, so color_999.
                    vmRemindTimeColor = vmRemindTimeHasColon ? R.color.color_33 : R.color.color_999;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    ObservableField<String> vmRemindDate = null;
                    if (vm != null) {
                        // read vm.remindDate
                        vmRemindDate = vm.getRemindDate();
                    }
                    // Slot 1 follows vm.remindDate the same way slot 0 follows the time.
                    updateRegistration(1, vmRemindDate);

                    if (vmRemindDate != null) {
                        // read vm.remindDate.get()
                        vmRemindDateString = vmRemindDate.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    ObservableField<Integer> vmRemindDateFast = null;
                    if (vm != null) {
                        // read vm.remindDateFast
                        vmRemindDateFast = vm.getRemindDateFast();
                    }
                    // Slot 2 listens to the quick-date choice that drives all three quick-date
                    // icons.
                    updateRegistration(2, vmRemindDateFast);

                    // read ViewDataBinding.safeUnbox(vm.remindDateFast.get())
                    int vmRemindDateFastInt = ViewDataBinding.safeUnbox(vmRemindDateFast != null ? vmRemindDateFast.get() : null);

                    // safeUnbox turns a null value into 0, so a null or unset choice selects none
                    // of the three. Only 1, 2 and 3 are recognised, and any other number also
                    // leaves all three unselected.
                    boolean isToday = vmRemindDateFastInt == 1;
                    boolean isTomorrow = vmRemindDateFastInt == 2;
                    boolean isNextMonth = vmRemindDateFastInt == 3;
                if((dirtyFlags & 0x64L) != 0) {
                    if(isToday) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(isTomorrow) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(isNextMonth) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                }

                // For example, a value of 2 gives tomorrow color_blue_18c4d3 and its selected
                // image, while today and next month get color_999 and their normal images.
                todayColor = isToday ? R.color.color_blue_18c4d3 : R.color.color_999;
                todayImage = isToday ? R.drawable.remind_date_today_selected : R.drawable.remind_date_today_normal;
                tomorrowColor = isTomorrow ? R.color.color_blue_18c4d3 : R.color.color_999;
                tomorrowImage = isTomorrow ? R.drawable.remind_date_tomorrow_selected : R.drawable.remind_date_tomorrow_normal;
                monthColor = isNextMonth ? R.color.color_blue_18c4d3 : R.color.color_999;
                monthImage = isNextMonth ? R.drawable.remind_date_next_month_selected : R.drawable.remind_date_next_month_normal;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    ObservableField<Pair<Integer, String>> vmRemindRepeat = null;
                    Pair<Integer, String> vmRemindRepeatPair = null;
                    Integer vmRemindRepeatFirst = null;
                    if (vm != null) {
                        // read vm.remindRepeat
                        vmRemindRepeat = vm.getRemindRepeat();
                    }
                    // Slot 3 listens to the repeat pair, whose first part is a number and whose
                    // second part is the displayed text.
                    updateRegistration(3, vmRemindRepeat);

                    if (vmRemindRepeat != null) {
                        // read vm.remindRepeat.get()
                        vmRemindRepeatPair = vmRemindRepeat.get();
                    }

                    // When the pair is null, both parts stay null, so the text clears and the
                    // number unboxes to 0.
                    if (vmRemindRepeatPair != null) {
                        // read vm.remindRepeat.get().second
                        vmRemindRepeatSecond = vmRemindRepeatPair.component2();
                        // read vm.remindRepeat.get().first
                        vmRemindRepeatFirst = vmRemindRepeatPair.component1();
                    }

                    // read ViewDataBinding.safeUnbox(vm.remindRepeat.get().first) > 0
                    boolean vmRemindRepeatSet = ViewDataBinding.safeUnbox(vmRemindRepeatFirst) > 0;
                if((dirtyFlags & 0x68L) != 0) {
                    if(vmRemindRepeatSet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // For example, a pair (0, text) still shows its text but in color_999, while (3,
                // text) shows it in color_33.
                vmRemindRepeatColor = vmRemindRepeatSet ? R.color.color_33 : R.color.color_999;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    ObservableField<Pair<Integer, String>> vmRemindType = null;
                    Pair<Integer, String> vmRemindTypePair = null;
                    Integer vmRemindTypeFirst = null;
                    if (vm != null) {
                        // read vm.remindType
                        vmRemindType = vm.getRemindType();
                    }
                    // Slot 4 listens to the type pair, which is read exactly like the repeat pair.
                    updateRegistration(4, vmRemindType);

                    if (vmRemindType != null) {
                        // read vm.remindType.get()
                        vmRemindTypePair = vmRemindType.get();
                    }

                    if (vmRemindTypePair != null) {
                        // read vm.remindType.get().first
                        vmRemindTypeFirst = vmRemindTypePair.component1();
                        // read vm.remindType.get().second
                        vmRemindTypeSecond = vmRemindTypePair.component2();
                    }

                    // read ViewDataBinding.safeUnbox(vm.remindType.get().first) > 0
                    boolean vmRemindTypeSet = ViewDataBinding.safeUnbox(vmRemindTypeFirst) > 0;
                if((dirtyFlags & 0x70L) != 0) {
                    if(vmRemindTypeSet) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                // As with repeat, a first part that is null or not positive gives color_999.
                vmRemindTypeColor = vmRemindTypeSet ? R.color.color_33 : R.color.color_999;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {
            // The colors and images are resource ids, computed only when 0x64 ran the quick-date
            // group, so all six views change together.
            MyDataBindingAdapterKt.changeTextColor(this.mboundView2, todayColor);
            MyDataBindingAdapterKt.changeTextColor(this.mboundView4, tomorrowColor);
            MyDataBindingAdapterKt.changeTextColor(this.mboundView6, monthColor);
            MyDataBindingAdapterKt.changeImage(this.remindDateMonth, monthImage);
            MyDataBindingAdapterKt.changeImage(this.remindDateToday, todayImage);
            MyDataBindingAdapterKt.changeImage(this.remindDateTomorrow, tomorrowImage);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // A null date string is passed on as is, which clears the text.
            TextViewBindingAdapter.setText(this.remindDateChoiceDate, vmRemindDateString);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.remindDateChoiceTime, vmRemindTimeString);
            // The text and its color are set in the same step, so the color always matches the
            // current time string.
            MyDataBindingAdapterKt.changeTextColor(this.remindDateChoiceTime, vmRemindTimeColor);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The text comes from the pair's second part and the color from its first part, both
            // read from the same pair object.
            TextViewBindingAdapter.setText(this.remindDateRepeat, vmRemindRepeatSecond);
            MyDataBindingAdapterKt.changeTextColor(this.remindDateRepeat, vmRemindRepeatColor);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // This mirrors the repeat step, using the type pair read in the 0x70 group.
            TextViewBindingAdapter.setText(this.remindDateType, vmRemindTypeSecond);
            MyDataBindingAdapterKt.changeTextColor(this.remindDateType, vmRemindTypeColor);
        }
    }
}
