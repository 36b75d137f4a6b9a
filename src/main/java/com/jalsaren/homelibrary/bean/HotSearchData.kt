/*
 * Holds a response whose payload is a list of strings, and lets it be passed in a Parcel by
 * writing a length prefix before the items. createFromParcel reads code, message, timestamp, the
 * count, then the strings.
 */
package com.jalsaren.homelibrary.bean

import android.os.Parcel
import android.os.Parcelable

data class HotSearchData(
    var code: Int,
    var message: String,
    var timestamp: String,
    var response: ArrayList<String>
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeString(timestamp)
        // The size goes before the items so the reader knows how many to read, e.g. ["a","b"] is
        // written as 2, "a", "b".
        parcel.writeInt(response.size)
        response.forEach {
            parcel.writeString(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotSearchData> {
        override fun createFromParcel(parcel: Parcel): HotSearchData {
            val code = parcel.readInt()
            val message = parcel.readString()!!
            val timestamp = parcel.readString()!!
            val length = parcel.readInt()
            val strings = ArrayList<String>(length)
            // Counts down from the read length, reading one string per step, so a length of 0
            // gives an empty list.
            var len = length
            while (len!=0){
                len--
                strings.add(parcel.readString()!!)
            }
            return HotSearchData(code, message, timestamp, strings)
        }

        override fun newArray(size: Int): Array<HotSearchData?> {
            return arrayOfNulls(size)
        }
    }
}
