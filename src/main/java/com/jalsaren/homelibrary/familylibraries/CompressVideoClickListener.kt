/*
 * Opens VideoPlayActivity on click, passing the owner's url as the video_path extra.
 */
package com.jalsaren.homelibrary.familylibraries

import android.content.Intent
import android.view.View

class CompressVideoClickListener(private val owner: CompressVideoCallback) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.activity.run {
            val intent = Intent(this, VideoPlayActivity::class.java)
            intent.putExtra("video_path", owner.url)
            startActivity(intent)
        }
    }
}
