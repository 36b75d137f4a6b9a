/*
 * Describes one recommendation catalog with text fields and two nested lists, and copies it
 * through an Android Parcel. writeToParcel writes an int, eight strings, then each list as a count
 * followed by its elements. CREATOR reads them back in that same order. The defaults let an item
 * be built with no arguments: id -1, empty strings and empty lists.
 */
package com.jalsaren.homelibrary.bean

import android.os.Parcel
import android.os.Parcelable

data class LibraryRecommendItem(
    var id: Int = -1,
    var catalog_name: String = "",
    var catalog_type: String = "",
    var catalog_status: String = "",
    var created_at: String = "",
    var updated_at: String = "",
    var book_list_desc: String = "",
    var book_list_title: String = "",
    var img: String = "",
    var recommendBookList: ArrayList<BookListBean> = arrayListOf(),
    var books: ArrayList<BookBean> = arrayListOf()
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LibraryRecommendItem> = object : Parcelable.Creator<LibraryRecommendItem> {
            override fun createFromParcel(parcel: Parcel): LibraryRecommendItem {
                // The order of arguments must match the order of writes in writeToParcel. Swapping
                // two strings here would quietly swap their values, and an extra read would
                // misalign both lists.
                return LibraryRecommendItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,

                    ArrayList<BookListBean>().apply {
                        // Reads the count written before the elements, then parses that many
                        // BookListBean blocks in turn. A count of 0 leaves the list empty.
                        val m= parcel.readInt()
                        repeat(m){
                            add(BookListBean.CREATOR.createFromParcel(parcel))
                        }
                    },
                ArrayList<BookBean>().apply {
                    val n= parcel.readInt()
                    repeat(n){
                        add(BookBean.CREATOR.createFromParcel(parcel))
                    }
                }


                )
            }

            override fun newArray(size: Int): Array<LibraryRecommendItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt( id)
        parcel.writeString(catalog_name)
        parcel.writeString(catalog_type)
        parcel.writeString(catalog_status)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        parcel.writeString(book_list_desc)
        parcel.writeString(book_list_title)
        parcel.writeString(img)

        // The count goes before the elements so CREATOR knows where recommendBookList ends and
        // where the books count begins. Each element writes itself inline with flags 0.
        parcel.writeInt(recommendBookList.size)
        recommendBookList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(books.size)
        books.forEach {
            it.writeToParcel(parcel, 0)
        }


    }
}
