/*
 * Holds one book list entry and passes it through a Parcel for Android components. It pairs a
 * hand-written writeToParcel with a nested Creator that reads the values back in the same order.
 * Unlike BookBean, no property has a default, so every value must be supplied.
 */
package com.jalsaren.homelibrary.bean

import android.os.Parcel
import android.os.Parcelable

data class BookListBean(
        var book_count: Int,
        var book_list_desc: String,
        var book_list_title: String,
        var img: String,
        var catalogid: Int,
        var created_at: String,
        var id: Int,
        var updated_at: String
) : Parcelable {

    /**
     * The write order must stay in step with the constructor argument order used in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(book_count)
        parcel.writeString(book_list_desc)
        parcel.writeString(book_list_title)
        parcel.writeString(img)
        parcel.writeInt(catalogid)
        parcel.writeString(created_at)
        parcel.writeInt(id)
        parcel.writeString(updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BookListBean> {
        override fun createFromParcel(parcel: Parcel): BookListBean {
            // Passes all eight values positionally, in write order, to the constructor.
            return BookListBean(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BookListBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookListBean> = Creator()
    }

}
