package com.jalsaren.homelibrary

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mmkv.MMKV

/**
 * The launcher: the guide on a first run (GuideActivity clears "is_need_show_guide" in the "book"
 * store), else the main screen. A pushed article_id is handed on to the main screen.
 */
class StartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val showGuide = MMKV.mmkvWithID("book").decodeBool("is_need_show_guide", true)
        val next = Intent(this, if (showGuide) GuideActivity::class.java else MainActivity::class.java)
        intent.getStringExtra("article_id")?.let { next.putExtra("article_id", it) }
        startActivity(next)
        finish()
    }
}
