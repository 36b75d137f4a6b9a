/*
 * Plays one video, given as a path or URL in the "video_path" extra, in the GSY player `video2`,
 * with `posterView` as the thumbnail shown until playback is prepared. initView builds the player
 * options with a callback that hides the poster once the video is prepared and shows it again when
 * playback ends before restarting. The lifecycle overrides pause and resume the current player and
 * release videos, and a back press first tries to leave fullscreen.
 */
package com.jalsaren.homelibrary.familylibraries

import android.util.Log
import android.view.View

import cn.jzvd.Jzvd

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.util.loadVideoImg
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import kotlinx.android.synthetic.main.activity_video_play.*

class VideoPlayActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_video_play
    override fun initData() {}
    override fun initView() {
        setStatusAndNavigationBar(this)
        var url = intent.getStringExtra("video_path")
        if (!url.startsWith("http"))
            url = "file://$url"
        Log.i("VideoPlayActivity",url)
        val orientationUtils = OrientationUtils(this, video2)
        // The orientation helper is disabled, which together with setRotateViewAuto(false) keeps
        // the player from rotating with the device.
        orientationUtils.isEnable = false
        val gsyVideoOption = GSYVideoOptionBuilder()
        gsyVideoOption.setThumbImageView(posterView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onPrepared(url: String?, vararg objects: Any) {
                        super.onPrepared(url, *objects)
                        // The poster stays visible for 200 ms after preparation before it is
                        // hidden.
                        posterView.postDelayed({
                            posterView.visibility = View.GONE
                        }, 200)
                        video2.setProgressbar()
                    }

                    override fun onAutoComplete(url: String?, vararg objects: Any) {
                        // The poster is shown again before playback restarts below.
                        posterView.visibility = View.VISIBLE
                        super.onAutoComplete(url, *objects)
                        //播放完成自动循环播放
                        video2.startPlayLogic()
                    }

                }).build(video2)
        // The poster image is loaded from the same URL the player uses.
        loadVideoImg(this,url,posterView)
        video2.startPlayLogic()

        close.setOnClickListener {
            finish()
        }

    }

    override fun onBackPressed() {
        // A back press that leaves fullscreen stops here without finishing the activity.
        if (GSYVideoManager.backFromWindowFull(this))
            return
        super.onBackPressed()
    }

    override fun onResume() {
        // Resumes the paused player before the base activity resumes.
        video2.currentPlayer.onVideoResume(false)
        super.onResume()
    }

    override fun onPause() {
        video2.currentPlayer.onVideoPause()
        super.onPause()
        // Videos from the Jzvd player library are released as well as pausing the GSY player.
        Jzvd.releaseAllVideos()
    }

    override fun onDestroy() {
        // All GSY players are released when the activity is destroyed.
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

}
