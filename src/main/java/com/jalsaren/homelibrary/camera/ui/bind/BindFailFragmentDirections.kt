/*
 * Wraps the open_reset_graph action id as NavDirections with no arguments. The private constructor
 * leaves the companion factory as the only way to get one.
 */
package com.jalsaren.homelibrary.camera.ui.bind

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalsaren.homelibrary.R

class BindFailFragmentDirections private constructor() {
  companion object {
    fun openResetGraph(): NavDirections = ActionOnlyNavDirections(R.id.open_reset_graph)
  }
}
