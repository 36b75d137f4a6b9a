/*
 * Plays a calendar item's voice clip when its icon is tapped, shows an animated gif on that icon,
 * then restores the white static icon after the item's duration.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.util.getUrl
import com.jalsaren.homelibrary.util.loadGif

/**
 * 点击事件
 */
class AudioClickListener(
  private val outer: HelperBindDataListener,
  private val bean: CalendarItemBean,
  private val audioImg: ImageView
) : View.OnClickListener {
  override fun onClick(view: View) {
    outer.outer.autoPlayer.playLocalPath(bean.article_voice.getUrl())

    // Clears the tint so the gif keeps its own colours; white is re-applied with the static icon.
    audioImg.imageTintList = null
    outer.outer.outer.loadGif(R.mipmap.recording, audioImg)
    // A duration of zero or less schedules no reset, so the gif stays.
    if (bean.duration > 0) {
      // postDelayed reads duration as milliseconds.
      audioImg.postDelayed({
        if (outer.outer.outer.activity != null) {
          try {
            if (audioImg != null) {
              audioImg.imageTintList =
                ColorStateList.valueOf(Color.WHITE)
              audioImg.setImageResource(R.mipmap.record_audio)
            }
          } catch (e: Exception) {
          }
        }
      }, bean.duration.toLong())
    }
  }
}
