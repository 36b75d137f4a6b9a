/* Stand-in for the Tuya camera SDK AbsP2pCameraListener (not served here): session events of a camera; subclasses override what they need (here the microphone PCM captured while talking). */
package com.tuya.smart.camera.camerasdk.typlayer.callback;

import java.nio.ByteBuffer;

public class AbsP2pCameraListener {
    /** PCM audio captured while two-way talk is on. */
    public void onReceiveSpeakerEchoData(ByteBuffer pcm, int sampleRate) {
    }
}
