package com.jalsaren.homelibrary.familydynamics

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.util.SizeUtils

/**
 * Runs only while the fragment has a view, since every lookup uses view!!. Each listener receives
 * this runnable, not the fragment.
 */
internal class InitViewRunnable(private val fragment: CalendarDetailFragment) : Runnable {

    override fun run() {
        fragment.keyboardHeightProvider.start()
        // The top spacer takes the status bar's height so the content below starts under it.
        fragment.view!!.findViewById<View>(R.id.topView)!!.layoutParams.height = SizeUtils.getStatusBarHeight(fragment.activity)
        // Changing layoutParams in place does not trigger a relayout, so it is requested here.
        fragment.view!!.findViewById<View>(R.id.topView)!!.requestLayout()
        fragment.view!!.findViewById<ImageView>(R.id.backIv)!!.setOnClickListener(BackClickListener(this))
        fragment.view!!.findViewById<TextView>(R.id.send)!!.setOnClickListener(SendClickListener(this))
        fragment.view!!.findViewById<ImageView>(R.id.showComment)!!.setOnClickListener(ShowCommentClickListener(this))
        fragment.view!!.findViewById<View>(R.id.commentClick)!!.setOnClickListener(CommentClickListener(this))
        fragment.view!!.findViewById<ImageView>(R.id.delete)!!.setOnClickListener(DeleteClickListener(this))
        fragment.view!!.findViewById<Button>(R.id.deleteBt)!!.setOnClickListener(DeleteButtonClickListener(this))
        fragment.view!!.findViewById<View>(R.id.deleteBg)!!.setOnClickListener(DeleteBgClickListener(this))
        fragment.view!!.findViewById<View>(R.id.likeClick)!!.setOnClickListener(LikeClickListener(this))
        fragment.view!!.findViewById<ImageView>(R.id.shareIv)!!.setOnClickListener(ShareClickListener(this))
        fragment.view!!.findViewById<View>(R.id.leboClick)!!.setOnClickListener(LeboClickListener(this))
    }

}
