/*
 * Plays one camera's live stream full-screen in landscape and drives a DashboardViewModel that
 * owns the connection. onCreate sizes the video view, resets the view model, binds the mute icon
 * and the clarity label to its LiveData, and starts it with the device id and p2p type from the
 * intent. The lifecycle callbacks keep the view and the stream in step: onResume resumes the view
 * and prepares the camera, onPause pauses both and switches the audio mode back, and onDestroy
 * destroys the camera.
 */
package com.jalsaren.homelibrary.camera.ui.preview

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.camera.CameraShareActivity
import com.jalsaren.homelibrary.common.CommonConfig
import com.tuya.smart.camera.middleware.widget.TuyaCameraView
import com.tuya.smart.camera.utils.AudioUtils

/**
 * Aspect ratio parts: height 16 to width 9.
 */
private const val ASPECT_RATIO_HEIGHT = 16

private const val ASPECT_RATIO_WIDTH = 9

/**
 * Label shown on qualityTxt for every clarity value other than 4.
 */
private const val SD = "标清"

/**
 * Label shown on qualityTxt when the clarity value is 4.
 */
private const val HD = "高清"

private const val TAG = "CameraActivity"

/**
 * Full-screen live view of one camera (from DashboardFragment's enlarge button). Extras:
 * "device_id" (String), "p2p_type" (Int) and "is_share_device". Mute and clarity work as on the dashboard.
 */
class CameraActivity : AppCompatActivity() {
    private lateinit var viewModel: DashboardViewModel
    private lateinit var videoView: TuyaCameraView
    private lateinit var muteImg: ImageView
    private lateinit var qualityTxt: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_camera)
        viewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        videoView = findViewById(R.id.camera_video_view)!!
        muteImg = findViewById(R.id.camera_mute)!!
        qualityTxt = findViewById(R.id.camera_quality)!!
        findViewById<View>(R.id.camera_panel_back)!!.setOnClickListener { finish() }
        muteImg.setOnClickListener { viewModel.clickMuteBtn() }
        qualityTxt.setOnClickListener { viewModel.handleVideoClarity() }

        // The picture keeps 16:9 inside the landscape screen: full height, width from the ratio.
        val height = resources.displayMetrics.heightPixels
        // Multiplying before dividing keeps integer precision: a height of 1000 gives 1000 * 16 /
        // 9 = 1777, whereas dividing first would give 111 * 16 = 1776; a height of 1080 gives
        // 1920.
        val width = height * ASPECT_RATIO_HEIGHT / ASPECT_RATIO_WIDTH
        videoView.layoutParams = FrameLayout.LayoutParams(width, height).apply { gravity = android.view.Gravity.CENTER }

        val deviceId = intent.getStringExtra("device_id")
        val p2pType = intent.getIntExtra("p2p_type", 0)
        viewModel.clearData()
        // A mute state of 0 selects the mute icon; any other value deselects it.
        viewModel.muteState.observe(this, Observer { muteImg.isSelected = it == 0 })
        viewModel.videoClarityState.observe(this, Observer { qualityTxt.text = if (it == 4) HD else SD })
        // Without a device id the camera is never initialised; the error is only logged, the
        // screen stays open, and the later lifecycle callbacks still call into the view model.
        deviceId?.let { viewModel.initData(p2pType, it, videoView) } ?: Log.e(TAG, " deviceId null ")
        // Sharing from here opens the share list in its own screen, whose back closes it; a shared device can't be shared on.
        findViewById<View>(R.id.share_camera)!!.visibility = if (intent.getBooleanExtra("is_share_device", false)) View.GONE else View.VISIBLE
        findViewById<View>(R.id.share_camera)!!.setOnClickListener {
            // If the device id is missing, the share screen receives a null "device_id" extra.
            startActivity(Intent(this, CameraShareActivity::class.java).putExtra("device_id", deviceId).putExtra(CommonConfig.SHARE_FROM_ACTIVITY, true))
        }
    }

    override fun onResume() {
        super.onResume()
        // The view resumes before the view model prepares the camera; AudioUtils switches the
        // audio mode here, and onPause switches it back after the stream is paused.
        videoView.onResume()
        AudioUtils.getModel(this)
        viewModel.prepareCamera(videoView)
    }

    override fun onPause() {
        super.onPause()
        videoView.onPause()
        viewModel.pauseCamera()
        AudioUtils.changeToNomal(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The camera is released only here, so a pause followed by a resume prepares the existing
        // stream again rather than initialising a new one.
        viewModel.destroyCamera()
    }
}
