/*
 * Builds the navigation actions that leave the home screen. One action goes to the bind
 * destination and carries no arguments. The camera action carries a CameraInfo. The class
 * constructor is private, so instances come only from the companion factories.
 */
package com.jalsaren.homelibrary.camera.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.camera.model.CameraInfo
import java.io.Serializable

class HomeFragmentDirections private constructor() {
  private data class OpenCamera(
    public val deviceInfo: CameraInfo
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.open_camera

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not on the runtime object, so the put method
        // depends only on CameraInfo's type. If CameraInfo implements neither interface,
        // getArguments throws.
        if (Parcelable::class.java.isAssignableFrom(CameraInfo::class.java)) {
          // The argument is stored under the key "device_info", which the receiving destination
          // must read with the same key.
          result.putParcelable("device_info", this.deviceInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CameraInfo::class.java)) {
          result.putSerializable("device_info", this.deviceInfo as Serializable)
        } else {
          throw UnsupportedOperationException(CameraInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun openBind(): NavDirections = ActionOnlyNavDirections(R.id.open_bind)

    public fun openCamera(deviceInfo: CameraInfo): NavDirections = OpenCamera(deviceInfo)
  }
}
