/*
 * Stops the GIF that is playing in a row's recordImg ImageView.
 */
package com.jalsaren.homelibrary.discover

import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.jalsaren.homelibrary.R
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

class GifStopTask(private val viewHolder: HelperRecyclerViewHolder): Runnable {

    override fun run() {
        try {
            val view = viewHolder.getView<ImageView>(R.id.recordImg)
            // If the drawable is null or is not a GifDrawable, for example a static image, the
            // cast throws, and the catch below only prints the stack trace.
            val gifDrawable: GifDrawable = view.drawable as GifDrawable
            //停止播放
            gifDrawable.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
