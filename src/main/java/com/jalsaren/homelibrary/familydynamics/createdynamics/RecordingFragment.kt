/*
 * Records audio as MP3 into the app cache and plays back the last finished recording. After the
 * view is posted, it requests storage and microphone permissions if any are missing, configures
 * the shared recorder, then wires the start, stop and play buttons. A local path captured by two
 * lambdas links the recorder to playback: the result listener writes it and the play button reads
 * it. The recorder is configured before any button can start it.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics

import android.app.Application
import android.view.View
import android.widget.Button
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseApp
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.familylibraries.listenbook.AudioPlayer
import com.yanzhenjie.permission.AndPermission
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig

/**
 * 录音界面
 */
class RecordingFragment: BaseFragment() {
    /**
     * Process-wide recorder instance, so its format, directory and result listener are shared
     * state.
     */
    private val recordManager = RecordManager.getInstance()
    /**
     * Lazy, so the activity is first read on the first play tap, when the fragment is attached.
     */
    private val player by lazy { AudioPlayer.getInstance(activity!!) }

    override fun netSuccess(data: Any?) {

    }

    override fun netFailed(msg: Any?) {

    }

    override fun initView(view: View?) {
        // Posting defers setup until the view is attached, so requireView inside the block returns
        // it.
        view?.post {
            if (!AndPermission.hasPermissions(
                    this,
                    arrayOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.RECORD_AUDIO"
                    )
                )
            ) {
                // The request is asynchronous and both callbacks are empty, so setup below
                // continues whatever the user chooses.
                AndPermission.with(this)
                    .runtime()
                    .permission(
                        arrayOf(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.RECORD_AUDIO"
                        )
                    )
                    .rationale { context, data, executor -> executor.execute() }
                    .onGranted {

                    }
                    .onDenied {

                    }
                    .start()
            }
            initRecord()
            // Starts empty and holds the file of the most recent finished recording.
            var path = ""
            requireView().findViewById<Button>(R.id.start).setOnClickListener { recordManager.start() }
            requireView().findViewById<Button>(R.id.stop).setOnClickListener {
                recordManager.stop()
            }
            requireView().findViewById<Button>(R.id.play).setOnClickListener { player.playLocalPath(path) }
            // Each finished recording replaces path, so play always uses the latest file.
            recordManager.setRecordResultListener { file ->
                path = file.absolutePath
            }
        }
    }

    private fun initRecord() {
        recordManager.init(BaseApp.getInstance() as Application?, false)
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3)
        // Gives the cache directory path followed by "/Record", so recordings are stored under the
        // app cache.
        var absolutePath = String.format("%s/Record", activity!!.cacheDir.absolutePath)
        recordManager.changeRecordDir(absolutePath)
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_recording
}
