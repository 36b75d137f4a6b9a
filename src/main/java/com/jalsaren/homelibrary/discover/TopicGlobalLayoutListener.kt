/*
 * Sizes the topic header once, after the first global layout pass.
 */
package com.jalsaren.homelibrary.discover

import android.view.ViewTreeObserver
import android.widget.ImageView
import com.jalsaren.homelibrary.R

class TopicGlobalLayoutListener(
    val activity: TopicActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Posts TopBgLayoutRunnable so the sizing runs after the current pass. It then removes
     * activity.onGlobalLayoutListener, which must be this instance for the sizing to run only
     * once.
     */
    override fun onGlobalLayout() {
        //根据背景图高度计算布局
        activity.findViewById<ImageView>(R.id.topBgImgView).post(
            TopBgLayoutRunnable(
                this
            )
        )
        //移除监听
        activity.findViewById<ImageView>(R.id.topBgImgView).viewTreeObserver
            .removeOnGlobalLayoutListener(activity.onGlobalLayoutListener)
    }
}
