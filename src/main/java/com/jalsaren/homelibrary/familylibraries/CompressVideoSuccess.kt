/*
 * Success callback for video compression, given the compressed file's path. On the main thread it
 * ends loading, logs the new size, marks the view model as showing a video, refreshes the release
 * button and loads the thumbnail into the videoImg view. The same path then backs a delayed
 * runnable, the preview click and the createMap entry under article_video.
 */
package com.jalsaren.homelibrary.familylibraries

import android.util.Log
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.util.RoundImageView8dp
import com.jalsaren.homelibrary.util.VideoUtil
import com.jalsaren.homelibrary.util.loadVideoImg
import com.jalsaren.homelibrary.vm.PlusEditViewModel
import java.io.File
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 视频压缩成功回调
 */
internal class CompressVideoSuccess(private val activity: PlusEditActivity) : (String) -> Unit {
    override fun invoke(url: String) {
        GlobalScope.launch(Dispatchers.Main) {
            activity.endLoading()
            // The size in MB is the byte count divided by 1024 twice, so 5,242,880 bytes logs
            // 5.00MB. The #.00 pattern drops the leading zero, so 524,288 bytes logs .50MB.
            Log.i("GlobalScope", "压缩后---->${DecimalFormat("#.00").format(VideoUtil.getFileSize(File(url)).toDouble()/1024/1024)}MB")

            (activity.vm as PlusEditViewModel).isRecyclerShow.set(true)
            (activity.vm as PlusEditViewModel).isHasVideo.set(true)
            activity.changeReleaseClickable()
            loadVideoImg(
                activity,
                url,
                activity.findViewById<RoundImageView8dp>(R.id.videoImg)!!
            )

            activity.findViewById<RoundImageView8dp>(R.id.videoImg)!!.postDelayed(CompressVideoRunnable(CompressVideoCallback(activity, url)),1000)



            //预览
            activity.findViewById<RoundImageView8dp>(R.id.videoImg)!!.setOnClickListener(CompressVideoClickListener(CompressVideoCallback(activity, url)))


            activity.createMap["article_video"] = url
        }

    }

}

/**
 * The compressed video of a PlusEditActivity post: its thumbnail and preview click use it.
 */
class CompressVideoCallback(val activity: PlusEditActivity, val url: String)
