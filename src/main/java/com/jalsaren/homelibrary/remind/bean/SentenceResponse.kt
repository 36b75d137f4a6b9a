/*
 * Wraps a list of SentenceBean with a code, message and timestamp, and parcels them by hand.
 * writeToParcel writes the code, message, timestamp, list size and then each bean.
 * createFromParcel reads the same fields in the same order and uses the size to know how many
 * beans follow.
 */
package com.jalsaren.homelibrary.remind.bean

import android.os.Parcel
import android.os.Parcelable

data class SentenceResponse(
    var code: Int,
    var message: String,
    var timestamp: Long = 0,
    var response: MutableList<SentenceBean>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SentenceResponse> {
        override fun createFromParcel(parcel: Parcel): SentenceResponse {
            return with(parcel) {
                // A null message read back becomes an empty string. Example: a response with two
                // beans wrote a size of 2, so repeat reads exactly two beans.
                SentenceResponse(readInt(), readString() ?: "", readLong(), mutableListOf<SentenceBean>().apply {
                    repeat(readInt()) {
                        add(SentenceBean.createFromParcel(this@with))
                    }
                })
            }
        }

        override fun newArray(size: Int): Array<SentenceResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(code)
            writeString(message)
            writeLong(timestamp)
            writeInt(response.size)
            repeat(response.size) {
                response[it].writeToParcel(parcel, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
