/*
 * Builds the navigation action from binding completion to the panel, carrying one CameraInfo under
 * the key "device_info". getArguments decides at runtime whether to store it as Parcelable or
 * Serializable by checking which interface CameraInfo's class implements.
 */
package com.jalsaren.homelibrary.camera.ui.bind

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.camera.model.CameraInfo
import java.io.Serializable

class BindFinishFragmentDirections private constructor() {
  private data class OpenPanelFromBindCompletion(
    val deviceInfo: CameraInfo,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.open_panel_from_bind_completion

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both is stored as Parcelable. A
        // class implementing neither makes this call throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(CameraInfo::class.java)) {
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

  companion object {
    fun openPanelFromBindCompletion(deviceInfo: CameraInfo): NavDirections =
        OpenPanelFromBindCompletion(deviceInfo)
  }
}
