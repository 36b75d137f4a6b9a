/*
 * Writes the calendar item list to a Parcel as a count followed by each item, and rebuilds it by
 * reading that many items back in the same order through CalendarItemBean.CREATOR.
 */
package com.jalsaren.homelibrary.bean

import android.os.Parcel
import android.os.Parcelable

data class CalAllDataCache(var allList : MutableList<CalendarItemBean>) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The count comes first so createFromParcel knows how many items to read.
		parcel.writeInt(allList.size)
		for (bean in allList){
			bean.writeToParcel(parcel, 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<CalAllDataCache> {
		override fun createFromParcel(parcel: Parcel): CalAllDataCache {
			var size = parcel.readInt()
			val arrayList = ArrayList<CalendarItemBean>(size)
			// Counts down from the stored size, so a zero size yields an empty list.
			while (size != 0){
				val createFromParcel = CalendarItemBean.CREATOR.createFromParcel(parcel)
				arrayList.add(createFromParcel)
				size--
			}
			return CalAllDataCache(arrayList)
		}

		override fun newArray(size: Int): Array<CalAllDataCache?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<CalAllDataCache> = Creator()
	}
}
