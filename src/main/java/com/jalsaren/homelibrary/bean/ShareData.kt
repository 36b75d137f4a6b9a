/*
 * Carries the content of one share action (link, text, target platform and article, author and
 * user details) between Android components as a Parcelable. writeToParcel flattens the nineteen
 * properties into a Parcel as strings in constructor order, and the nested Creator reads them back
 * in that same order to rebuild the object, so the two lists must stay aligned.
 */
package com.jalsaren.homelibrary.bean

import android.os.Parcel
import android.os.Parcelable

import com.umeng.socialize.bean.SHARE_MEDIA

data class ShareData(
    var url: String = "",//分享链接
    var body: String = "",//分享内容
    var type: SHARE_MEDIA = SHARE_MEDIA.WEIXIN,
    var article_id: String = "",
    var meta_article_id: String = "",
    var cntindex: String = "",
    var nickname: String = "",
    var cntname: String = "",
    var authorname: String = "",
    var shortdesc: String = "",
    var icon_file: String = "",
    var share_info: String = "",
    var user_id: String = "",
    var article_body: String = "",
    var title: String = "",
    var img: String = "",
    var from: String = "",

    var avatar: String = "",
    var created_at: String = ""
):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Creator = Creator()
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(url)
            writeString(body)
            // The enum is written as its constant name so the reader can restore it with valueOf.
            writeString(type.name)
            writeString(article_id)
            writeString(meta_article_id)
            writeString(cntindex)
            writeString(nickname)
            writeString(cntname)
            writeString(authorname)
            writeString(shortdesc)
            writeString(icon_file)
            writeString(share_info)
            writeString(user_id)
            writeString(article_body)
            writeString(title)
            writeString(img)
            writeString(from)
            writeString(avatar)
            writeString(created_at)
        }
    }
    class Creator : Parcelable.Creator<ShareData> {
        override fun createFromParcel(parcel: Parcel): ShareData {
            parcel.run {
                // Arguments are positional and must follow the write order exactly, or values land
                // in the wrong properties. A new property must be added at the same position in
                // both methods.
                return ShareData(
                    readString(),
                    readString(),
                    SHARE_MEDIA.valueOf(readString()),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<ShareData?> {
            return arrayOfNulls(size)
        }

    }
}
