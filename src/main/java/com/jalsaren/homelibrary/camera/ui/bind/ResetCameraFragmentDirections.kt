/*
 * Offers one factory for the argument-free action that leads from the reset screen back to device
 * status.
 */
package com.jalsaren.homelibrary.camera.ui.bind

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalsaren.homelibrary.R

class ResetCameraFragmentDirections private constructor() {
  companion object {
    fun openDeviceStatusFromFailure(): NavDirections =
        ActionOnlyNavDirections(R.id.open_device_status_from_failure)
  }
}
