/*
 * Holds one book record and carries it between Android components as a Parcelable. Every property
 * has a default, so a BookBean can be built empty or partially filled. writeToParcel flattens the
 * fields, and the nested Creator rebuilds them by reading in the same sequence. CREATOR exposes
 * that Creator where the platform expects it.
 */
package com.jalsaren.homelibrary.bean

import android.os.Parcel
import android.os.Parcelable

data class BookBean(
        var authorname: String = "",
        var book_recommend_desc: String = "",
        var book_recommend_title: String = "",
        var booklistid: Int = 0,
        var catalogid: String = "",
        var catalogname: String = "",
        var cntindex: String = "",
        var cntname: String = "",
        var created_at: String = "",
        var icon_file: String = "",
        var id: Int = 0,
        var cnttype: Int = 0,
        var shelf_id: Int = 0,
        var shortdesc: String = "",
        var updated_at: String = ""
) : Parcelable {

    /**
     * Writes the fields in declaration order, with ints and strings interleaved. createFromParcel
     * must read them back in exactly this order, because a Parcel has no field names. Inserting,
     * removing or reordering one write without the matching read shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authorname)
        parcel.writeString(book_recommend_desc)
        parcel.writeString(book_recommend_title)
        parcel.writeInt(booklistid)
        parcel.writeString(catalogid)
        parcel.writeString(catalogname)
        parcel.writeString(cntindex)
        parcel.writeString(cntname)
        parcel.writeString(created_at)
        parcel.writeString(icon_file)
        parcel.writeInt(id)
        parcel.writeInt(cnttype)
        parcel.writeInt(shelf_id)
        parcel.writeString(shortdesc)
        parcel.writeString(updated_at)
    }

    /**
     * Returns 0 because the record holds only strings and ints, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BookBean> {
        /**
         * Reads positionally, matching writeToParcel one to one. The `!!` throws
         * NullPointerException if a null string is met, which a round trip of these non-null
         * properties does not produce.
         */
        override fun createFromParcel(parcel: Parcel): BookBean {
            return BookBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BookBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookBean> = Creator()
    }
}
