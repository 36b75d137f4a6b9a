/*
 * Builds the bottom sheet for recording audio by holding down a button, driving the recorder and
 * the countdown overlay that PlusEditActivity owns. On bind, the dialog stores its overlay views
 * in the activity's audioBg, audioImg and audioCount fields, so the activity's audioCountTiming
 * and audioDialogDismiss can reach them. A press resets the counter, starts the timer and starts
 * recordManager. A release or cancel stops the recorder, and only a hold of at least one second
 * clears the overlay and dismisses.
 */
package com.jalsaren.homelibrary.familylibraries

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.util.loadGif
import com.jalsaren.homelibrary.util.toast
import com.timmy.tdialog.TDialog
import android.view.Gravity
import android.view.MotionEvent
import android.view.View

class AudioDialog(private val activity: PlusEditActivity) : () -> TDialog {

    override fun invoke(): TDialog = TDialog.Builder(activity.supportFragmentManager)
        .setLayoutRes(R.layout.activity_plus_edit_dialog_audio)
        .setGravity(Gravity.BOTTOM)
        .setDimAmount(0.5f)
        .setScreenWidthAspect(activity, 1f)
        .setDialogAnimationRes(R.style.animate_dialog)
        .setOnBindViewListener { viewHolder ->
            activity.audioBg = viewHolder.getView(R.id.audioBg)
            // These fields have to be set before any touch, since the ACTION_DOWN branch and
            // audioCountTiming read them.
            activity.audioImg = viewHolder.getView(R.id.audioImg)
            activity.audioCount = viewHolder.getView(R.id.audioCount)
            // Press start time, kept across touch events to measure the recording length
            var time = 0L
            viewHolder.getView<View>(R.id.bg).setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // This is taken at press time so the release branch can measure how long
                        // the press was held.
                        time = System.currentTimeMillis()
                        activity.audioBg.visibility = View.VISIBLE
                        activity.audioImg.visibility = View.VISIBLE
                        activity.audioCount.visibility = View.VISIBLE
                        loadGif(activity, R.mipmap.record_play, activity.audioImg)
                        // The count goes back to zero before timing starts, so each recording
                        // counts from the beginning.
                        activity.audioCountInt = 0
                        activity.audioCountTiming()
                        activity.recordManager.start()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        activity.recordManager.stop()
                        // For example, a press at 5000 ms and a release at 5600 ms gives 600,
                        // which is under 1000, so only the toast runs. The overlay stays visible
                        // and the dialog stays open.
                        if (System.currentTimeMillis() - time < 1000)
                            toast(activity, "录音时长需大于1秒")
                        else {
                            activity.audioCount.text = ""
                            activity.audioBg.visibility = View.INVISIBLE
                            activity.audioImg.visibility = View.INVISIBLE
                            activity.audioCount.visibility = View.INVISIBLE
                            activity.audioDialogDismiss()
                        }
                    }
                }
                // Returning true claims the gesture, so this view keeps getting the ACTION_UP or
                // ACTION_CANCEL that stops the recorder.
                true
            }
        }
        .addOnClickListener(R.id.back)
        .setOnViewClickListener { _, _, tDialog ->
            tDialog.dismiss()
        }
        .create()
}
