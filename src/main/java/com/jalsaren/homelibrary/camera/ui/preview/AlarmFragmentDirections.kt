/*
 * Gives a companion factory for the open-large-image navigation action, which carries no
 * arguments; the private constructor blocks instances.
 */
package com.jalsaren.homelibrary.camera.ui.preview

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalsaren.homelibrary.R

class AlarmFragmentDirections private constructor() {
  companion object {
    fun openAlarmLargeImage(): NavDirections = ActionOnlyNavDirections(R.id.open_alarm_large_image)
  }
}
