package com.jalsaren.homelibrary.camera

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.jalsaren.homelibrary.R

/**
 * Host of the camera screens (device list, binding, live view, alarms, sharing). Started without
 * extras; the graph lives in res/xml because aapt v1 rejects res/navigation.
 */
class CameraMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_main)
        val host = supportFragmentManager.findFragmentById(R.id.camera_nav_host) as NavHostFragment
        host.navController.setGraph(R.xml.camera_navigation)
    }
}
