/*
 * Binds a reminder-creation screen to a RemindCreateViewModel, turning six observable fields
 * (audio, send permission, user, photo, date, video) into icon resources, text colours, the date
 * text and its visibility. Changes come in three ways: setVm, invalidateAll and onFieldChange.
 * Each one only sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes those
 * bits, reads the view model again for each group whose bit is set, re-registers that group's
 * ObservableField so future changes call back, and pushes the new values into the views.
 * mDirtyFlags is shared between these threads of change and is only touched under the object's
 * lock.
 */
package com.jalsaren.homelibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalsaren.homelibrary.BR;
import com.jalsaren.homelibrary.R;

/**
 * The bits of mDirtyFlags that executeBindings tests are 0x1 isSetAudio, 0x2 canRelease, 0x4
 * isSetUser, 0x8 isSetPhoto, 0x10 isSetDate, 0x20 isSetVideo, 0x40 a new vm and 0x80 full
 * invalidation. Each view group is refreshed when its own bit or either of the two global bits is
 * set.
 */
public class FragmentRemindCreateBindingImpl extends FragmentRemindCreateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included sub-layouts, so mapBindings has nothing to expand.
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 12 to 17 in the bindings
        // array. The other slots, 0 to 11, are filled by mapBindings from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remind_create_content, 12);
        sViewsWithIds.put(R.id.remind_create_hot_word_list, 13);
        sViewsWithIds.put(R.id.remind_create_user_layout, 14);
        sViewsWithIds.put(R.id.remind_create_date_layout, 15);
        sViewsWithIds.put(R.id.remind_create_photo_layout, 16);
        sViewsWithIds.put(R.id.remind_create_video_layout, 17);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * These text views have no id, so they are reachable only through their slot in the bindings
     * array. They receive the per-feature text colours and the date text.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;

    /**
     * Sizes the bindings array at 18, which is slots 0 to 17. Every index cast in the private
     * constructor must stay below that size.
     */
    public FragmentRemindCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed to super is the count of observable local fields, matching localFieldId 0 to 5
     * in onFieldChange and updateRegistration. Each bindings index must match the slot that
     * mapBindings gave the view, or the casts will fail.
     */
    private FragmentRemindCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            );
        // Each bound view's tag is cleared once it has been taken from the array, so the binding
        // tag does not stay on the view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.remindCreateAudio.setTag(null);
        this.remindCreateDate.setTag(null);
        this.remindCreatePhoto.setTag(null);
        this.remindCreateSend.setTag(null);
        this.remindCreateUser.setTag(null);
        this.remindCreateVideo.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first full bind, which reads every view-model field and registers the
        // listeners.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x80 alone. Every block mask in executeBindings includes
     * 0x80, so all six groups are recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to clear it.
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
     * Accepts only the vm variable and returns false for any other id. A wrong object type for vm
     * fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model, which may be null, then sets 0x40. Bit 0x40 is in every block
     * mask, so the next pass re-reads and re-registers all six fields from the new instance, and
     * listeners on the old instance's fields are replaced.
     */
    @Override
    public void setVm(@Nullable com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Sends a change from registered observable slot localFieldId to its handler. The return value
     * tells the caller whether a rebind is needed, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsSetAudio((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmCanRelease((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmIsSetUser((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmIsSetPhoto((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmIsSetDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmIsSetVideo((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField.set reports changes with BR._all, so only that id marks the audio bit and
     * returns true. Any other property id is ignored.
     */
    private boolean onChangeVmIsSetAudio(androidx.databinding.ObservableField<java.lang.Boolean> VmIsSetAudio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanRelease(androidx.databinding.ObservableField<java.lang.Boolean> VmCanRelease, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsSetUser(androidx.databinding.ObservableField<java.lang.Boolean> VmIsSetUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsSetPhoto(androidx.databinding.ObservableField<java.lang.Boolean> VmIsSetPhoto, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsSetDate(androidx.databinding.ObservableField<java.lang.String> VmIsSetDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsSetVideo(androidx.databinding.ObservableField<java.lang.Boolean> VmIsSetVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it computes values, but only for groups whose mask matches the
     * dirty bits. Then it pushes those values into the views under the same masks, so a view is
     * never set from a local that was left at its default.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits under the lock. A change that arrives while the views
        // are being set then adds fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mVm once, so every group in this pass uses the same instance even if setVm runs at
        // the same moment.
        com.jalsaren.homelibrary.remind.ui.RemindCreateViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsSetAudio = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmCanRelease = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsSetUser = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsSetPhoto = null;
        androidx.databinding.ObservableField<java.lang.String> vmIsSetDate = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsSetVideo = null;
        java.lang.Boolean vmIsSetAudioGet = null;
        java.lang.Boolean vmCanReleaseGet = null;
        java.lang.Boolean vmIsSetUserGet = null;
        java.lang.Boolean vmIsSetPhotoGet = null;
        java.lang.Boolean vmIsSetVideoGet = null;
        boolean safeUnboxVmIsSetAudioGet = false;
        boolean safeUnboxVmCanReleaseGet = false;
        boolean safeUnboxVmIsSetUserGet = false;
        boolean safeUnboxVmIsSetPhotoGet = false;
        boolean safeUnboxVmIsSetVideoGet = false;
        boolean vmIsSetDateGetNotEmpty = false;
        int remindCreateAudioAndroidDrawableIcRemindAudioSelectedRemindCreateAudioAndroidDrawableIcRemindAudioNormal = 0;
        int remindCreateSendAndroidDrawableIcRemindSendSelectedRemindCreateSendAndroidDrawableIcRemindSendNormal = 0;
        int colorRemindTextColorSelectedColorRemindTextColorNormalVmIsSetUser = 0;
        int remindCreateUserAndroidDrawableIcRemindUserSelectedRemindCreateUserAndroidDrawableIcRemindUserNormalVmIsSetUser = 0;
        int remindCreatePhotoAndroidDrawableIcRemindPhotoSelectedRemindCreatePhotoAndroidDrawableIcRemindPhotoNormal = 0;
        int colorRemindTextColorSelectedColorRemindTextColorNormalVmIsSetPhoto = 0;
        java.lang.String vmDate1 = null;
        int vmIsSetDateVISIBLEVISIBLEGONE = 0;
        int remindCreateDateAndroidDrawableIcRemindDateSelectedRemindCreateDateAndroidDrawableIcRemindDateNormal = 0;
        int colorTipRedColorRemindTextColorNormalVmIsSetDate = 0;
        int remindCreateVideoAndroidDrawableIcRemindVideoSelectedRemindCreateVideoAndroidDrawableIcRemindVideoNormal = 0;
        int colorRemindTextColorSelectedColorRemindTextColorNormalVmIsSetVideo = 0;

        // 0xff covers bits 0 to 7, which is every change source, so this outer test is false only
        // when nothing at all is pending.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 is 0x80, 0x40 and 0x1. For example, if only isSetUser changed, the dirty
            // bits are 0x4; 0x4 & 0xc1 is 0, so this block is skipped, while 0x4 & 0xc4 is
            // nonzero, so only the user block runs.
            if ((dirtyFlags & 0xc1L) != 0) {

                // If vm is null the field stays null, the registration below is cleared, safeUnbox
                // turns the null Boolean into false, and the normal drawable is chosen.
                if (vm != null) {
                    // read vm.isSetAudio
                    vmIsSetAudio = vm.isSetAudio();
                }
                // Ties slot 0 to the current field instance so that its later changes come back
                // through onFieldChange as localFieldId 0 and set bit 0x1.
                updateRegistration(0, vmIsSetAudio);

                if (vmIsSetAudio != null) {
                    // read vm.isSetAudio.get()
                    vmIsSetAudioGet = vmIsSetAudio.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isSetAudio.get())
                safeUnboxVmIsSetAudioGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsSetAudioGet);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(safeUnboxVmIsSetAudioGet) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isSetAudio.get()) ? @drawable/ic_remind_audio_selected : @drawable/ic_remind_audio_normal
                remindCreateAudioAndroidDrawableIcRemindAudioSelectedRemindCreateAudioAndroidDrawableIcRemindAudioNormal = ((safeUnboxVmIsSetAudioGet) ? (R.drawable.ic_remind_audio_selected) : (R.drawable.ic_remind_audio_normal));
            }
            // Send icon: with a true canRelease the selected drawable is chosen, and with false or
            // null the normal one. Send has an icon only and no text colour.
            if ((dirtyFlags & 0xc2L) != 0) {

                if (vm != null) {
                    // read vm.canRelease
                    vmCanRelease = vm.getCanRelease();
                }
                updateRegistration(1, vmCanRelease);

                if (vmCanRelease != null) {
                    // read vm.canRelease.get()
                    vmCanReleaseGet = vmCanRelease.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canRelease.get())
                safeUnboxVmCanReleaseGet = androidx.databinding.ViewDataBinding.safeUnbox(vmCanReleaseGet);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(safeUnboxVmCanReleaseGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canRelease.get()) ? @drawable/ic_remind_send_selected : @drawable/ic_remind_send_normal
                remindCreateSendAndroidDrawableIcRemindSendSelectedRemindCreateSendAndroidDrawableIcRemindSendNormal = ((safeUnboxVmCanReleaseGet) ? (R.drawable.ic_remind_send_selected) : (R.drawable.ic_remind_send_normal));
            }
            // The user flag drives two outputs from one read, the label colour for mboundView3 and
            // the icon for remindCreateUser.
            if ((dirtyFlags & 0xc4L) != 0) {

                if (vm != null) {
                    // read vm.isSetUser
                    vmIsSetUser = vm.isSetUser();
                }
                updateRegistration(2, vmIsSetUser);

                if (vmIsSetUser != null) {
                    // read vm.isSetUser.get()
                    vmIsSetUserGet = vmIsSetUser.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isSetUser.get())
                safeUnboxVmIsSetUserGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsSetUserGet);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(safeUnboxVmIsSetUserGet) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isSetUser.get()) ? @color/remind_text_color_selected : @color/remind_text_color_normal
                colorRemindTextColorSelectedColorRemindTextColorNormalVmIsSetUser = ((safeUnboxVmIsSetUserGet) ? (R.color.remind_text_color_selected) : (R.color.remind_text_color_normal));
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isSetUser.get()) ? @drawable/ic_remind_user_selected : @drawable/ic_remind_user_normal
                remindCreateUserAndroidDrawableIcRemindUserSelectedRemindCreateUserAndroidDrawableIcRemindUserNormalVmIsSetUser = ((safeUnboxVmIsSetUserGet) ? (R.drawable.ic_remind_user_selected) : (R.drawable.ic_remind_user_normal));
            }
            // Photo mirrors the user group: one flag, read under slot 3, picks both the icon and
            // the label colour for mboundView8.
            if ((dirtyFlags & 0xc8L) != 0) {

                if (vm != null) {
                    // read vm.isSetPhoto
                    vmIsSetPhoto = vm.isSetPhoto();
                }
                updateRegistration(3, vmIsSetPhoto);

                if (vmIsSetPhoto != null) {
                    // read vm.isSetPhoto.get()
                    vmIsSetPhotoGet = vmIsSetPhoto.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isSetPhoto.get())
                safeUnboxVmIsSetPhotoGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsSetPhotoGet);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(safeUnboxVmIsSetPhotoGet) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isSetPhoto.get()) ? @drawable/ic_remind_photo_selected : @drawable/ic_remind_photo_normal
                remindCreatePhotoAndroidDrawableIcRemindPhotoSelectedRemindCreatePhotoAndroidDrawableIcRemindPhotoNormal = ((safeUnboxVmIsSetPhotoGet) ? (R.drawable.ic_remind_photo_selected) : (R.drawable.ic_remind_photo_normal));
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isSetPhoto.get()) ? @color/remind_text_color_selected : @color/remind_text_color_normal
                colorRemindTextColorSelectedColorRemindTextColorNormalVmIsSetPhoto = ((safeUnboxVmIsSetPhotoGet) ? (R.color.remind_text_color_selected) : (R.color.remind_text_color_normal));
            }
            // Date is held as a String, not a Boolean. The value read here is also shown as the
            // date text, and one test on it picks the text's visibility, the icon, and a red or
            // normal colour for the label.
            if ((dirtyFlags & 0xd0L) != 0) {

                if (vm != null) {
                    // read vm.isSetDate
                    vmIsSetDate = vm.isSetDate();
                }
                // Slot 4 must hold the String field. onFieldChange casts slot 4 to
                // ObservableField<String>, so any other type there fails at that cast.
                updateRegistration(4, vmIsSetDate);

                if (vmIsSetDate != null) {
                    // read vm.isSetDate.get()
                    vmDate1 = vmIsSetDate.get();
                }


                // read vm.isSetDate.get() != "" (reference comparison)
                vmIsSetDateGetNotEmpty = vmDate1 != "";
                if((dirtyFlags & 0xd0L) != 0) {
                    if(vmIsSetDateGetNotEmpty) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                    }
                }


                // read vm.isSetDate.get() != "" ? View.VISIBLE : View.GONE
                vmIsSetDateVISIBLEVISIBLEGONE = ((vmIsSetDateGetNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read vm.isSetDate.get() != "" ? @drawable/ic_remind_date_selected : @drawable/ic_remind_date_normal
                remindCreateDateAndroidDrawableIcRemindDateSelectedRemindCreateDateAndroidDrawableIcRemindDateNormal = ((vmIsSetDateGetNotEmpty) ? (R.drawable.ic_remind_date_selected) : (R.drawable.ic_remind_date_normal));
                // read vm.isSetDate.get() != "" ? @color/tip_red_color : @color/remind_text_color_normal
                colorTipRedColorRemindTextColorNormalVmIsSetDate = ((vmIsSetDateGetNotEmpty) ? (R.color.tip_red_color) : (R.color.remind_text_color_normal));
            }
            // Mask 0xe0 is 0x80, 0x40 and 0x20. Video picks the icon for remindCreateVideo and the
            // label colour for mboundView10.
            if ((dirtyFlags & 0xe0L) != 0) {

                if (vm != null) {
                    // read vm.isSetVideo
                    vmIsSetVideo = vm.isSetVideo();
                }
                updateRegistration(5, vmIsSetVideo);

                if (vmIsSetVideo != null) {
                    // read vm.isSetVideo.get()
                    vmIsSetVideoGet = vmIsSetVideo.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isSetVideo.get())
                safeUnboxVmIsSetVideoGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsSetVideoGet);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(safeUnboxVmIsSetVideoGet) {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x400L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isSetVideo.get()) ? @drawable/ic_remind_video_selected : @drawable/ic_remind_video_normal
                remindCreateVideoAndroidDrawableIcRemindVideoSelectedRemindCreateVideoAndroidDrawableIcRemindVideoNormal = ((safeUnboxVmIsSetVideoGet) ? (R.drawable.ic_remind_video_selected) : (R.drawable.ic_remind_video_normal));
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isSetVideo.get()) ? @color/remind_text_color_selected : @color/remind_text_color_normal
                colorRemindTextColorSelectedColorRemindTextColorNormalVmIsSetVideo = ((safeUnboxVmIsSetVideoGet) ? (R.color.remind_text_color_selected) : (R.color.remind_text_color_normal));
            }
        }
        // The apply phase runs in a different order from the compute phase. That is harmless,
        // because each group writes only its own views and uses only the locals its matching block
        // has already filled.
        if ((dirtyFlags & 0xe0L) != 0) {

            com.jalsaren.homelibrary.util.MyDataBindingAdapterKt.changeTextColor(this.mboundView10, colorRemindTextColorSelectedColorRemindTextColorNormalVmIsSetVideo);
            com.jalsaren.homelibrary.util.MyDataBindingAdapterKt.changeImage(this.remindCreateVideo, remindCreateVideoAndroidDrawableIcRemindVideoSelectedRemindCreateVideoAndroidDrawableIcRemindVideoNormal);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.jalsaren.homelibrary.util.MyDataBindingAdapterKt.changeTextColor(this.mboundView3, colorRemindTextColorSelectedColorRemindTextColorNormalVmIsSetUser);
            com.jalsaren.homelibrary.util.MyDataBindingAdapterKt.changeImage(this.remindCreateUser, remindCreateUserAndroidDrawableIcRemindUserSelectedRemindCreateUserAndroidDrawableIcRemindUserNormalVmIsSetUser);
        }
        // vmDate1 is passed to setText even when it is null, and the same pass sets visibility
        // from the value computed above. The label colour goes to mboundView6, which is a
        // different view from the date text in mboundView5.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmDate1);
            this.mboundView5.setVisibility(vmIsSetDateVISIBLEVISIBLEGONE);
            com.jalsaren.homelibrary.util.MyDataBindingAdapterKt.changeTextColor(this.mboundView6, colorTipRedColorRemindTextColorNormalVmIsSetDate);
            com.jalsaren.homelibrary.util.MyDataBindingAdapterKt.changeImage(this.remindCreateDate, remindCreateDateAndroidDrawableIcRemindDateSelectedRemindCreateDateAndroidDrawableIcRemindDateNormal);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.jalsaren.homelibrary.util.MyDataBindingAdapterKt.changeTextColor(this.mboundView8, colorRemindTextColorSelectedColorRemindTextColorNormalVmIsSetPhoto);
            com.jalsaren.homelibrary.util.MyDataBindingAdapterKt.changeImage(this.remindCreatePhoto, remindCreatePhotoAndroidDrawableIcRemindPhotoSelectedRemindCreatePhotoAndroidDrawableIcRemindPhotoNormal);
        }
        // Audio updates only its icon. No text view gets a colour from isSetAudio.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.jalsaren.homelibrary.util.MyDataBindingAdapterKt.changeImage(this.remindCreateAudio, remindCreateAudioAndroidDrawableIcRemindAudioSelectedRemindCreateAudioAndroidDrawableIcRemindAudioNormal);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.jalsaren.homelibrary.util.MyDataBindingAdapterKt.changeImage(this.remindCreateSend, remindCreateSendAndroidDrawableIcRemindSendSelectedRemindCreateSendAndroidDrawableIcRemindSendNormal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
