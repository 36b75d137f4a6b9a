/*
 * Drives a press-and-hold voice recorder shown in a bottom dialog. Opening the dialog binds its
 * views and makes this object the touch listener of its background. A press starts the shared
 * RecordManager, shows an animated overlay and starts a once-per-second counter. A release or
 * cancel stops the recorder and hides the overlay, and closes the dialog if at least a second
 * passed. The recorder's result callback renames the MP3 to carry the counted seconds and hands it
 * to audioRecordListener. audioCountInt and startRecordTime are shared by the touch handler, the
 * timer and that callback.
 */
package com.jalsaren.homelibrary.remind.utils

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseApp
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnBindViewListener
import com.timmy.tdialog.listener.OnViewClickListener
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import java.io.File

/**
 * 音频录制控制器
 */
class AudioRecordManager(private val context: Context, private val fragmentManager: FragmentManager) : View.OnTouchListener {

    /**
     * Assigned only in the dialog's bindView, so onTouch and the timer must not run before the
     * dialog has been shown.
     */
    private lateinit var audioBg: View
    private lateinit var audioImg: ImageView
    private lateinit var audioCount: TextView
    /**
     * Whole seconds elapsed, as set by the timer. It is reset on each press and read by the result
     * callback to decide whether to keep the file and how to name it.
     */
    private var audioCountInt = 0
    private val recordManager by lazy { RecordManager.getInstance() }
    var audioRecordListener: AudioRecordListener? = null

    init {
        initRecordManager()
    }

    /**
     * Built on first use: bottom-aligned, full screen width, background dimmed by half, and the
     * cancel button only dismisses it.
     */
    private val audioDialog by lazy {
        TDialog.Builder(fragmentManager)
                .setLayoutRes(R.layout.activity_plus_edit_dialog_audio)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f)
                .setScreenWidthAspect(context, 1.0f)
                .setDialogAnimationRes(R.style.animate_dialog)
                .setOnBindViewListener(object : OnBindViewListener {
                    override fun bindView(viewHolder: BindViewHolder) {
                        audioBg = viewHolder.getView(R.id.audioBg)
                        audioImg = viewHolder.getView(R.id.audioImg)
                        audioCount = viewHolder.getView(R.id.audioCount)
                        viewHolder.getView<View>(R.id.bg).setOnTouchListener(this@AudioRecordManager)
                    }
                })
                .addOnClickListener(R.id.cancel)
                .setOnViewClickListener(object : OnViewClickListener {
                    override fun onViewClick(viewHolder: BindViewHolder, view: View, tDialog: TDialog) {
                        tDialog.dismiss()
                    }

                })
                .create()
    }

    fun showRecordDialog() {
        // Skips showing again while the dialog fragment is still attached.
        if (audioDialog.isAdded) return
        audioDialog.show()
    }

    private fun audioCountTiming() {
        // Re-posts itself every second and stops once the overlay is hidden. The count comes from
        // the clock, not from counting ticks, so a late tick still shows the true seconds; for
        // example, 2500 ms elapsed gives 2.
        audioCount.postDelayed({
            audioCountInt = (System.currentTimeMillis() - startRecordTime).toInt() / 1000
            audioCount.text = "$audioCountInt"
            if (audioBg.isShown) audioCountTiming()
        }, 1000)
    }

    private var startRecordTime: Long = 0

    private fun initRecordManager() {
        recordManager.init(BaseApp.getInstance(), false)
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3)
        // Recordings are written under <cacheDir>/Record.
        val recordDir = String.format("%s/Record", context.cacheDir.absolutePath)
        recordManager.changeRecordDir(recordDir)
        // The file is kept once the counter has reached 1; shorter recordings were already
        // refused with a toast when the finger was lifted.
        recordManager.setRecordResultListener { result ->
            if (audioCountInt > 0) {
                val file = generateNewFile(result)
                // The file is reported only if renameTo succeeds; otherwise nothing is passed on.
                if (result.renameTo(file)) {
                    Log.i("recordFile", file.absolutePath)
                    audioRecordListener?.onRecordFinished(file)
                }
            }
        }
    }

    /**
     * Inserts the seconds, padded to two digits, before the extension: with a count of 7,
     * .../a.mp3 becomes .../a_07.mp3, and with 12 it becomes .../a_12.mp3.
     */
    private fun generateNewFile(result: File): File {
        val audioCountStr = StringBuilder("_")
        if (audioCountInt < 10) {
            audioCountStr.append("0")
            audioCountStr.append(audioCountInt)
        } else {
            audioCountStr.append(audioCountInt)
        }
        audioCountStr.append(".mp3")
        val newPath = result.absolutePath.replaceFirst(".mp3", audioCountStr.toString())
        return File(newPath)
    }

    /**
     * Loads a drawable resource id as an animated GIF and caches the decoded resource on disk.
     */
    private fun loadGif(url: Int, into: ImageView) {
        Glide.with(context)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(url)
                .into(into)

    }

    /**
     * Returns true for every event, so the view keeps receiving the rest of the gesture after
     * ACTION_DOWN.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // The start time is taken before the recorder starts, so the timer and the
                // one-second check both measure from the press.
                startRecordTime = System.currentTimeMillis()
                audioCountInt = 0
                audioBg.visibility = View.VISIBLE
                audioImg.visibility = View.VISIBLE
                audioCount.visibility = View.VISIBLE
                loadGif(R.mipmap.record_play, audioImg)
                audioCountTiming()
                recordManager.start()
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // The recorder is stopped on every release, short ones included; the result
                // callback drops a short recording's file while the count is still 0.
                recordManager.stop()
                // Under one second the toast is shown and the overlay hidden; the dialog stays open.
                if (System.currentTimeMillis() - startRecordTime < 1000) {
                    audioCount.text = ""
                    audioBg.visibility = View.INVISIBLE
                    audioImg.visibility = View.INVISIBLE
                    audioCount.visibility = View.INVISIBLE
                    Toast.makeText(context, R.string.audio_record_time_left_tips, Toast.LENGTH_SHORT)
                            .show()
                    return@onTouch true
                }
                // This is the same reset as in the short case, so the next press starts from a
                // hidden, empty overlay.
                audioCount.text = ""
                audioBg.visibility = View.INVISIBLE
                audioImg.visibility = View.INVISIBLE
                audioCount.visibility = View.INVISIBLE
                audioDialog.dismiss()
            }
        }
        return true
    }
}
