/*
 * Keeps a fixed placeholder string in LiveData, exposing it read-only while the mutable backing
 * field stays private.
 */
package com.jalsaren.homelibrary.charger.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val text: LiveData<String> = _text
}
