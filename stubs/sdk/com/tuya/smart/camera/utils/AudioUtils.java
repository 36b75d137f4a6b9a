/* Stand-in for the Tuya camera SDK AudioUtils (not served here): switches the phone's audio to the mode for live camera talk and back to normal. */
package com.tuya.smart.camera.utils;

import android.content.Context;
import android.media.AudioManager;

public final class AudioUtils {
    private AudioUtils() {
    }

    /** Communication mode with the loudspeaker on, for live view and talk. */
    public static void getModel(Context context) {
        AudioManager am = audioManager(context);
        if (am != null) {
            am.setMode(AudioManager.MODE_IN_COMMUNICATION);
            am.setSpeakerphoneOn(true);
        }
    }

    /** Back to the normal audio mode. */
    public static void changeToNomal(Context context) {
        AudioManager am = audioManager(context);
        if (am != null) {
            am.setMode(AudioManager.MODE_NORMAL);
            am.setSpeakerphoneOn(false);
        }
    }

    private static AudioManager audioManager(Context context) {
        return context == null ? null : (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
