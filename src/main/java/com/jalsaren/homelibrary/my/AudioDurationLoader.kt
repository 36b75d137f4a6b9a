/*
 * Reads a calendar item's voice clip length with a throwaway MediaPlayer and stores the
 * milliseconds on both the adapter's list entry and the bean. It then shows the length in whole
 * seconds on the main thread.
 */
package com.jalsaren.homelibrary.my

import android.media.MediaPlayer

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.util.getUrl
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun loadAudioDuration(
    adapter: OtherMyFragment.OtherMyAdapter,
    position: Int,
    bean: CalendarItemBean,
    vh: HelperRecyclerViewHolder) {

    // prepare() runs synchronously, so this blocks the calling thread; the player is released on
    // every path, and any failure yields 0.
    fun MediaPlayer.duration():Int{
        try {
            val voiceUrl = getUrl(bean.article_voice)
            setDataSource(voiceUrl)
            prepare()
            return duration
        }catch (e:Exception){
            // an unreadable source leaves the duration at 0
        } finally {
            release()
        }
        return 0
    }

    val duration = MediaPlayer()
        .duration()

    // The size check covers the list shrinking while the clip was being read.
    if (duration>0&&position<adapter.list.size) {
        adapter.list[position].duration = duration
        bean.duration = duration
        GlobalScope.launch(Dispatchers.Main) {
            // Integer division truncates, so 4500 ms shows as 4″.
            val durationStr = if (bean.duration == 0) "  " else "${bean.duration / 1000}″"
            vh.setText(R.id.audioText, durationStr)
        }
    }
}
