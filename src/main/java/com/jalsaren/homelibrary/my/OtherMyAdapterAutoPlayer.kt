/*
 * Each call fetches AudioPlayer.getInstance for the activity of the adapter's fragment, which may
 * be null.
 */
package com.jalsaren.homelibrary.my

import com.jalsaren.homelibrary.familylibraries.listenbook.AudioPlayer

internal class OtherMyAdapterAutoPlayer(private val adapter: OtherMyFragment.OtherMyAdapter) : () -> AudioPlayer {

    override fun invoke(): AudioPlayer = AudioPlayer.getInstance(adapter.fragment.activity);

}
