/*
 * Navigates by action or destination ID, but skips the call when the resolved action already leads
 * to the current destination.
 */
package com.jalsaren.homelibrary.common.extensions

import android.os.Bundle
import androidx.navigation.NavController

/**
 * 目的是控制对同一个目的地的ID的导航的动作，只有一个请求会被执行。
 */
@JvmOverloads
fun NavController.navigateSafe(destinationId: Int, args: Bundle?=null) {
  val action = currentDestination?.getAction(destinationId)
    ?: graph.getAction(destinationId)

  // If no action is found, the right side is null, so navigation goes ahead whenever there is a
  // current destination.
  if (currentDestination?.id != action?.destinationId) {
    navigate(destinationId, args)
  }
}
