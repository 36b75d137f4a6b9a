/*
 * Lets a camera's p2p type and id be passed through Android Parcels.
 */
package com.jalsaren.homelibrary.camera.model

import android.os.Parcel
import android.os.Parcelable

data class CameraInfo(
    val p2pType: Int,
    val id: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(p2pType)
        parcel.writeString(id)
    }

    class Creator : Parcelable.Creator<CameraInfo> {
        override fun createFromParcel(parcel: Parcel): CameraInfo {
            // Reads fields in the order writeToParcel wrote them, int then string; a null id
            // throws here.
            return CameraInfo(parcel.readInt(), parcel.readString()!!)

        }

        override fun newArray(size: Int): Array<CameraInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
