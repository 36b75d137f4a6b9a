/*
 * Declares a file-private log tag for the home screen.
 */
package com.jalsaren.homelibrary.camera.ui.home

private const val TAG = "HomeFragment"
