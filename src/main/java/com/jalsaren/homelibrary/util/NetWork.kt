package com.jalsaren.homelibrary.util

import android.content.Context
import android.net.wifi.WifiManager

object NetWork {
    /**
     * True when the phone is connected to the Wi-Fi network [ssid] on the 5 GHz band (the camera
     * only joins 2.4 GHz networks).
     */
    fun is5GHz(ssid: String, context: Context): Boolean {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager? ?: return false
        val info = wifiManager.connectionInfo ?: return false
        val current = info.ssid?.trim('"') ?: return false
        return current == ssid.trim('"') && info.frequency in 4900..5900
    }
}
