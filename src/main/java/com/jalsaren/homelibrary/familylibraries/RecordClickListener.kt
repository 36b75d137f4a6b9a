/*
 * Handles a tap on the recording control. When storage and audio-record permissions are held, it
 * replays an existing recording, or it opens the activity's audio dialog to make one. A replay
 * plays recordFile, starts the GIF on recordImg and schedules recordImgStopRun to stop it. Without
 * the permissions it requests them, and after a grant it always opens the audio dialog.
 */
package com.jalsaren.homelibrary.familylibraries

import android.Manifest
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.util.toast
import com.jalsaren.homelibrary.vm.PlusEditViewModel
import com.yanzhenjie.permission.AndPermission

class RecordClickListener(private val activity : PlusEditActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        //检查是否已经拥有权限
        val hasPermission = AndPermission.hasPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO))
        if (hasPermission) {
            // This throws if vm is not a PlusEditViewModel or if isHasRecord holds null.
            val isHasRecord=(activity.vm as PlusEditViewModel).isHasRecord.get() as Boolean
            if(isHasRecord){
                //播放本地录音音频
                val recordPath = activity.recordFile.absolutePath
                // recordImg's drawable must already be a Glide GifDrawable. The stop runnable
                // fires after audioCountInt seconds, so 5 gives 5000 ms.
                activity.autoPlayer.playLocalPath(recordPath)
                (activity.findViewById<ImageView>(R.id.recordImg).drawable as GifDrawable).start()
                //等待自定义时间后，停止播放动图
                activity.findViewById<ImageView>(R.id.recordImg).postDelayed(activity.recordImgStopRun,(activity.audioCountInt*1000).toLong())
            }else{
                activity.audioDialog.show()
            }
        } else {
            AndPermission
                    .with(activity)
                    .runtime()
                    .permission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO))
                    .onGranted {
                        activity.audioDialog.show()
                    }
                    .onDenied { activity.toast("请开启录音权限") }
                    .start()
        }
    }
}
