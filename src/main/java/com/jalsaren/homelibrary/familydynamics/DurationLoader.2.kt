package com.jalsaren.homelibrary.familydynamics

import android.media.MediaPlayer

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.util.getUrl
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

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
  }
  // A failed load gives 0 and changes nothing; the position check keeps the index inside the list
  // while prepare blocks.
  if (duration > 0 && outer.position < outer.outer.list.size) {
    outer.outer.list[outer.position].duration =
      duration
    bean.duration = duration
    // Views change only on the main thread; 65432 ms shows as "65″".
    GlobalScope.launch(Dispatchers.Main) {
      vh.setText(R.id.audioText, if (bean.duration == 0) "  " else "${bean.duration / 1000}″")
    }
  }
}
