/*
 * Sizes the topic header from the measured height of topBgImgView. The status-bar spacer, the
 * collapsing toolbar and the blur panels all get heights derived from it.
 * TopicGlobalLayoutListener posts this runnable after layout, so the image already has a height
 * when it runs.
 */
package com.jalsaren.homelibrary.discover

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.util.RoundCornerBlurView
import com.jalsaren.homelibrary.util.SizeUtils
import com.jalsaren.homelibrary.util.dp2px
import com.google.android.material.appbar.CollapsingToolbarLayout

class TopBgLayoutRunnable(
    private val host: TopicGlobalLayoutListener
) : Runnable {

    override fun run() {
        val activity = host.activity
        //加入状态栏高度
        val topView = activity.findViewById<View>(R.id.topView)
        val layoutParams1 = topView.layoutParams
        // The spacer takes the status bar height, and the toolbar height below subtracts this same
        // value.
        layoutParams1.height = SizeUtils.getStatusBarHeight(activity)

        val toolbarLayout = activity.findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout)
        val layoutParams = toolbarLayout.layoutParams
        val topBgImgView = activity.findViewById<ImageView>(R.id.topBgImgView)
        // Toolbar height is the image height minus the status bar minus 25dp. For example, a 900px
        // image, a 60px status bar and 25dp = 75px at density 3 give 765px.
        layoutParams.height = topBgImgView.height - layoutParams1.height - activity.dp2px(25)
        val clBlurryView = activity.findViewById<ConstraintLayout>(R.id.clBlurryView)
        val layoutParams2 = clBlurryView.layoutParams
        // clBlurryView gets a third of the toolbar height plus 7dp, using integer division: 765 /
        // 3 + 21 = 276 at density 3.
        layoutParams2.height =
            activity.findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout).layoutParams.height / 3 + activity.dp2px(
                7
            )

        val topBlurView = activity.findViewById<RoundCornerBlurView>(R.id.topBlurView)
        val layoutParams4 = topBlurView.layoutParams
        // topBlurView, and topBlurViewBg below, get two thirds of the toolbar height minus 5dp,
        // dividing before multiplying: 765 / 3 * 2 - 15 = 495.
        layoutParams4.height =
            activity.findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout).layoutParams.height / 3 * 2 - activity.dp2px(
                5
            )

        val topBlurViewBg = activity.findViewById<View>(R.id.topBlurViewBg)
        val layoutParams5 = topBlurViewBg.layoutParams
        layoutParams5.height =
            activity.findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout).layoutParams.height / 3 * 2 - activity.dp2px(
                5
            )

        // The heights were written into existing layout params objects, so a layout request is
        // needed for the new sizes to take effect.
        activity.findViewById<Toolbar>(R.id.toolBar).requestLayout()
    }

}
