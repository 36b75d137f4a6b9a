package com.jalsaren.homelibrary.familydynamics

import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.ParticularsBean
import com.jalsaren.homelibrary.util.EmptyControlVideo
import com.jalsaren.homelibrary.util.getUrl
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class DurationLoader(private val bean: ParticularsBean.ResponseBean, private val post: CalendarDetailInitDataPost) {
    fun load() {
        val mediaPlayer = MediaPlayer()
        var duration = 0
        // Any failure to set or prepare the source leaves duration at 0, so no label or click
        // listener is set.
        try {
            mediaPlayer.setDataSource(getUrl(bean.article_voice))
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            mediaPlayer.prepare()
            duration = mediaPlayer.duration
        } catch (e: Exception) {
        }
        val intValue = duration
        if (intValue > 0) {
            // View lookups and updates are posted to the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                if (post.fragment.requireView().findViewById<TextView>(R.id.recordText) != null) {
                    val textView = post.fragment.requireView().findViewById<TextView>(R.id.recordText)
                    // Duration is in milliseconds: 65400 becomes "65″" after integer division.
                    textView.text = if (intValue == 0) "" else "${intValue / 1000}″"
                    val currentPlayer: GSYBaseVideoPlayer = post.fragment.requireView().findViewById<EmptyControlVideo>(R.id.video2).currentPlayer
                    currentPlayer.setReleaseWhenLossAudio(false)
                    post.fragment.requireView().findViewById<View>(R.id.recordBg).setOnClickListener(RecordBgClickListener(this@DurationLoader))
                }
            }
        }
    }
}
