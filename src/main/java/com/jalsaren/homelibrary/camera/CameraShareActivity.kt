/*
 * Shows a screen whose only content is a ShareFragment placed into the layout's container when the
 * activity is created.
 */
package com.jalsaren.homelibrary.camera

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.camera.ui.share.ShareFragment

class CameraShareActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_share)
        // Replace keeps a single fragment in the container, and this commit form avoids an
        // exception if state was already saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, ShareFragment())
            .commitAllowingStateLoss()

    }
}
