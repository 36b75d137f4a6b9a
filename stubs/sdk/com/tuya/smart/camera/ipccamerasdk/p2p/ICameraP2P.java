/* Stand-in for the Tuya camera SDK ICameraP2P (not served here): holds the play-mode enum the app passes to mute and snapshot calls. */
package com.tuya.smart.camera.ipccamerasdk.p2p;

public interface ICameraP2P {
    enum PLAYMODE {
        LIVE
    }
}
