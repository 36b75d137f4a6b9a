/*
 * Declares an empty ViewModel that SetWifiFragment retrieves at view creation.
 */
package com.jalsaren.homelibrary.camera.ui.bind

import androidx.lifecycle.ViewModel

class SetWifiViewModel : ViewModel()
