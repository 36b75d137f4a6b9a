/*
 * Holds one article's text, media, icon, date and author as strings and makes them Parcelable, so
 * an instance can be written to a Parcel and rebuilt field by field in the same order.
 */
package com.jalsaren.homelibrary.bean

import android.os.Parcel
import android.os.Parcelable

data class ArticleBean(
        var article_title: String = "",
        var article_body: String = "",
        var article_voice: String = "",
        var article_video: String = "",
        var article_icon: String = "",
        var created_at: String = "",
        var article_author: String = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all seven fields in constructor order; createFromParcel reads them back by position,
     * so changing the order on either side puts values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(article_title)
        parcel.writeString(article_body)
        parcel.writeString(article_voice)
        parcel.writeString(article_video)
        parcel.writeString(article_icon)
        parcel.writeString(created_at)
        parcel.writeString(article_author)
    }

    companion object CREATOR : Parcelable.Creator<ArticleBean> {
        override fun createFromParcel(parcel: Parcel): ArticleBean {
            // Reads the strings in the order writeToParcel wrote them, which matches the
            // constructor's parameter order.
            return ArticleBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ArticleBean?> {
            return arrayOfNulls(size)
        }
    }

}
