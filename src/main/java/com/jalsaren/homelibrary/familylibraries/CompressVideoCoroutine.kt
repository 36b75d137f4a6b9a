package com.jalsaren.homelibrary.familylibraries

import com.jalsaren.homelibrary.util.VideoUtil

/**
 * 压缩视频 协程
 */
suspend fun compressVideoCoroutine(activity: PlusEditActivity, videoPath : String) =   VideoUtil.compressVideo(activity,videoPath,CompressVideoSuccess(activity), CompressVideoFailure(activity))
