@file:JvmName("ShareViewModelKt")

package com.jalsaren.homelibrary.camera.ui.share

/**
 * Internal, so it is visible across this module. The JvmName keeps the Java facade name
 * ShareViewModelKt.
 */
internal const val TAG = "ShareViewModel"
