/*
 * Binds a PlusEditViewModel to one screen's view tree, and what it sets is mainly which views are
 * shown or hidden: twelve Boolean observables and one int observable on the view model decide
 * which groups of views are VISIBLE or GONE. A change reaches the binding through onFieldChange,
 * which sets that source's bit in mDirtyFlags; setVm sets the vm bit and invalidateAll sets the
 * invalidate-all bit, and each path then asks for a rebind. executeBindings takes a snapshot of
 * the bits and clears them, then re-reads and re-registers only the sources whose bits are set, or
 * all of them when the vm or invalidate-all bit is set. It then pushes the computed visibilities,
 * plus one record-background adapter call, onto the views. Every read or write of mDirtyFlags
 * happens inside synchronized(this).
 */
package com.jalsaren.homelibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalsaren.homelibrary.BR;
import com.shuyu.gsyvideoplayer.lib.R;

/**
 * Subclass of the ActivityPlusEditBinding base class: the base holds the public view fields and
 * mVm, and this class adds the dirty-bit bookkeeping and the rules that turn view-model flags into
 * view visibility.
 */
public class ActivityPlusEditBindingImpl extends ActivityPlusEditBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to a slot in the bindings array, for views that carry no binding expression
     * but still need to be found and handed to the base constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views take slots 73 to 83, which sit after the tagged views in slots 0 to 72, so
        // that all 84 slots given to mapBindings are in use.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 73);
        sViewsWithIds.put(2131297453, 74);
        sViewsWithIds.put(2131296613, 75);
        sViewsWithIds.put(2131296617, 76);
        sViewsWithIds.put(2131296833, 77);
        // The three ids below fill slots 78, 79 and 80; the constructor casts slots 78 and 80 to
        // SwitchButton and slot 79 to a plain View.
        sViewsWithIds.put(com.jalsaren.homelibrary.R.id.switchBtCal, 78);
        sViewsWithIds.put(com.jalsaren.homelibrary.R.id.switchBtCalClick, 79);
        sViewsWithIds.put(com.jalsaren.homelibrary.R.id.switchBtAlarm, 80);
        sViewsWithIds.put(2131296875, 81);
        sViewsWithIds.put(2131297997, 82);
        sViewsWithIds.put(2131296854, 83);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView16;
    /**
     * Each mboundViewN field holds bindings slot N and is a view the base class does not expose; N
     * never changes. Slots 29 and 30 follow the combined remind-or-topic visibility, like the icon
     * and color rows.
     */
    @NonNull
    private final android.view.View mboundView29;
    @NonNull
    private final android.view.View mboundView30;
    /**
     * Slots 33 and 36 are text views in the same remind-or-topic group as slots 29 and 30.
     */
    @NonNull
    private final android.widget.TextView mboundView33;
    @NonNull
    private final android.widget.TextView mboundView36;
    /**
     * Slots 38 and 39 follow the range-type rule and are hidden only when rangeType equals 1.
     */
    @NonNull
    private final android.view.View mboundView38;
    @NonNull
    private final android.view.View mboundView39;
    /**
     * Slots 42, 43, 46, 47, 50 and 51 all follow vm.isTimeShow, together with the date, time,
     * alarm and calendar views.
     */
    @NonNull
    private final android.view.View mboundView42;
    @NonNull
    private final android.view.View mboundView43;
    @NonNull
    private final android.view.View mboundView46;
    @NonNull
    private final android.view.View mboundView47;
    @NonNull
    private final android.view.View mboundView50;
    @NonNull
    private final android.view.View mboundView51;
    /**
     * Slots 56 and 57 follow vm.isRepeatShow, together with the five repeat text views.
     */
    @NonNull
    private final android.view.View mboundView56;
    @NonNull
    private final android.view.View mboundView57;
    /**
     * Slots 64 and 65 follow vm.isRangeShow, together with rangeTv and text6.
     */
    @NonNull
    private final android.view.View mboundView64;
    @NonNull
    private final android.view.View mboundView65;
    /**
     * Slots 68, 69 and 70 follow vm.isSwitchShow, together with switchBt and text7.
     */
    @NonNull
    private final android.view.View mboundView68;
    @NonNull
    private final android.view.View mboundView69;
    @NonNull
    private final android.widget.TextView mboundView70;
    /**
     * Slot 72 shares the topic visibility with addTopic.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView72;

    /**
     * Public entry point: mapBindings walks the root view and fills an array of 84 slots, 0 to 83,
     * from the view tags and from sViewsWithIds; the private constructor then reads that array.
     */
    public ActivityPlusEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 84, sIncludes, sViewsWithIds));
    }
    /**
     * Splitting the constructor lets the mapped array be built once and then be both passed to
     * super and read for the private mboundView fields.
     */
    private ActivityPlusEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 13 is the number of local observable field ids, 0 to 12, which are the same
        // ids onFieldChange switches on and executeBindings passes to updateRegistration. The
        // casts that follow must match the view types at those slots in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 13
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[73]
            , (android.view.View) bindings[34]
            , (am.widget.shapeimageview.ShapeImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[75]
            , (android.widget.EditText) bindings[76]
            , (android.widget.TextView) bindings[44]
            , (android.widget.FrameLayout) bindings[77]
            , (android.widget.FrameLayout) bindings[83]
            , (android.widget.TextView) bindings[81]
            , (android.view.View) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (am.widget.shapeimageview.ShapeImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[54]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[66]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.FrameLayout) bindings[0]
            , (com.jalsaren.homelibrary.util.SwitchButton) bindings[71]
            , (com.jalsaren.homelibrary.util.SwitchButton) bindings[80]
            , (com.jalsaren.homelibrary.util.SwitchButton) bindings[78]
            , (android.view.View) bindings[79]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[15]
            , (com.jalsaren.homelibrary.util.RoundImageView8dp) bindings[14]
            , (androidx.viewpager.widget.ViewPager) bindings[82]
            );
        // mapBindings finds the bound views through their tags, so each tag is cleared once the
        // view is stored; afterwards the views carry no tag set by the binding.
        this.addTopic.setTag(null);
        this.colorBg.setTag(null);
        this.colorIv.setTag(null);
        this.dateTv.setTag(null);
        this.iconBg.setTag(null);
        this.iconIv.setTag(null);
        this.ivArticleBg.setTag(null);
        this.ivBook.setTag(null);
        this.ivDynamicAvatar.setTag(null);
        // The private final fields can only be assigned here, after super has stored the exposed
        // views.
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView29 = (android.view.View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (android.view.View) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView38 = (android.view.View) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.view.View) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView42 = (android.view.View) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.view.View) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView46 = (android.view.View) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (android.view.View) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView50 = (android.view.View) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView51 = (android.view.View) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView56 = (android.view.View) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView57 = (android.view.View) bindings[57];
        this.mboundView57.setTag(null);
        this.mboundView64 = (android.view.View) bindings[64];
        this.mboundView64.setTag(null);
        this.mboundView65 = (android.view.View) bindings[65];
        this.mboundView65.setTag(null);
        this.mboundView68 = (android.view.View) bindings[68];
        this.mboundView68.setTag(null);
        this.mboundView69 = (android.view.View) bindings[69];
        this.mboundView69.setTag(null);
        this.mboundView70 = (android.widget.TextView) bindings[70];
        this.mboundView70.setTag(null);
        this.mboundView72 = (android.widget.LinearLayout) bindings[72];
        this.mboundView72.setTag(null);
        this.multimedia.setTag(null);
        this.permissionPrompt.setTag(null);
        this.picBg.setTag(null);
        this.picIv.setTag(null);
        this.picTv.setTag(null);
        this.rangeTv.setTag(null);
        this.recordBg.setTag(null);
        this.recordCount.setTag(null);
        this.recordDel.setTag(null);
        this.recordImg.setTag(null);
        this.recordIv.setTag(null);
        this.recordTv.setTag(null);
        this.recyclerView.setTag(null);
        this.remindTv.setTag(null);
        this.repeatTv1.setTag(null);
        this.repeatTv2.setTag(null);
        this.repeatTv3.setTag(null);
        this.repeatTv4.setTag(null);
        this.repeatTv5.setTag(null);
        this.root.setTag(null);
        this.switchBt.setTag(null);
        this.takePicBg.setTag(null);
        this.takePicIv.setTag(null);
        this.takePicTv.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        this.text5.setTag(null);
        this.text6.setTag(null);
        this.text7.setTag(null);
        this.text8.setTag(null);
        this.timeTv.setTag(null);
        this.tvAlarm.setTag(null);
        this.tvBookAuthor.setTag(null);
        this.tvBookDesc.setTag(null);
        this.tvBookName.setTag(null);
        this.tvCal.setTag(null);
        this.tvDynamicContent.setTag(null);
        this.tvDynamicName.setTag(null);
        this.tvDynamicTime.setTag(null);
        this.videoClose.setTag(null);
        this.videoImg.setTag(null);
        // Attaches this binding to the root view, so that the binding can later be found again
        // from the root.
        setRootTag(root);
        // Schedules the first bind; every check in executeBindings includes the invalidate-all
        // bit, so the first pass computes every visibility even while mVm is still null.
        invalidateAll();
    }

    /**
     * Forces a full rebind no matter which sources changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending per-field bits are dropped, which does no
                // harm because 0x4000 is part of every mask checked in executeBindings. This also
                // overwrites the all-ones start value of mDirtyFlags during construction.
                mDirtyFlags = 0x4000L;
        }
        // Does the rebind through the base class's scheduling, not right away.
        requestRebind();
    }

    /**
     * Any set bit counts as pending; the check is made under the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the vm variable id. Any other id returns false and leaves the binding
     * unchanged. A value of the wrong type for vm throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.jalsaren.homelibrary.vm.PlusEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the view model. The vm bit 0x2000 is part of every per-source mask, so the next
     * pass re-reads and re-registers all thirteen observables from the new model.
     */
    @Override
    public void setVm(@Nullable com.jalsaren.homelibrary.vm.PlusEditViewModel Vm) {
        // The field is stored before the dirty bit is set, so a pass that sees the bit also sees
        // the new model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies listeners on this binding that vm changed, then asks for a rebind.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Called when an observable registered with updateRegistration changes, with localFieldId
     * being the id it was registered under, 0 to 12. Each case casts the object to the type
     * registered for that id and marks the matching dirty bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsRepeatShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmIsRecyclerShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmIsDynamicShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmIsBookShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmRangeType((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeVmIsRemindShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmIsTopicShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmIsHasVideo((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmIsTimeShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmIsRangeShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeVmIsHasRecord((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmIsSwitchShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeVmIsHasPic((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // Ids outside 0 to 12 are not registered by this binding and cause no rebind.
        return false;
    }
    /**
     * Every onChange handler below follows this pattern: only a whole-object change (BR._all,
     * which ObservableField and ObservableInt send when their value is set) marks the bit, here
     * 0x1 for isRepeatShow, and returns true so the base class schedules a rebind. Any other
     * fieldId returns false.
     */
    private boolean onChangeVmIsRepeatShow(androidx.databinding.ObservableField<java.lang.Boolean> VmIsRepeatShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 covers isRecyclerShow, which drives both the multimedia view and the inverse group
     * of picture and take-picture views.
     */
    private boolean onChangeVmIsRecyclerShow(androidx.databinding.ObservableField<java.lang.Boolean> VmIsRecyclerShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 covers isDynamicShow; it feeds the dynamic views and the book-or-dynamic article
     * background.
     */
    private boolean onChangeVmIsDynamicShow(androidx.databinding.ObservableField<java.lang.Boolean> VmIsDynamicShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 covers isBookShow; it feeds the book views and the article background.
     */
    private boolean onChangeVmIsBookShow(androidx.databinding.ObservableField<java.lang.Boolean> VmIsBookShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 covers the ObservableInt rangeType, which is why this handler takes a different
     * type from the others.
     */
    private boolean onChangeVmRangeType(androidx.databinding.ObservableInt VmRangeType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 covers isRemindShow, which only matters combined with isTopicShow.
     */
    private boolean onChangeVmIsRemindShow(androidx.databinding.ObservableField<java.lang.Boolean> VmIsRemindShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 covers isTopicShow, which drives the topic views and also enters the
     * remind-or-topic rule.
     */
    private boolean onChangeVmIsTopicShow(androidx.databinding.ObservableField<java.lang.Boolean> VmIsTopicShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 covers isHasVideo and the three video views.
     */
    private boolean onChangeVmIsHasVideo(androidx.databinding.ObservableField<java.lang.Boolean> VmIsHasVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 covers isTimeShow and the largest group of views.
     */
    private boolean onChangeVmIsTimeShow(androidx.databinding.ObservableField<java.lang.Boolean> VmIsTimeShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 covers isRangeShow.
     */
    private boolean onChangeVmIsRangeShow(androidx.databinding.ObservableField<java.lang.Boolean> VmIsRangeShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 covers isHasRecord, which drives both visible and inverse record views and the
     * record background adapter.
     */
    private boolean onChangeVmIsHasRecord(androidx.databinding.ObservableField<java.lang.Boolean> VmIsHasRecord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 covers isSwitchShow.
     */
    private boolean onChangeVmIsSwitchShow(androidx.databinding.ObservableField<java.lang.Boolean> VmIsSwitchShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 covers isHasPic and recyclerView.
     */
    private boolean onChangeVmIsHasPic(androidx.databinding.ObservableField<java.lang.Boolean> VmIsHasPic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * One pass reads the observables whose bits are set, works out visibility values, then applies
     * them. Each source is read in its own masked block, and the views are updated under the same
     * masks at the end, so a view is only touched when one of its inputs, the vm or invalidate-all
     * changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits in mDirtyFlags and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if setVm runs at the same
        // time.
        com.jalsaren.homelibrary.vm.PlusEditViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsRepeatShow = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsRecyclerShow = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsDynamicShow = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsBookShow = null;
        androidx.databinding.ObservableInt vmRangeType = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsRemindShow = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsTopicShow = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsHasVideo = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsTimeShow = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsRangeShow = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsHasRecord = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsSwitchShow = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsHasPic = null;
        java.lang.Boolean vmIsRepeatShowGet = null;
        java.lang.Boolean vmIsRecyclerShowGet = null;
        java.lang.Boolean vmIsDynamicShowGet = null;
        java.lang.Boolean vmIsBookShowGet = null;
        int vmRangeTypeGet = 0;
        java.lang.Boolean vmIsRemindShowGet = null;
        java.lang.Boolean vmIsTopicShowGet = null;
        java.lang.Boolean vmIsHasVideoGet = null;
        java.lang.Boolean vmIsTimeShowGet = null;
        java.lang.Boolean vmIsRangeShowGet = null;
        java.lang.Boolean vmIsHasRecordGet = null;
        java.lang.Boolean vmIsSwitchShowGet = null;
        java.lang.Boolean vmIsHasPicGet = null;
        // The unboxed flags start false, matching safeUnbox's result for a null Boolean, so a
        // missing model or observable counts as false.
        boolean safeUnboxVmIsRepeatShowGet = false;
        boolean safeUnboxVmIsRecyclerShowGet = false;
        boolean safeUnboxVmIsDynamicShowGet = false;
        boolean safeUnboxVmIsBookShowGet = false;
        boolean vmRangeTypeGetIsOne = false;
        boolean safeUnboxVmIsRemindShowGet = false;
        boolean safeUnboxVmIsTopicShowGet = false;
        boolean vmIsRemindShowOrTopicShow = false;
        boolean safeUnboxVmIsHasVideoGet = false;
        boolean safeUnboxVmIsTimeShowGet = false;
        boolean safeUnboxVmIsRangeShowGet = false;
        boolean safeUnboxVmIsHasRecordGet = false;
        boolean safeUnboxVmIsSwitchShowGet = false;
        boolean safeUnboxVmIsHasPicGet = false;
        // Visibility values start at 0, which equals View.VISIBLE, but each one is only applied to
        // views inside a block guarded by the same mask that computes it.
        int vmIsRepeatShowVisibility = 0;
        int vmIsRecyclerShowVisibility = 0;
        int vmIsRecyclerShowInverseVisibility = 0;
        int vmIsDynamicShowVisibility = 0;
        int vmIsBookShowVisibility = 0;
        int vmIsBookShowOrDynamicShowVisibility = 0;
        int vmRangeTypeVisibility = 0;
        int vmIsTopicShowVisibility = 0;
        int vmIsRemindShowOrTopicShowVisibility = 0;
        int vmIsHasVideoVisibility = 0;
        int vmIsTimeShowVisibility = 0;
        int vmIsRangeShowVisibility = 0;
        int vmIsHasRecordVisibility = 0;
        int vmIsHasRecordInverseVisibility = 0;
        int vmIsSwitchShowVisibility = 0;
        int vmIsHasPicVisibility = 0;

        // 0x7fff covers bits 0 to 14: the thirteen sources, vm and invalidate-all. Higher bits are
        // only ever set on the local copy later in this method.
        if ((dirtyFlags & 0x7fffL) != 0) {

            // Each source mask is its own bit OR 0x6000 (vm plus invalidate-all). For example,
            // 0x6001 is true after setVm, after invalidateAll, or when isRepeatShow alone changed.
            if ((dirtyFlags & 0x6001L) != 0) {

                    // With no model the observable stays null, and updateRegistration below
                    // registers null for slot 0.
                    if (vm != null) {
                        // read vm.isRepeatShow
                        vmIsRepeatShow = vm.isRepeatShow();
                    }
                    // Points listener slot 0 at the observable that was just read, so that a model
                    // swapped by setVm has its own isRepeatShow watched under id 0.
                    updateRegistration(0, vmIsRepeatShow);

                    if (vmIsRepeatShow != null) {
                        vmIsRepeatShowGet = vmIsRepeatShow.get();
                    }
                    // A null observable or a null value unboxes to false, and false maps to GONE
                    // below.
                    safeUnboxVmIsRepeatShowGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsRepeatShowGet);

                    // The high bits set here and in the blocks below record which branch each
                    // condition took. They live only in the local dirtyFlags and are never written
                    // back to mDirtyFlags.
                    if ((dirtyFlags & 0x6001L) != 0) {
                        if(safeUnboxVmIsRepeatShowGet) {
                                dirtyFlags |= 0x40000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000L;
                        }
                    }
                    vmIsRepeatShowVisibility = (safeUnboxVmIsRepeatShowGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // isRecyclerShow yields two opposite values: true shows multimedia and hides the six
            // picture and take-picture views, false does the reverse.
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (vm != null) {
                        // read vm.isRecyclerShow
                        vmIsRecyclerShow = vm.isRecyclerShow();
                    }
                    updateRegistration(1, vmIsRecyclerShow);

                    if (vmIsRecyclerShow != null) {
                        vmIsRecyclerShowGet = vmIsRecyclerShow.get();
                    }
                    safeUnboxVmIsRecyclerShowGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsRecyclerShowGet);

                    if ((dirtyFlags & 0x6002L) != 0) {
                        if(safeUnboxVmIsRecyclerShowGet) {
                                dirtyFlags |= 0x1000000L;
                                dirtyFlags |= 0x1000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x800000000000L;
                        }
                    }
                    vmIsRecyclerShowVisibility = (safeUnboxVmIsRecyclerShowGet) ? android.view.View.VISIBLE : android.view.View.GONE;
                    vmIsRecyclerShowInverseVisibility = (safeUnboxVmIsRecyclerShowGet) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Computes the dynamic visibility and also leaves safeUnboxVmIsDynamicShowGet set for
            // the book-or-dynamic rule further down.
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (vm != null) {
                        // read vm.isDynamicShow
                        vmIsDynamicShow = vm.isDynamicShow();
                    }
                    updateRegistration(2, vmIsDynamicShow);

                    if (vmIsDynamicShow != null) {
                        vmIsDynamicShowGet = vmIsDynamicShow.get();
                    }
                    safeUnboxVmIsDynamicShowGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsDynamicShowGet);

                    if ((dirtyFlags & 0x6004L) != 0) {
                        if(safeUnboxVmIsDynamicShowGet) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                    vmIsDynamicShowVisibility = (safeUnboxVmIsDynamicShowGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // This block also runs when only isDynamicShow changed (bit 0x4), because the article
            // background depends on both flags. In that case the narrower 0x6008 checks below skip
            // the book visibility, and only the fresh book value for the combined rule is kept.
            if ((dirtyFlags & 0x600cL) != 0) {

                    if (vm != null) {
                        // read vm.isBookShow
                        vmIsBookShow = vm.isBookShow();
                    }
                    updateRegistration(3, vmIsBookShow);

                    if (vmIsBookShow != null) {
                        vmIsBookShowGet = vmIsBookShow.get();
                    }
                    safeUnboxVmIsBookShowGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsBookShowGet);

                    // 0x6008 leaves out the dynamic bit, so the book views' own visibility is
                    // recomputed only when the book flag, vm or invalidate-all changed.
                    if ((dirtyFlags & 0x6008L) != 0) {
                        if(safeUnboxVmIsBookShowGet) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }
                    // When the book flag is false, bit 0x80000000000 is set. That bit makes the
                    // block after this if-chain fetch isDynamicShow even if its own block was
                    // skipped; when the book flag is true, dynamic is not needed.
                    if ((dirtyFlags & 0x600cL) != 0) {
                        if(safeUnboxVmIsBookShowGet) {
                                dirtyFlags |= 0x100000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x6008L) != 0) {
                        vmIsBookShowVisibility = (safeUnboxVmIsBookShowGet) ? android.view.View.VISIBLE : android.view.View.GONE;
                    }
            }
            // rangeType is an ObservableInt, so a missing model or observable leaves
            // vmRangeTypeGet at 0.
            if ((dirtyFlags & 0x6010L) != 0) {

                    if (vm != null) {
                        // read vm.rangeType
                        vmRangeType = vm.getRangeType();
                    }
                    updateRegistration(4, vmRangeType);

                    if (vmRangeType != null) {
                        vmRangeTypeGet = vmRangeType.get();
                    }
                    // Only the exact value 1 counts: rangeType 1 gives GONE, while 0, 2 or any
                    // other value gives VISIBLE, and so does a null model.
                    vmRangeTypeGetIsOne = vmRangeTypeGet == 1;

                    if((dirtyFlags & 0x6010L) != 0) {
                        if(vmRangeTypeGetIsOne) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                    vmRangeTypeVisibility = (vmRangeTypeGetIsOne) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Remind and topic are read together because their OR drives one group of views. A
            // change to either bit, 0x20 or 0x40, re-reads and re-registers both.
            if ((dirtyFlags & 0x6060L) != 0) {

                    if (vm != null) {
                        // read vm.isRemindShow
                        vmIsRemindShow = vm.isRemindShow();
                        // read vm.isTopicShow
                        vmIsTopicShow = vm.isTopicShow();
                    }
                    updateRegistration(5, vmIsRemindShow);
                    updateRegistration(6, vmIsTopicShow);

                    if (vmIsRemindShow != null) {
                        vmIsRemindShowGet = vmIsRemindShow.get();
                    }
                    if (vmIsTopicShow != null) {
                        vmIsTopicShowGet = vmIsTopicShow.get();
                    }
                    safeUnboxVmIsRemindShowGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsRemindShowGet);
                    safeUnboxVmIsTopicShowGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsTopicShowGet);

                    // Topic visibility is recomputed only when the topic bit, vm or invalidate-all
                    // is set. A remind-only change leaves it as it was.
                    if ((dirtyFlags & 0x6040L) != 0) {
                        if(safeUnboxVmIsTopicShowGet) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }
                    if ((dirtyFlags & 0x6040L) != 0) {
                        vmIsTopicShowVisibility = (safeUnboxVmIsTopicShowGet) ? android.view.View.VISIBLE : android.view.View.GONE;
                    }
                    // remind or topic shown hides the icon and color rows
                    vmIsRemindShowOrTopicShow = safeUnboxVmIsRemindShowGet | safeUnboxVmIsTopicShowGet;
                    if ((dirtyFlags & 0x6060L) != 0) {
                        if(vmIsRemindShowOrTopicShow) {
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000L;
                        }
                    }
                    // Inverse mapping: both flags false gives VISIBLE, and either one true gives
                    // GONE.
                    vmIsRemindShowOrTopicShowVisibility = (vmIsRemindShowOrTopicShow) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // isHasVideo true shows the three video views, and false or null hides them.
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (vm != null) {
                        // read vm.isHasVideo
                        vmIsHasVideo = vm.isHasVideo();
                    }
                    updateRegistration(7, vmIsHasVideo);

                    if (vmIsHasVideo != null) {
                        vmIsHasVideoGet = vmIsHasVideo.get();
                    }
                    safeUnboxVmIsHasVideoGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsHasVideoGet);

                    if((dirtyFlags & 0x6080L) != 0) {
                        if(safeUnboxVmIsHasVideoGet) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                    vmIsHasVideoVisibility = (safeUnboxVmIsHasVideoGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // isTimeShow maps true to VISIBLE and false or null to GONE, for fourteen views.
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (vm != null) {
                        // read vm.isTimeShow
                        vmIsTimeShow = vm.isTimeShow();
                    }
                    updateRegistration(8, vmIsTimeShow);

                    if (vmIsTimeShow != null) {
                        vmIsTimeShowGet = vmIsTimeShow.get();
                    }
                    safeUnboxVmIsTimeShowGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsTimeShowGet);

                    if ((dirtyFlags & 0x6100L) != 0) {
                        if(safeUnboxVmIsTimeShowGet) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }
                    vmIsTimeShowVisibility = (safeUnboxVmIsTimeShowGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // isRangeShow maps straight to VISIBLE or GONE.
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (vm != null) {
                        // read vm.isRangeShow
                        vmIsRangeShow = vm.isRangeShow();
                    }
                    updateRegistration(9, vmIsRangeShow);

                    if (vmIsRangeShow != null) {
                        vmIsRangeShowGet = vmIsRangeShow.get();
                    }
                    safeUnboxVmIsRangeShowGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsRangeShowGet);

                    if ((dirtyFlags & 0x6200L) != 0) {
                        if(safeUnboxVmIsRangeShowGet) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                    vmIsRangeShowVisibility = (safeUnboxVmIsRangeShowGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // isHasRecord yields two opposite values: true shows the count, delete button and
            // image and hides recordIv and recordTv, and false does the reverse.
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (vm != null) {
                        // read vm.isHasRecord
                        vmIsHasRecord = vm.isHasRecord();
                    }
                    updateRegistration(10, vmIsHasRecord);

                    if (vmIsHasRecord != null) {
                        vmIsHasRecordGet = vmIsHasRecord.get();
                    }
                    safeUnboxVmIsHasRecordGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsHasRecordGet);

                    if ((dirtyFlags & 0x6400L) != 0) {
                        if(safeUnboxVmIsHasRecordGet) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    vmIsHasRecordVisibility = (safeUnboxVmIsHasRecordGet) ? android.view.View.VISIBLE : android.view.View.GONE;
                    vmIsHasRecordInverseVisibility = (safeUnboxVmIsHasRecordGet) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // isSwitchShow maps straight to VISIBLE or GONE for the switch row.
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (vm != null) {
                        // read vm.isSwitchShow
                        vmIsSwitchShow = vm.isSwitchShow();
                    }
                    updateRegistration(11, vmIsSwitchShow);

                    if (vmIsSwitchShow != null) {
                        vmIsSwitchShowGet = vmIsSwitchShow.get();
                    }
                    safeUnboxVmIsSwitchShowGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsSwitchShowGet);

                    if ((dirtyFlags & 0x6800L) != 0) {
                        if(safeUnboxVmIsSwitchShowGet) {
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                        }
                    }
                    vmIsSwitchShowVisibility = (safeUnboxVmIsSwitchShowGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x7000 is the isHasPic bit 0x1000 plus vm and invalidate-all.
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (vm != null) {
                        // read vm.isHasPic
                        vmIsHasPic = vm.isHasPic();
                    }
                    updateRegistration(12, vmIsHasPic);

                    if (vmIsHasPic != null) {
                        vmIsHasPicGet = vmIsHasPic.get();
                    }
                    safeUnboxVmIsHasPicGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsHasPicGet);

                    if ((dirtyFlags & 0x7000L) != 0) {
                        if(safeUnboxVmIsHasPicGet) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                    }
                    vmIsHasPicVisibility = (safeUnboxVmIsHasPicGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // book hidden: the article background depends on the dynamic flag
        if ((dirtyFlags & 0x80000000000L) != 0) {

                // Worked case: only isBookShow changed, to false, so dirtyFlags holds 0x8 and the
                // dynamic block was skipped, leaving safeUnboxVmIsDynamicShowGet false. This block
                // reads the current dynamic value so the OR below uses the real value and not that
                // default.
                if (vm != null) {
                    // read vm.isDynamicShow
                    vmIsDynamicShow = vm.isDynamicShow();
                }
                // Registering slot 2 again with the same observable the dynamic block may already
                // have registered leaves a single listener on isDynamicShow.
                updateRegistration(2, vmIsDynamicShow);

                if (vmIsDynamicShow != null) {
                    vmIsDynamicShowGet = vmIsDynamicShow.get();
                }
                safeUnboxVmIsDynamicShowGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsDynamicShowGet);

                if ((dirtyFlags & 0x6004L) != 0) {
                    if(safeUnboxVmIsDynamicShowGet) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
        }

        // Evaluated after both flags are known. The ternary reads the dynamic value only when book
        // is false, which matches the way that value was fetched above.
        if ((dirtyFlags & 0x600cL) != 0) {

                // Book true gives true whatever dynamic is; book false gives dynamic. So book
                // false and dynamic true still shows ivArticleBg.
                boolean vmIsBookShowOrDynamicShow = (safeUnboxVmIsBookShowGet) ? true : safeUnboxVmIsDynamicShowGet;
                if ((dirtyFlags & 0x600cL) != 0) {
                    if(vmIsBookShowOrDynamicShow) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                vmIsBookShowOrDynamicShowVisibility = (vmIsBookShowOrDynamicShow) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Below, each group of views is updated under the same mask used to compute its value, so
        // a view is never set from a value that was not computed in this pass.
        if ((dirtyFlags & 0x6040L) != 0) {

            this.addTopic.setVisibility(vmIsTopicShowVisibility);
            this.mboundView72.setVisibility(vmIsTopicShowVisibility);
        }
        // One visibility for nine views: the icon and color backgrounds and icons, slots 29, 30,
        // 33 and 36, and text1.
        if ((dirtyFlags & 0x6060L) != 0) {

            this.colorBg.setVisibility(vmIsRemindShowOrTopicShowVisibility);
            this.colorIv.setVisibility(vmIsRemindShowOrTopicShowVisibility);
            this.iconBg.setVisibility(vmIsRemindShowOrTopicShowVisibility);
            this.iconIv.setVisibility(vmIsRemindShowOrTopicShowVisibility);
            this.mboundView29.setVisibility(vmIsRemindShowOrTopicShowVisibility);
            this.mboundView30.setVisibility(vmIsRemindShowOrTopicShowVisibility);
            this.mboundView33.setVisibility(vmIsRemindShowOrTopicShowVisibility);
            this.mboundView36.setVisibility(vmIsRemindShowOrTopicShowVisibility);
            this.text1.setVisibility(vmIsRemindShowOrTopicShowVisibility);
        }
        // Fourteen views share the time visibility, among them the permission prompt and the alarm
        // and calendar labels.
        if ((dirtyFlags & 0x6100L) != 0) {

            this.dateTv.setVisibility(vmIsTimeShowVisibility);
            this.mboundView42.setVisibility(vmIsTimeShowVisibility);
            this.mboundView43.setVisibility(vmIsTimeShowVisibility);
            this.mboundView46.setVisibility(vmIsTimeShowVisibility);
            this.mboundView47.setVisibility(vmIsTimeShowVisibility);
            this.mboundView50.setVisibility(vmIsTimeShowVisibility);
            this.mboundView51.setVisibility(vmIsTimeShowVisibility);
            this.permissionPrompt.setVisibility(vmIsTimeShowVisibility);
            this.text3.setVisibility(vmIsTimeShowVisibility);
            this.text4.setVisibility(vmIsTimeShowVisibility);
            this.text8.setVisibility(vmIsTimeShowVisibility);
            this.timeTv.setVisibility(vmIsTimeShowVisibility);
            this.tvAlarm.setVisibility(vmIsTimeShowVisibility);
            this.tvCal.setVisibility(vmIsTimeShowVisibility);
        }
        // Runs on a book or dynamic change, matching the mask used to compute the combined value.
        if ((dirtyFlags & 0x600cL) != 0) {

            this.ivArticleBg.setVisibility(vmIsBookShowOrDynamicShowVisibility);
        }
        // Book views only; a change to the dynamic flag alone does not touch them.
        if ((dirtyFlags & 0x6008L) != 0) {

            this.ivBook.setVisibility(vmIsBookShowVisibility);
            this.tvBookAuthor.setVisibility(vmIsBookShowVisibility);
            this.tvBookDesc.setVisibility(vmIsBookShowVisibility);
            this.tvBookName.setVisibility(vmIsBookShowVisibility);
        }
        // Dynamic views; a book change that happened to fetch dynamic through the later block does
        // not reach here unless bit 0x4, vm or invalidate-all is set.
        if ((dirtyFlags & 0x6004L) != 0) {

            this.ivDynamicAvatar.setVisibility(vmIsDynamicShowVisibility);
            this.tvDynamicContent.setVisibility(vmIsDynamicShowVisibility);
            this.tvDynamicName.setVisibility(vmIsDynamicShowVisibility);
            this.tvDynamicTime.setVisibility(vmIsDynamicShowVisibility);
        }
        // Slot 16 and the video close and image views follow isHasVideo.
        if ((dirtyFlags & 0x6080L) != 0) {

            this.mboundView16.setVisibility(vmIsHasVideoVisibility);
            this.videoClose.setVisibility(vmIsHasVideoVisibility);
            this.videoImg.setVisibility(vmIsHasVideoVisibility);
        }
        // The range-type rule controls remindTv, text2 and slots 38 and 39.
        if ((dirtyFlags & 0x6010L) != 0) {

            this.mboundView38.setVisibility(vmRangeTypeVisibility);
            this.mboundView39.setVisibility(vmRangeTypeVisibility);
            this.remindTv.setVisibility(vmRangeTypeVisibility);
            this.text2.setVisibility(vmRangeTypeVisibility);
        }
        // The repeat group: slots 56 and 57, the five repeat text views and text5.
        if ((dirtyFlags & 0x6001L) != 0) {

            this.mboundView56.setVisibility(vmIsRepeatShowVisibility);
            this.mboundView57.setVisibility(vmIsRepeatShowVisibility);
            this.repeatTv1.setVisibility(vmIsRepeatShowVisibility);
            this.repeatTv2.setVisibility(vmIsRepeatShowVisibility);
            this.repeatTv3.setVisibility(vmIsRepeatShowVisibility);
            this.repeatTv4.setVisibility(vmIsRepeatShowVisibility);
            this.repeatTv5.setVisibility(vmIsRepeatShowVisibility);
            this.text5.setVisibility(vmIsRepeatShowVisibility);
        }
        // The range group: slots 64 and 65, rangeTv and text6.
        if ((dirtyFlags & 0x6200L) != 0) {

            this.mboundView64.setVisibility(vmIsRangeShowVisibility);
            this.mboundView65.setVisibility(vmIsRangeShowVisibility);
            this.rangeTv.setVisibility(vmIsRangeShowVisibility);
            this.text6.setVisibility(vmIsRangeShowVisibility);
        }
        // The switch row: slots 68, 69 and 70, switchBt and text7.
        if ((dirtyFlags & 0x6800L) != 0) {

            this.mboundView68.setVisibility(vmIsSwitchShowVisibility);
            this.mboundView69.setVisibility(vmIsSwitchShowVisibility);
            this.mboundView70.setVisibility(vmIsSwitchShowVisibility);
            this.switchBt.setVisibility(vmIsSwitchShowVisibility);
            this.text7.setVisibility(vmIsSwitchShowVisibility);
        }
        // multimedia gets the direct value and the picture and take-picture views get the inverse,
        // so exactly one of the two groups is visible.
        if ((dirtyFlags & 0x6002L) != 0) {

            this.multimedia.setVisibility(vmIsRecyclerShowVisibility);
            this.picBg.setVisibility(vmIsRecyclerShowInverseVisibility);
            this.picIv.setVisibility(vmIsRecyclerShowInverseVisibility);
            this.picTv.setVisibility(vmIsRecyclerShowInverseVisibility);
            this.takePicBg.setVisibility(vmIsRecyclerShowInverseVisibility);
            this.takePicIv.setVisibility(vmIsRecyclerShowInverseVisibility);
            this.takePicTv.setVisibility(vmIsRecyclerShowInverseVisibility);
        }
        // changeRecordBg gets the Boolean object itself, not the unboxed value, so it can receive
        // null when there is no model or the observable is null; the record views below use the
        // unboxed visibilities.
        if ((dirtyFlags & 0x6400L) != 0) {

            com.jalsaren.homelibrary.util.MyDataBindingAdapterKt.changeRecordBg(this.recordBg, vmIsHasRecordGet);
            this.recordCount.setVisibility(vmIsHasRecordVisibility);
            this.recordDel.setVisibility(vmIsHasRecordVisibility);
            this.recordImg.setVisibility(vmIsHasRecordVisibility);
            this.recordIv.setVisibility(vmIsHasRecordInverseVisibility);
            this.recordTv.setVisibility(vmIsHasRecordInverseVisibility);
        }
        // recyclerView follows isHasPic only; isRecyclerShow controls multimedia instead.
        if ((dirtyFlags & 0x7000L) != 0) {

            this.recyclerView.setVisibility(vmIsHasPicVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isRepeatShow
        flag 1 (0x2L): vm.isRecyclerShow
        flag 2 (0x4L): vm.isDynamicShow
        flag 3 (0x8L): vm.isBookShow
        flag 4 (0x10L): vm.rangeType
        flag 5 (0x20L): vm.isRemindShow
        flag 6 (0x40L): vm.isTopicShow
        flag 7 (0x80L): vm.isHasVideo
        flag 8 (0x100L): vm.isTimeShow
        flag 9 (0x200L): vm.isRangeShow
        flag 10 (0x400L): vm.isHasRecord
        flag 11 (0x800L): vm.isSwitchShow
        flag 12 (0x1000L): vm.isHasPic
        flag 13 (0x2000L): vm
        flag 14 (0x4000L): invalidate all
    flag mapping end*/
}
