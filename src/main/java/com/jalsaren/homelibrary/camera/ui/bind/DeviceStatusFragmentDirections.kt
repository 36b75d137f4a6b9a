/*
 * Builds argument-free navigation directions for the two actions the device status screen fires.
 * The private constructor leaves the companion factories as the only way to get them.
 */
package com.jalsaren.homelibrary.camera.ui.bind

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalsaren.homelibrary.R

class DeviceStatusFragmentDirections private constructor() {
  companion object {
    fun openSetWifi(): NavDirections = ActionOnlyNavDirections(R.id.open_set_wifi)

    fun openResetFromDeviceStatus(): NavDirections =
        ActionOnlyNavDirections(R.id.open_reset_from_device_status)
  }
}
