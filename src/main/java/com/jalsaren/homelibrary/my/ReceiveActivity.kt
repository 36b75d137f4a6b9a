/*
 * Takes content shared into the app through send or send-multiple intents, sorts it by MIME type
 * prefix into one of five tags (text_url, text_char, img_uri, video_uri, audio_uri), and hands it
 * to MainActivity as two String extras, data_type and data_detail. All the work runs in initView,
 * which passes each tag to passData2MainActivity. That method forwards only when checkLogin() is
 * true. The activity finishes after every path, whether or not anything was forwarded.
 */
package com.jalsaren.homelibrary.my

import android.content.ClipData
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import android.util.Patterns
import android.view.WindowManager
import com.jalsaren.homelibrary.MainActivity
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity

/**
 * 接收Intent.ACTION_SEND / ACTION_SEND_MULTIPLE 分享的内容，转交MainActivity后直接finish
 * action_send只发送1个内容，action_send_multiple发送多个内容
 */
class ReceiveActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_receive

    override fun initView() {
        //设置透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Any action other than the two send actions finishes at once without forwarding anything.
        when {
            intent.action == Intent.ACTION_SEND || intent.action == Intent.ACTION_SEND_MULTIPLE -> {
                when {
                    // A null or empty type matches nothing useful, so control falls through to
                    // finish() with nothing forwarded.
                    intent.type.isNullOrEmpty() -> {
                        //do nothing
                    }
                    // The !! here relies on the branch above having caught a null type.
                    intent.type!!.startsWith("text/") -> {
                        // If the intent has no EXTRA_TEXT, nothing is forwarded.
                        intent.getStringExtra(Intent.EXTRA_TEXT)?.also { textStr ->
                            val bestUrlOrNot = Patterns.WEB_URL.matcher(textStr)
                            // find() searches anywhere in the text for the first URL-like
                            // substring, not the whole string.
                            if (bestUrlOrNot.find()) {
                                //data_detail类型为String
                                val typeTextFlag = "text_url"
                                val bestUrl = bestUrlOrNot.group()
                                passData2MainActivity(
                                    Pair("data_type", typeTextFlag),
                                    Pair("data_detail", bestUrl)
                                )
                            } else {
                                //data_detail类型为String
                                val typeTextFlag = "text_char"
                                passData2MainActivity(
                                    Pair("data_type", typeTextFlag),
                                    Pair("data_detail", textStr)
                                )
                            }
                        }
                    }
                    intent.type!!.startsWith("image/") -> {
                        //处理多图片
                        //data_detail类型为String
                        val type = "img_uri"
                        // The URIs are joined with commas and no trailing separator, so three
                        // items give "u0,u1,u2".
                        var imgStr = ""
                        intent.clipData?.also { clipData: ClipData ->
                            if (clipData.itemCount > 9) {
                                for (i in 0 until 9) {
                                    if (i == 0) {
                                        val item = clipData.getItemAt(i)
                                        imgStr += item.uri.toString()
                                    } else {
                                        val item = clipData.getItemAt(i)
                                        imgStr += "," + item.uri.toString()
                                    }
                                }
                            } else if (clipData.itemCount > 0) {
                                for (i in 0 until clipData.itemCount) {
                                    if (i == 0) {
                                        val item = clipData.getItemAt(i)
                                        imgStr += item.uri.toString()
                                    } else {
                                        val item = clipData.getItemAt(i)
                                        imgStr += "," + item.uri.toString()
                                    }
                                }
                            }
                            // This runs only when clipData is non-null, so an image share without
                            // clipData forwards nothing.
                            passData2MainActivity(
                                Pair("data_type", type),
                                Pair("data_detail", imgStr)
                            )
                        }

                    }
                    intent.type!!.startsWith("video/") -> {
                        // Only the first clip item's URI is forwarded, and any further shared
                        // videos are ignored.
                        intent.clipData?.also { clipData: ClipData ->
                            val item: ClipData.Item = clipData.getItemAt(0)
                            //data_detail类型为String
                            val type = "video_uri"
                            passData2MainActivity(
                                Pair("data_type", type),
                                Pair("data_detail", item.uri.toString())
                            )
                        }
                    }
                    // Audio follows the same rule as video: only the first item's URI is sent.
                    intent.type!!.startsWith("audio/") -> {
                        intent.clipData?.also { clipData: ClipData ->
                            val item: ClipData.Item = clipData.getItemAt(0)
                            //data_detail类型为String
                            val type = "audio_uri"
                            passData2MainActivity(
                                Pair("data_type", type),
                                Pair("data_detail", item.uri.toString())
                            )
                        }
                    }
                    //未知数据类型，输出type调试
                    else -> {
                        // Unhandled types are only logged, and nothing reaches MainActivity.
                        Log.i("ReceiveActivity_type", intent.type.toString())
                    }
                }
                // This finish() runs after every type branch, so the activity never stays open
                // after handling a share.
                finish()
            }
            else -> {
                finish()
            }
        }

    }

    //已登录时把数据作为extra转交MainActivity（新任务栈启动）
    @Suppress("UNCHECKED_CAST")
    private fun passData2MainActivity(vararg pairs: Pair<String, Any?>) {
        // When checkLogin() is false nothing is started, but the caller still finishes the
        // activity.
        if (!checkLogin()) return
        val mainIntent = Intent(this, MainActivity::class.java)
        for (pair in pairs) {
            // The value's runtime type picks the putExtra overload. Values matching no case,
            // including null, are skipped. Every caller here passes Strings.
            when (val value = pair.second) {
                is Int -> mainIntent.putExtra(pair.first, value)
                is String -> mainIntent.putExtra(pair.first, value)
                is Boolean -> mainIntent.putExtra(pair.first, value)
                is Long -> mainIntent.putExtra(pair.first, value)
                is Float -> mainIntent.putExtra(pair.first, value)
                is Double -> mainIntent.putExtra(pair.first, value)
                is Parcelable -> mainIntent.putExtra(pair.first, value)
                is ArrayList<*> -> mainIntent.putStringArrayListExtra(pair.first, value as ArrayList<String>)
            }
        }
        // Assigning flags replaces any others with FLAG_ACTIVITY_NEW_TASK, which launches
        // MainActivity as a new task.
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(mainIntent)
    }

    override fun initData() {
    }
}
