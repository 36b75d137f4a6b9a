/*
 * Declares an empty view model for the bind completion screen.
 */
package com.jalsaren.homelibrary.camera.ui.bind

import androidx.lifecycle.ViewModel

class BindFinishViewModel : ViewModel()
