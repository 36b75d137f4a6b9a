package com.jalsaren.homelibrary.remind.ui

/**
 * Request codes must differ so image and video results stay distinguishable.
 */
private const val REQUEST_SELECT_IMAGES_CODE = 10
private const val REQUEST_SELECT_VIDEO_CODE = 11
