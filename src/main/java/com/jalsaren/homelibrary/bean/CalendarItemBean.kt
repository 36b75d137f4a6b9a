/*
 * A mutable record for one calendar item that can be passed between Android components as a
 * Parcelable. The secondary constructor reads values back in exactly the order writeToParcel
 * writes them, so adding, removing or reordering a field means changing both in step. Nested
 * ArticleBean and FavBean values are written inline and rebuilt through their own CREATOR. The URL
 * list is stored as a count followed by that many entries. The companion CREATOR is what the
 * Android framework calls to rebuild instances and arrays of them.
 */
package com.jalsaren.homelibrary.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so the no-argument form gives empty strings, zero counts, fresh
 * nested beans and a fixed non-empty fold_name label.
 */
data class CalendarItemBean(
    var article_body: String = "",
    var article_img: String = "",
    var article_title: String = "",
    var article_type: String = "",
    var avatar_img: String = "",
    var authorname: String = "",
    var shortdesc: String = "",
    var favorite_title: String = "",
    var favorite_img: String = "",
    var icon_file: String = "",
    var favorite_link: String = "",
    var fav_link: String = "",
    var cntname: String = "",
    var book_thumb: String = "",
    var article_voice: String = "",
    var article_video: String = "",
    var article_icon: String = "",
    var article_color: String = "",
    var fav_comment: String = "",
    var remind_time: String = "",
    var article: ArticleBean = ArticleBean(),
    var comment_count: Int = 0,
    var target_article_id: Int = 0,
    var duration: Int = 0,
    var created_at: String = "",
    var id: Int = 0,
    var is_sync_alarm: String = "",
    var is_sync_calendar: String = "",
    var article_id: String = "",
    var nickname: String = "",
    var relation_name: String = "",
    var send_interval: String = "",
    var send_to_who: String = "",
    var sex: String = "",
    var updated_at: String = "",
    var share_info: String = "",
    var user_id: String = "",
    var cntindex: String = "",
    var urlList: List<UrlData> = arrayListOf<UrlData>(),
    var hasImg: String = "",
    var tag: String = "",
    var zan_count: Int = 0,
    var zan_status: String = "",
    var count: String = "",
    var countDays: String = "",
    var is_camera: String = "",
    var countDaysText: String = "",
    var fav: FavBean = FavBean(),
    var fold_name: String = "全部"
) : Parcelable {
    // Each read must line up with the matching write; one read out of place shifts every later
    // value. Because every string property is non-null, writeToParcel never writes a null string,
    // and the !! only fails on a parcel that was not written by this class.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        ArticleBean.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        // size-prefixed list, one parcelable per entry
        parcel.readInt().let { size ->
            ArrayList<UrlData>(size).apply {
                // With a stored count of 2, exactly two entries are read into a list pre-sized to
                // 2; a count of 0 gives an empty list. This class's class loader is used to
                // resolve the UrlData type that was recorded with each entry.
                repeat(size) {
                    add(parcel.readParcelable<UrlData>(CalendarItemBean::class.java.classLoader)!!)
                }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        FavBean.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    )

    // The write order here is the wire format, and it has to match the argument order of the
    // Parcel constructor exactly.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(article_body)
        parcel.writeString(article_img)
        parcel.writeString(article_title)
        parcel.writeString(article_type)
        parcel.writeString(avatar_img)
        parcel.writeString(authorname)
        parcel.writeString(shortdesc)
        parcel.writeString(favorite_title)
        parcel.writeString(favorite_img)
        parcel.writeString(icon_file)
        parcel.writeString(favorite_link)
        parcel.writeString(fav_link)
        parcel.writeString(cntname)
        parcel.writeString(book_thumb)
        parcel.writeString(article_voice)
        parcel.writeString(article_video)
        parcel.writeString(article_icon)
        parcel.writeString(article_color)
        parcel.writeString(fav_comment)
        parcel.writeString(remind_time)
        // nested beans are written inline, without a class name
        article.writeToParcel(parcel, 0)
        // These three ints are read back by the three readInt calls that follow the ArticleBean in
        // the constructor.
        parcel.writeInt(comment_count)
        parcel.writeInt(target_article_id)
        parcel.writeInt(duration)
        parcel.writeString(created_at)
        parcel.writeInt(id)
        parcel.writeString(is_sync_alarm)
        parcel.writeString(is_sync_calendar)
        parcel.writeString(article_id)
        parcel.writeString(nickname)
        parcel.writeString(relation_name)
        parcel.writeString(send_interval)
        parcel.writeString(send_to_who)
        parcel.writeString(sex)
        parcel.writeString(updated_at)
        parcel.writeString(share_info)
        parcel.writeString(user_id)
        parcel.writeString(cntindex)
        // The size goes first so the reader knows how many entries follow. writeParcelable also
        // records each entry's class, which readParcelable needs, unlike the inline nested beans.
        parcel.writeInt(urlList.size)
        urlList.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(hasImg)
        parcel.writeString(tag)
        parcel.writeInt(zan_count)
        parcel.writeString(zan_status)
        parcel.writeString(count)
        parcel.writeString(countDays)
        parcel.writeString(is_camera)
        parcel.writeString(countDaysText)
        // FavBean is written inline with flags 0 and read back directly through FavBean.CREATOR,
        // just before the final fold_name string.
        fav.writeToParcel(parcel, 0)
        parcel.writeString(fold_name)
    }

    // Returning 0 reports no special contents, such as file descriptors, in this object's parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
    // unparcel this type.
    companion object CREATOR : Parcelable.Creator<CalendarItemBean> {
        override fun createFromParcel(parcel: Parcel): CalendarItemBean {
            return CalendarItemBean(parcel)
        }

        /**
         * Gives a null-filled array of the requested length for the framework to fill when
         * unparceling arrays.
         */
        override fun newArray(size: Int): Array<CalendarItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
