/*
 * Delayed task that redraws the whole image grid after a deletion.
 */
package com.jalsaren.homelibrary.familylibraries

internal class RefreshImageRunnable(private val listener: CreateImageItemClickListener) : Runnable {
    override fun run() {
        listener.activity.createImageAdapter.notifyDataSetChanged()

    }
}
