/*
 * Passes the calendar list fragment's activity to AudioPlayer.getInstance on each call and returns
 * the resulting player, which may be null.
 */
package com.jalsaren.homelibrary.familydynamics

import com.jalsaren.homelibrary.familylibraries.listenbook.AudioPlayer

class AutoPlayerProvider(private val adapter: CalendarListFragment.CalendarListAdapter) : Function0<AudioPlayer?> {
    override fun invoke(): AudioPlayer? {
        return AudioPlayer.getInstance(adapter.listFragment.activity)
    }
}
