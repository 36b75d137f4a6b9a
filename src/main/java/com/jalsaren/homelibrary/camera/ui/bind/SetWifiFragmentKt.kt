/*
 * Declares a file-private tag string for the Wi‑Fi setup fragment.
 */
package com.jalsaren.homelibrary.camera.ui.bind

private const val TAG = "SetWifiFragment"
