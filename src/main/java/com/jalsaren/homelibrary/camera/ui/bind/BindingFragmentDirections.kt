/*
 * Supplies argument-free navigation directions for the two actions leaving the binding screen,
 * completion and failure.
 */
package com.jalsaren.homelibrary.camera.ui.bind

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalsaren.homelibrary.R

class BindingFragmentDirections private constructor() {
  companion object {
    fun openBindCompletion(): NavDirections = ActionOnlyNavDirections(R.id.open_bind_completion)

    fun openBindFail(): NavDirections = ActionOnlyNavDirections(R.id.open_bind_fail)
  }
}
