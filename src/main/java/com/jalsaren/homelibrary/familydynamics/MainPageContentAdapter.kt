package com.jalsaren.homelibrary.familydynamics

import android.media.MediaPlayer
import android.view.View

import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.util.getUrl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private const val TAG = "MainPageContentAdapter"

/**
 * get article info to open audio player & set duration.
 */
private fun MainPageContentAdapter.ItemListViewHolder.bindTrendDetailAudio(item: CalendarItemBean) {
    // Duration comes back in milliseconds; it stays 0 if loading or preparing fails, so the label
    // stays hidden.
    val myBackUp = MediaPlayer()
    var duration = 0
    try {
        myBackUp.setDataSource(getUrl(item.article_voice))
        myBackUp.prepare()
        duration = myBackUp.duration
    } catch (e: Exception) {
    }
    if (duration > 0) {
        GlobalScope.launch(Dispatchers.Main) {
            trendAudioLen.visibility = View.VISIBLE
            // Whole seconds, truncated: 65400 ms shows as 65''.
            trendAudioLen.text = "${(duration / 1000)}''"
        }
    }
}
