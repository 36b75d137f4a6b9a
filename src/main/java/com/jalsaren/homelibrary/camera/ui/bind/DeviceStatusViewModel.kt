/*
 * Keeps one fixed string in private mutable LiveData and exposes it to observers only as read-only
 * LiveData.
 */
package com.jalsaren.homelibrary.camera.ui.bind

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DeviceStatusViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
      value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
}
