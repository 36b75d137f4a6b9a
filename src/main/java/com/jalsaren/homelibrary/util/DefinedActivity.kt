package com.jalsaren.homelibrary.util

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The scan screen. Scanning needs a camera device, which is not here: this stand-in shows a note
 * and returns no result (RESULT_CANCELED) when left. A caller reads an HmsScan under SCAN_RESULT.
 */
class DefinedActivity : AppCompatActivity() {
    companion object {
        const val SCAN_RESULT = "scanResult"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "扫码需要相机，此设备不可用"
            gravity = Gravity.CENTER
            setOnClickListener { finish() }
        })
        setResult(Activity.RESULT_CANCELED)
    }
}
