/*
 * Holds three string lists and makes them Parcelable so they can be passed through an Android
 * Parcel. writeToParcel writes each list as its size and then its entries, in the order phone,
 * name, id. Creator.createFromParcel reads them back in that same order, so both sides must stay
 * in step or the values are misread.
 */
package com.jalsaren.homelibrary.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class FamilySelectData(var phoneList:ArrayList<String> = ArrayList(),
                            var nameList:ArrayList<String> = ArrayList(),
                            var idList:ArrayList<String> = ArrayList()
):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilySelectData> = Creator()
    }

    class Creator : Parcelable.Creator<FamilySelectData> {
        // Each list is read as its size followed by its entries, which may be null
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FamilySelectData {
            return FamilySelectData(
                parcel.readInt().let {
                    // The size read just before presizes the list; a size of zero gives an empty
                    // list.
                    val list = ArrayList<String?>(it)
                    for (i in 0 until it) {
                        list.add(parcel.readString())
                    }
                    // The cast is unchecked at runtime, so any null read here stays inside a list
                    // typed as non-null.
                    list as ArrayList<String>
                },
                parcel.readInt().let{
                    val list = ArrayList<String?>(it)
                    for(i in 0 until it){
                        list.add(parcel.readString())
                    }
                    list as ArrayList<String>
                },
                parcel.readInt().let{
                    val list = ArrayList<String?>(it)
                    for(i in 0 until it){
                        list.add(parcel.readString())
                    }
                    list as ArrayList<String>
                },
            )
        }

        override fun newArray(size: Int): Array<FamilySelectData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(phoneList.size)
            phoneList.forEach {
                writeString(it)
            }
            writeInt(nameList.size)
            nameList.forEach {
                writeString(it)
            }
            writeInt(idList.size)
            idList.forEach {
                writeString(it)
            }
        }
    }

    /**
     * Zero means the parcelled content holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
