/*
 * Carries year, day, month and current as four ints through a Parcel: writeToParcel flattens them
 * and the nested Creator rebuilds a SelectCalendar from them.
 */
package com.jalsaren.homelibrary.bean

import android.os.Parcel
import android.os.Parcelable

data class SelectCalendar(var year:Int = -1, var day:Int = -1,var month:Int = -1,var current: Int = -1):Parcelable{


    override fun describeContents() =  0


    class Creator : Parcelable.Creator<SelectCalendar> {
        /**
         * Reads in the exact order writeToParcel wrote them, with day before month; changing the
         * order on only one side would silently swap field values.
         */
        override fun createFromParcel(parcel: Parcel): SelectCalendar {
            var year = parcel.readInt()
            var day = parcel.readInt()
            var month = parcel.readInt()
            var current = parcel.readInt()
            var selectCalendar = SelectCalendar(year,day,month,current)
            return selectCalendar
        }

        override fun newArray(size: Int) = arrayOfNulls<SelectCalendar>(size)
    }

    companion object{
         @JvmField
         val CREATOR = Creator()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(year)
        parcel.writeInt(day)
        parcel.writeInt(month)
        parcel.writeInt(current)
    }

}
