/*
 * Defines the dashboard's log tag and aspect-ratio constants.
 */
package com.jalsaren.homelibrary.camera.ui.preview

private const val TAG = "DashboardFragment"

private const val ASPECT_RATIO_HEIGHT = 16

private const val ASPECT_RATIO_WIDTH = 9
