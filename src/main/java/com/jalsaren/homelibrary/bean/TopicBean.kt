/*
 * Holds one topic record, with a default for every field, and lets Android pass it between
 * components as a Parcel. The field order used by writeToParcel must match the order used by
 * Creator.createFromParcel.
 */
package com.jalsaren.homelibrary.bean

import android.os.Parcel
import android.os.Parcelable

data class TopicBean(
    var id: Int = -1,
    var topic_name: String = "",
    var status: Int = 0,
    var created_at: String = "",
    var updated_at: String = "",
    var topic_second_name: String = "",
    var img_link: String = "",
    var color: String = "",
    var isHot: Boolean = false,
    var is_following: Boolean = false,
    var articles_count: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicBean> = Creator()
    }

    class Creator : Parcelable.Creator<TopicBean> {
        /**
         * Reads in exactly the order writeToParcel writes, so adding or reordering a field means
         * changing both.
         */
        override fun createFromParcel(parcel: Parcel): TopicBean = TopicBean(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<TopicBean?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(topic_name)
        parcel.writeInt(status)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        parcel.writeString(topic_second_name)
        parcel.writeString(img_link)
        parcel.writeString(color)
        // Booleans travel as ints: a true isHot writes 1, which reads back as 1 != 0, so true.
        parcel.writeInt(if (isHot) 1 else 0)
        parcel.writeInt(if (is_following) 1 else 0)
        parcel.writeString(articles_count)
    }

    override fun describeContents(): Int = 0
}
