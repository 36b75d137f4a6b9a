/*
 * Loads a thumbnail of the owner's video url into the activity's videoImg, doing so only when the
 * current layout contains that view.
 */
package com.jalsaren.homelibrary.familylibraries

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.util.RoundImageView8dp
import com.jalsaren.homelibrary.util.loadVideoImg

class CompressVideoRunnable(private val owner: CompressVideoCallback) : Runnable {

    override fun run() {
        owner.activity.run {
            // This check keeps the later non-null assertion from throwing when videoImg is absent.
            if (findViewById<RoundImageView8dp>(R.id.videoImg) != null)
                loadVideoImg(owner.activity, owner.url, findViewById<RoundImageView8dp>(R.id.videoImg)!!)
        }
    }
}
