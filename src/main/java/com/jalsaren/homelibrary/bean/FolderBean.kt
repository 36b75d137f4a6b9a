/*
 * Holds one folder record made of three ints and four strings, and lets it be passed in a Parcel.
 * writeToParcel writes the ints and then the strings in property order, and CREATOR reads them
 * back in the same order.
 */
package com.jalsaren.homelibrary.bean

import android.os.Parcel
import android.os.Parcelable

data class FolderBean(
    var id: Int=0,
    var user_id: Int=0,
    var position: Int=0,
    var fold_name: String="",
    var count: String="",
    var created_at: String="",
    var updated_at: String=""
):Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(user_id)
        parcel.writeInt(position)
        parcel.writeString(fold_name)
        parcel.writeString(count)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FolderBean> {
        override fun createFromParcel(parcel: Parcel): FolderBean {
            // The three readInt calls fill id, user_id and position, then the strings fill the
            // rest; count travels as a String.
            return FolderBean(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FolderBean?> {
            return arrayOfNulls(size)
        }
    }
}
