/*
 * Measures a voice recording's length and shows it on a list row. bind() prepares a MediaPlayer on
 * the calling coroutine's thread from the item's voice URL and reads the duration in milliseconds.
 * It releases the player in every case and then posts the seconds label to the main thread.
 */
package com.jalsaren.homelibrary.familydynamics

import android.media.MediaPlayer
import android.view.View
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.util.getUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecordDurationBinder(val holder: MainPageContentAdapter.ItemListViewHolder, val item: CalendarItemBean) {
    suspend fun bind() {
        var duration = 0
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(item.article_voice.getUrl())
            // prepare() is synchronous and may wait on the network, so bind belongs off the main
            // thread.
            mediaPlayer.prepare()
            duration = mediaPlayer.duration
        }catch (e:Exception){
            // duration stays 0 when the audio can't be read
        } finally {
            mediaPlayer.release()
        }
        // A failed or zero duration leaves the label as it was.
        if(duration>0) {
            GlobalScope.launch(Dispatchers.Main) {
                // The holder may have been rebound to another row meanwhile.
                if (holder.recordAudioLen.tag !== item) return@launch
                holder.recordAudioLen.visibility = View.VISIBLE
                // The seconds are whole numbers, truncated, so 65400 ms shows as 65''.
                holder.recordAudioLen.text = "${duration / 1000}''"
            }
        }
    }
}
