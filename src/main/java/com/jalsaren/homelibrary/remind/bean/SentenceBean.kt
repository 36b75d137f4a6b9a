/*
 * Holds one sentence text and its integer weight, parcelled by hand: writeToParcel writes the
 * string and then the int, and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package com.jalsaren.homelibrary.remind.bean

import android.os.Parcel
import android.os.Parcelable

data class SentenceBean(
    var sentence_body: String,
    var weight: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SentenceBean> {
        override fun createFromParcel(parcel: Parcel): SentenceBean {
            return SentenceBean(parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SentenceBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sentence_body)
        parcel.writeInt(weight)
    }

    override fun describeContents(): Int {
        return 0
    }
}
