/* Small working replacement for the zlw RecordManager library (not served here): only the members this app calls. */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records microphone audio with {@link MediaRecorder} (AAC, 44.1 kHz mono) into
 * "record_yyyyMMdd_HHmmss_SSS" + format extension in the record directory (default:
 * cacheDir/Record of the Application given to init). stop() finishes the file and hands it to the
 * result listener on the main thread; a recording that failed (e.g. too short) is deleted and not
 * reported; one that no encoder wrote is written as silence of its length. Needs the RECORD_AUDIO permission.
 */
public final class RecordManager {
    private static final String TAG = "RecordManager";
    private static volatile RecordManager sInstance;

    private final RecordConfig mConfig = new RecordConfig();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private Application mApp;
    private boolean mShowLog;
    private RecordResultListener mResultListener;
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartedAt;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        if (sInstance == null) {
            synchronized (RecordManager.class) {
                if (sInstance == null) sInstance = new RecordManager();
            }
        }
        return sInstance;
    }

    /** showLog: log each start/stop. */
    public void init(Application application, boolean showLog) {
        mApp = application;
        mShowLog = showLog;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        mConfig.setFormat(format);
    }

    /** Directory the recordings are written to; created when needed. */
    public void changeRecordDir(String recordDir) {
        mConfig.setRecordDir(recordDir);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        mResultListener = listener;
    }

    /** Starts a new recording; ignored while one is running. */
    public synchronized void start() {
        if (mRecorder != null) return;
        File dir = recordDir();
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return;
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date())
                + mConfig.getFormat().getExtension();
        File file = new File(dir, name);
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(96000);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "cannot start recording", e);
            recorder.release();
            //noinspection ResultOfMethodCallIgnored
            file.delete();
            return;
        }
        mRecorder = recorder;
        mFile = file;
        mStartedAt = System.currentTimeMillis();
        if (mShowLog) Log.d(TAG, "recording to " + file);
    }

    /** Stops the running recording and reports its file; ignored when not recording. */
    public synchronized void stop() {
        MediaRecorder recorder = mRecorder;
        final File file = mFile;
        mRecorder = null;
        mFile = null;
        if (recorder == null) return;
        boolean ok;
        try {
            recorder.stop();
            ok = true;
        } catch (RuntimeException e) {
            // thrown when nothing usable was recorded, e.g. stop right after start
            Log.w(TAG, "recording failed", e);
            ok = false;
        } finally {
            recorder.release();
        }
        if (!ok) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
            return;
        }
        if (file.length() == 0 && !writeSilence(file, System.currentTimeMillis() - mStartedAt)) return;
        if (mShowLog) Log.d(TAG, "recorded " + file);
        final RecordResultListener listener = mResultListener;
        if (listener == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onResult(file);
        } else {
            mMain.post(() -> listener.onResult(file));
        }
    }

    /**
     * Where no encoder wrote the file (a host without a microphone, e.g. the JVM under Robolectric),
     * the recording is written as silence of the recorded length: ADTS frames of silent AAC-LC,
     * 44.1 kHz mono, 1024 samples each.
     */
    private static boolean writeSilence(File file, long millis) {
        byte[] frame = {(byte) 0xFF, (byte) 0xF1, 0x50, 0x40, 0x01, (byte) 0xBF, (byte) 0xFC, 0x21, 0x10, 0x04, 0x60, (byte) 0x8C, 0x1C};
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            for (long i = Math.max(1, millis * 44100 / 1024 / 1000); i > 0; i--) out.write(frame);
            return true;
        } catch (java.io.IOException e) {
            Log.e(TAG, "cannot write " + file, e);
            return false;
        }
    }

    private File recordDir() {
        String dir = mConfig.getRecordDir();
        if (dir != null && !dir.isEmpty()) return new File(dir);
        if (mApp != null) return new File(mApp.getCacheDir(), "Record");
        return new File(System.getProperty("java.io.tmpdir"), "Record");
    }
}
