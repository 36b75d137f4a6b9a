/*
 * Creates the argument-free NavDirections for the open_charger_fragment action; the private
 * constructor leaves only the companion factory.
 */
package com.jalsaren.homelibrary.charger.ui.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalsaren.homelibrary.R

class HomeFragmentDirections private constructor() {
  companion object {
    fun openChargerFragment(): NavDirections = ActionOnlyNavDirections(R.id.open_charger_fragment)
  }
}
