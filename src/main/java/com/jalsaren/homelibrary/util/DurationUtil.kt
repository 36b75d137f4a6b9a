/*
 * Measures a voice clip's length on an IO coroutine with a throwaway MediaPlayer. Then, on the
 * main thread, it shows the length in whole seconds and wires a click that plays the clip and runs
 * the GIF for that many milliseconds.
 */
package com.jalsaren.homelibrary.util

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.jalsaren.homelibrary.familylibraries.listenbook.AudioPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 获得音频时长的方法
 */
object DurationUtil {
    /**
     * 获得音频时长
     */
    fun setDuration(url: String, layout: View, text: TextView, img: ImageView, autoPlayer: AudioPlayer) {
        GlobalScope.launch(Dispatchers.IO) {
            val mediaPlayer = MediaPlayer()
            val duration = try {
                //获取音频的时长，出错时捕获异常避免崩溃
                mediaPlayer.setDataSource(url.getUrl())
                // prepare runs synchronously, so this IO thread blocks while the source is read.
                mediaPlayer.prepare()
                mediaPlayer.duration
            } catch (e: Exception) {
                0//获取失败记为0
            } finally {
                // Releasing in finally frees the player after both success and failure.
                mediaPlayer.release()
            }
            // A zero or failed duration leaves the label and the click handler untouched.
            if (duration > 0) {
                GlobalScope.launch(Dispatchers.Main) {
                    // Integer division drops the remainder; for example 65400 ms shows "65″".
                    text.text = if (duration == 0) "" else "${duration/1000}″"
                    layout.setOnClickListener {
                        // The layout stays unclickable until the delayed task re-enables it, so
                        // repeated taps do not restart playback.
                        layout.isClickable = false
                        autoPlayer.playLocalPath(ImgUtil.getUrl(url))
                        (img.drawable as GifDrawable).start()
                        // The GIF stops, and clicks are allowed again, after the clip's measured
                        // length in milliseconds.
                        it.postDelayed({ (img.drawable as GifDrawable).stop();layout.isClickable = true },duration.toLong())
                    }
                }
            }
        }
    }

}

/** A voice length in milliseconds as the label beside the voice bubble: 65400 gives "65″". */
fun Long.toVoiceDuration(): String = "${this / 1000}″"
