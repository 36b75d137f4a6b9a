/*
 * Creates argument-free navigation actions that open the message screen or the camera-sharing
 * screen.
 */
package com.jalsaren.homelibrary.camera.ui.preview

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalsaren.homelibrary.R

class DashboardFragmentDirections private constructor() {
    companion object {
        fun openMessageFragment(): NavDirections = ActionOnlyNavDirections(R.id.open_message_fragment)

        fun openCameraShare(): NavDirections = ActionOnlyNavDirections(R.id.open_camera_share)
    }
}
