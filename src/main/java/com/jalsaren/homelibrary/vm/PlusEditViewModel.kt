/*
 * Holds data-binding visibility flags and a repeat-option selection for a plus-edit form, as a
 * ViewModel. Setting showType and then calling hideViewByType toggles which form sections are
 * visible, and changeRepeatSelect records both the current and previous repeat choice.
 */
package com.jalsaren.homelibrary.vm

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PlusEditViewModel : ViewModel() {


    val isHasPic: ObservableField<Boolean> = ObservableField(false)
    val isHasVideo: ObservableField<Boolean> = ObservableField(false)
    val isRecyclerShow: ObservableField<Boolean> = ObservableField(false)
    val isHasRecord: ObservableField<Boolean> = ObservableField(false)


    /**
     * Range, repeat, time, switch and alarm sections start visible and the rest start hidden, so a
     * screen that matches no branch below keeps these defaults.
     */
    val isRangeShow: ObservableField<Boolean> = ObservableField(true)
    val isRepeatShow: ObservableField<Boolean> = ObservableField(true)
    val isTimeShow: ObservableField<Boolean> = ObservableField(true)
    val isSwitchShow: ObservableField<Boolean> = ObservableField(true)
    val isTopicShow: ObservableField<Boolean> = ObservableField(false)
    val isRemindShow: ObservableField<Boolean> = ObservableField(false)
    val isAlarmShow: ObservableField<Boolean> = ObservableField(true)
    val isBookShow: ObservableField<Boolean> = ObservableField(false)
    val isDynamicShow: ObservableField<Boolean> = ObservableField(false)



    /**
     * Previous repeat position, written only by changeRepeatSelect; it starts at 0 while the
     * current position starts at 1.
     */
    var repeatSelectedLastPosition = 0

    var repeatSelectedPosition = MutableLiveData(1)

    fun changeRepeatSelect(select:Int){
        // From the initial state, changeRepeatSelect(3) leaves last at 1 and current at 3.
        repeatSelectedLastPosition =repeatSelectedPosition.value!!
        repeatSelectedPosition.value = select
    }

    val rangeType:ObservableInt = ObservableInt(0)

    /**
     * Set this before calling hideViewByType; an empty or unmatched value leaves every flag
     * unchanged.
     */
    var showType : String = ""


    // Shows or hides the form sections depending on which edit screen is open.
    public fun hideViewByType(){
        // Each branch sets only some flags, so others keep earlier values: courtyard then camera
        // leaves isTopicShow true.
        when(showType){
            "activity_plus_edit_remind" -> {
                isTimeShow.set(true)
                isAlarmShow.set(true)
                isRepeatShow.set(true)
            }
            "activity_plus_edit_record" -> {
                isTimeShow.set(false)
                isAlarmShow.set(false)
                isRepeatShow.set(false)
            }
            "activity_plus_edit_camera" ->{
                isTimeShow.set(false)
                isAlarmShow.set(false)
                isRepeatShow.set(false)
                isSwitchShow.set(true)
                isRangeShow.set(true)
                isRemindShow.set(true)
                isHasPic.set(false)
            }
            "activity_plus_edit_courtyard" ->{
                isTopicShow.set(true)
                isTimeShow.set(false)
                isAlarmShow.set(false)
                isRepeatShow.set(false)
                isRangeShow.set(false)
                isSwitchShow.set(false)
            }
        }
    }

}
