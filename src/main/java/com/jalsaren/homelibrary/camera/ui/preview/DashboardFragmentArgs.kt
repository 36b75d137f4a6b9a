/*
 * Wraps the required CameraInfo navigation argument and converts it to and from a Bundle under the
 * key "device_info". toBundle stores it as Parcelable if CameraInfo implements Parcelable, or else
 * as Serializable, and throws if it implements neither. fromBundle throws when the key is absent,
 * when the stored value is null, or when CameraInfo implements neither interface.
 */
package com.jalsaren.homelibrary.camera.ui.preview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalsaren.homelibrary.camera.model.CameraInfo
import java.io.Serializable

data class DashboardFragmentArgs(
    val deviceInfo: CameraInfo
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CameraInfo::class.java)) {
            result.putParcelable("device_info", deviceInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CameraInfo::class.java)) {
            result.putSerializable("device_info", deviceInfo as Serializable)
        } else {
            throw UnsupportedOperationException(CameraInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardFragmentArgs {
            // Sets the class loader so the bundle can rebuild the app's CameraInfo class when
            // unparcelling.
            bundle.setClassLoader(DashboardFragmentArgs::class.java.classLoader)
            val __deviceInfo : CameraInfo?
            if (bundle.containsKey("device_info")) {
                if (Parcelable::class.java.isAssignableFrom(CameraInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(CameraInfo::class.java)) {
                    __deviceInfo = bundle.get("device_info") as CameraInfo?
                } else {
                    throw UnsupportedOperationException(CameraInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__deviceInfo == null) {
                    throw IllegalArgumentException("Argument \"device_info\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"device_info\" is missing and does not have an android:defaultValue")
            }
            return DashboardFragmentArgs(__deviceInfo)
        }
    }
}
