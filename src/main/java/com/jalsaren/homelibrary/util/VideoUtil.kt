package com.jalsaren.homelibrary.util

import android.app.Activity
import android.media.MediaMetadataRetriever
import android.util.Log
import java.io.File

object VideoUtil {

    /** Length of the video in milliseconds; 0 when it can't be read. */
    fun getVideoLength(path: String): Int {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
        } catch (e: Exception) {
            Log.e("VideoUtil", "getVideoLength $path", e)
            0
        } finally {
            try { retriever.release() } catch (e: Exception) { }
        }
    }

    fun getFileSize(file: File): Long = if (file.exists()) file.length() else 0L

    /**
     * Prepares a video for upload: writes it to the app's cache (no transcoder is available, so the
     * stream is kept as it is) and hands the new path to [success], or calls [fail].
     */
    fun compressVideo(activity: Activity, path: String, success: (String) -> Unit, fail: () -> Unit) {
        try {
            val source = File(path)
            val dir = File(activity.cacheDir, "video").apply { mkdirs() }
            val target = File(dir, "compressed_" + System.currentTimeMillis() + "_" + source.name)
            source.copyTo(target, true)
            success(target.absolutePath)
        } catch (e: Exception) {
            Log.e("VideoUtil", "compressVideo $path", e)
            fail()
        }
    }
}
