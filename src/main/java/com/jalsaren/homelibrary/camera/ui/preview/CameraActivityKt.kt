package com.jalsaren.homelibrary.camera.ui.preview

/**
 * Aspect ratio parts: height 16 to width 9.
 */
private const val ASPECT_RATIO_HEIGHT = 16

private const val ASPECT_RATIO_WIDTH = 9

private const val SD = "标清"

private const val HD = "高清"

private const val TAG = "CameraActivity"
