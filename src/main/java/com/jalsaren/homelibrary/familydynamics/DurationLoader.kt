/*
 * Measures a voice clip's length by preparing a MediaPlayer on its URL, then shows that length in
 * whole seconds. DurationLoader.load writes it into the host fragment's recordText view and wires
 * the record background to play the clip for that duration. loadDuration stores it in a list entry
 * and its bean, then sets the row's audioText label.
 */
package com.jalsaren.homelibrary.familydynamics

import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.bean.ParticularsBean
import com.jalsaren.homelibrary.util.EmptyControlVideo
import com.jalsaren.homelibrary.util.getUrl
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DurationLoader(val bean: ParticularsBean.ResponseBean, val post: CalendarDetailDataCallback) {
    fun load() {
        // prepare() blocks until the source is ready, and any exception leaves duration at 0. The
        // finally block releases the player in both cases, so it is not held past this call.
        val mediaPlayer = MediaPlayer()
        var duration = 0
        try {
            mediaPlayer.setDataSource(getUrl(bean.article_voice))
            mediaPlayer.prepare()
            duration = mediaPlayer.duration
        } catch (e: Exception) {
        } finally {
            mediaPlayer.release()
        }
        val intValue = duration
        if (intValue > 0) {
            // View updates run on the main dispatcher, and nothing is shown or wired when the
            // duration is 0.
            GlobalScope.launch(Dispatchers.Main) {
                if (post.fragment.requireView().findViewById<TextView>(R.id.recordText) != null) {
                    val textView = post.fragment.requireView().findViewById<TextView>(R.id.recordText)
                    // Milliseconds are cut to whole seconds by integer division, so 83500 becomes
                    // 83″.
                    textView.text = if (intValue == 0) "" else "${intValue / 1000}″"
                    val currentPlayer: GSYBaseVideoPlayer = post.fragment.requireView().findViewById<EmptyControlVideo>(R.id.video2).currentPlayer
                    currentPlayer.setReleaseWhenLossAudio(false)
                    post.fragment.requireView().findViewById<View>(R.id.recordBg)!!.setOnClickListener(RecordPlayClickListener(RecordPlayHandler(this@DurationLoader, intValue.toLong())))
                }
            }
        }
    }
}

/** What a click on the voice bubble plays: the loader's post and bean, for duration ms. */
class RecordPlayHandler(val holder: DurationLoader, val duration: Long)

/**
 * Repeats the measurement for a list row and writes the result to both the list entry and bean.
 * The position check skips the writes and the label update when outer.position is not below the
 * list size.
 */
@DelicateCoroutinesApi
suspend fun loadDuration(
  outer: HelperBindDataListener,
  bean: CalendarItemBean,
  vh: HelperRecyclerViewHolder
) {
  val player = MediaPlayer()
  val duration = try {
    player.setDataSource(bean.article_voice.getUrl())
    // 准备状态
    player.prepare()
    player.duration
  } catch (e: Exception) {
    // 创建失败
    0
  } finally {
    player.release()
  }
  if (duration > 0 && outer.position < outer.outer.list.size) {
    outer.outer.list[outer.position].duration =
      duration
    bean.duration = duration
    GlobalScope.launch(Dispatchers.Main) {
      vh.setText(R.id.audioText, if (bean.duration == 0) "  " else "${bean.duration / 1000}″")
    }
  }
}
