/*
 * Holds one favourited article record whose eight string fields default to empty, and lets it be
 * passed in an Android Parcel. writeToParcel writes the strings in declaration order and CREATOR
 * reads them back in that same order, so any field change needs matching edits in both methods.
 */
package com.jalsaren.homelibrary.bean

import android.os.Parcel
import android.os.Parcelable

data class FavBean(var created_at:String="",
                   var fav_comment:String="",
                   var article_body:String="",
                   var article_title:String="",
                   var article_author:String="",
                   var article_img:String="",
                   var article_voice:String="",
                   var article_video:String=""
):Parcelable

{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(created_at)
        parcel.writeString(fav_comment)
        parcel.writeString(article_body)
        parcel.writeString(article_title)
        parcel.writeString(article_author)
        parcel.writeString(article_img)
        parcel.writeString(article_voice)
        parcel.writeString(article_video)
    }

    // Returns 0 because none of the written values is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavBean> {
        override fun createFromParcel(parcel: Parcel): FavBean {
            // Reads are positional: the eight strings come back in the order written and map onto
            // the constructor parameters. Every property is a non-null String, so a parcel made by
            // writeToParcel satisfies each non-null assertion.
            return FavBean(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FavBean?> {
            return arrayOfNulls(size)
        }
    }

}
