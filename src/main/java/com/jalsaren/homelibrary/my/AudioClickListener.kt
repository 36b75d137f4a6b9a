/*
 * Plays a calendar item's voice clip when its audio icon is tapped and swaps the icon for an
 * animated recording GIF. When the item's duration is known, it restores the static white-tinted
 * icon after that many milliseconds.
 */
package com.jalsaren.homelibrary.my

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.util.getUrl
import com.jalsaren.homelibrary.util.loadGif

class AudioClickListener(
    private val adapter: OtherMyFragment.OtherMyAdapter,
    private val bean: CalendarItemBean,
    private val audioImg: ImageView) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.autoPlayer.playLocalPath(getUrl(bean.article_voice))
        // The tint is cleared so it does not colour the GIF frames.
        audioImg.imageTintList = null
        adapter.fragment.loadGif(R.mipmap.recording,audioImg)
        if(bean.duration>0) {
            audioImg.postDelayed({
                // The delayed reset is skipped if the fragment has detached, because the posted
                // task can outlive the screen.
                if (adapter.fragment.activity != null) {
                    try {
                        audioImg.imageTintList =
                            ColorStateList.valueOf(0xffffffff.toInt())
                        audioImg.setImageResource(R.mipmap.record_audio)
                    } catch (e: Exception) {

                    }
                }
            }, bean.duration.toLong())
        }
    }
}
