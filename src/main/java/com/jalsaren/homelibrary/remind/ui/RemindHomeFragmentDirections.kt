/*
 * Builds navigation actions from the remind home screen: openCamera wraps a CameraInfo into an
 * action whose arguments bundle carries it under device_info, and openBind returns an action with
 * no arguments.
 */
package com.jalsaren.homelibrary.remind.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.camera.model.CameraInfo

import java.io.Serializable

@Suppress("unused")
class RemindHomeFragmentDirections private constructor() {
    private data class OpenCamera(val deviceInfo: CameraInfo) :
        NavDirections {
        override fun getActionId() = R.id.open_camera

        override fun getArguments() = Bundle().apply {
            // Chosen at run time from CameraInfo's class, trying Parcelable first, then
            // Serializable; otherwise getArguments throws, while creating the action itself does
            // not.
            if (Parcelable::class.java.isAssignableFrom(CameraInfo::class.java)) {
                putParcelable("device_info", this@OpenCamera.deviceInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CameraInfo::class.java)) {
                putSerializable("device_info", this@OpenCamera.deviceInfo as Serializable)
            } else {
                throw UnsupportedOperationException(CameraInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    companion object {
        fun openCamera(deviceInfo: CameraInfo): NavDirections = OpenCamera(deviceInfo)

        fun openBind(): NavDirections = ActionOnlyNavDirections(R.id.open_bind)
    }
}
