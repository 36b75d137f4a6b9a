/*
 * Shows one image, whose URL comes from the launching intent, under a header sized to the status
 * bar, with a back button and an optional link to a topic screen. Both intent extras are read
 * lazily, so they are fetched only on first use in initView.
 */
package com.jalsaren.homelibrary.discover

import android.content.Intent
import android.view.View
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.util.SizeUtils
import com.jalsaren.homelibrary.util.dp2px
import com.jalsaren.homelibrary.util.loadImg
import kotlinx.android.synthetic.main.activity_long_img.*

class LongImgActivity : BaseActivity() {
    private val url: String by lazy { intent.getStringExtra("activity_detail_img") ?: "" }

    // A missing extra becomes "0", which the check in initView treats as having no topic.
    private val topicId: String by lazy { intent.getStringExtra("topic_id") ?: "0" }

    override fun getLayoutId(): Int {
        return R.layout.activity_long_img
    }

    override fun initView() {
        setStatusAndNavigationBar(this)
        loadImg(url, img)

        back.setOnClickListener { finish() }
        // Posting defers the resize until the view is queued for layout; the spacer takes the
        // status bar height and the background extends 50dp beyond it.
        topView.post {
            val h = SizeUtils.getStatusBarHeight(this)
            topView.layoutParams.height = h
            topBg.layoutParams.height = h + dp2px(50)
            topView.requestLayout()
        }
        // The topic button stays in its layout-defined state unless a real id arrived.
        if (topicId.isNotEmpty() && topicId != "0") {
            topic.visibility = View.VISIBLE
            topic.setOnClickListener {
                val intent = Intent(this, TopicActivity::class.java)
                intent.putExtra("topic_id", topicId.toInt())
                startActivity(intent)
            }
        }
    }

    override fun initData() {

    }

}
