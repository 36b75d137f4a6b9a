/*
 * Callback that receives the file of a finished recording.
 */
package com.jalsaren.homelibrary.remind.utils

import java.io.File

/**
 * 音频录制完成监听
 *
 */
interface AudioRecordListener {
    fun onRecordFinished(file: File)
}
