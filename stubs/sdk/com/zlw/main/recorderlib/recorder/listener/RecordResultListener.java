/* Small working replacement for the zlw RecordManager library (not served here): only the members this app calls. */
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

/** Receives the finished recording file after RecordManager.stop(). */
public interface RecordResultListener {
    void onResult(File result);
}
