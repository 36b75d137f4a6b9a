/*
 * Holds a response code, message, timestamp and list of recommendation items, and flattens them
 * into an Android Parcel and back. The writer and the reader must handle the fields in the same
 * order.
 */
package com.jalsaren.homelibrary.bean

import android.os.Parcel
import android.os.Parcelable

data class LibraryRecommendBean(
    var code:Int,
    var message:String,
    var timestamp:String,
var response:ArrayList<LibraryRecommendItem>
):Parcelable{

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LibraryRecommendBean> = object : Parcelable.Creator<LibraryRecommendBean> {
            override fun createFromParcel(parcel: Parcel): LibraryRecommendBean {
                // Reads in exactly the order writeToParcel writes. A mismatch would shift every
                // later value. The !! throws if a string in the parcel is null.
                return LibraryRecommendBean(
                     parcel.readInt(),
                     parcel.readString()!!,
                     parcel.readString()!!,
                    ArrayList<LibraryRecommendItem>().apply {
                        val n= parcel.readInt()
                        repeat(n){
                            add(LibraryRecommendItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                    )
            }

            override fun newArray(size: Int): Array<LibraryRecommendBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt( code)

        parcel.writeString(message)
        parcel.writeString( timestamp)
        // The count comes first so the reader knows how many item blocks follow. For example, 2 is
        // followed by two inline item blocks.
        parcel.writeInt(response.size)
        response.forEach {
            it.writeToParcel(parcel, 0)
        }

    }

}
