/*
 * Provides one argument-free factory for the action to camera binding. It carries no Wi‑Fi bundle.
 */
package com.jalsaren.homelibrary.camera.ui.bind

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalsaren.homelibrary.R

class SetWifiFragmentDirections private constructor() {
  companion object {
    fun openBindCamera(): NavDirections = ActionOnlyNavDirections(R.id.open_bind_camera)
  }
}
