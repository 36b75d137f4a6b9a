/*
 * Creates a Lelink player listener for the fragment that logs playback events. When the fragment
 * has both video and voice, it switches between them each time playback completes. On completion
 * it rewrites the type and url of the fragment's shared lePlayInfo in place and starts that media
 * again through the SDK singleton. As a result the two media keep alternating for as long as
 * completions keep arriving.
 */
package com.jalsaren.homelibrary.familydynamics

import android.util.Log
import com.hpplay.sdk.source.api.ILelinkPlayerListener
import com.hpplay.sdk.source.api.LelinkSourceSDK

internal class PlayerListenerProvider(private val fragment: CalendarDetailFragment) : () -> ILelinkPlayerListener {

    override fun invoke(): ILelinkPlayerListener {
        return object : ILelinkPlayerListener {
            override fun onLoading() {
                Log.i("ILelinkPlayerListener", "onLoading")
            }

            override fun onStart() {
                Log.i("ILelinkPlayerListener", "onStart")
            }

            override fun onPause() {
                Log.i("ILelinkPlayerListener", "onPause")
            }

            override fun onCompletion() {
                // When isVideoAndVoice is false, completion does nothing, not even logging.
                if (fragment.isVideoAndVoice) {
                    Log.i("ILelinkPlayerListener", "onCompletion")
                    // Type 102 goes with videoUrl and 101 with voiceUrl. After a 102 item
                    // finishes, the info switches to 101 and voiceUrl. Any other type switches to
                    // 102 and videoUrl.
                    if (fragment.lePlayInfo.type == 102) {
                        fragment.lePlayInfo.type = 101
                        fragment.lePlayInfo.url = fragment.voiceUrl
                    } else {
                        fragment.lePlayInfo.type = 102
                        fragment.lePlayInfo.url = fragment.videoUrl
                    }
                    LelinkSourceSDK.getInstance().startPlayMedia(fragment.lePlayInfo)
                }
            }

            override fun onStop() {
                Log.i("ILelinkPlayerListener", "onStop")
            }

            override fun onSeekComplete(position: Int) {
                Log.i("ILelinkPlayerListener", "onSeekComplete")
            }

            override fun onInfo(what: Int, extra: Int) {
                Log.i("ILelinkPlayerListener", "onInfo")
            }

            override fun onInfo(what: Int, info: String) {
                Log.i("ILelinkPlayerListener", "onInfos")
            }

            override fun onError(what: Int, extra: Int) {
                Log.i("ILelinkPlayerListener", "onError")
            }

            override fun onVolumeChanged(volume: Float) {
                Log.i("ILelinkPlayerListener", "onVolumeChanged")
            }

            override fun onPositionUpdate(position: Long, duration: Long) {
                Log.i("ILelinkPlayerListener", "onPositionUpdate")
            }
        }
    }
}
