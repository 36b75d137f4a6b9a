/*
 * Opens the activity's image picker in video mode. isVideo is set before the permission check, and
 * the picker starts at once if storage read and write are held, or after a grant otherwise.
 */
package com.jalsaren.homelibrary.familylibraries

import android.Manifest
import android.view.View
import com.yanzhenjie.permission.AndPermission

class VideoClickListener(private val activity : PlusEditActivity ) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.isVideo=true
        //检查是否已经拥有权限
        val hasPermission = AndPermission.hasPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // When storage access is missing, the request asks for storage and camera together; a
        // denial starts nothing, and isVideo stays true.
        if (hasPermission) {
            activity.startImagePicker()
        } else {
            //直接申请权限
            AndPermission
                    .with(activity)
                    .runtime()
                    .permission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA))
                    .onGranted {
                        activity.startImagePicker()
                    }
                    .onDenied { }
                    .start()
        }
    }
}
