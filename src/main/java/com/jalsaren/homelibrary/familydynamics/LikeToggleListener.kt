/*
 * Toggles the like state of the fragment's article: it posts the opposite of zanStatus. Only after
 * the server result passes onSuccess does it flip zanStatus, swap the image and tint, and change
 * the count text by one. Nothing happens while zanStatus is null. The view and zanStatus change
 * together in one callback, so the value sent on the next click follows the last confirmed change.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.BaseData
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.onSuccess

class LikeToggleListener(private val outer: CalendarDetailFragmentInitView1) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        outer.fragment.zanStatus?.let {
            val map = outer.fragment.getDataMap(
                "article_id" to outer.fragment.articleId,
                "status" to if (it == "0") "1" else "0"
            )
            try {
                outer.fragment.mIPresenterImplement?.mIModelImplement?.onPosts(
                    "user/zan_jiashi_article_comment",
                    map,
                    BaseData::class.java,
                    object : MyCallBack {
                        override fun onSuccess(t: Any) {
                            // The response can arrive after the fragment's view is destroyed;
                            // returning here keeps the !! lookups below from throwing.
                            if (outer.fragment.view == null) return
                            val data = t as BaseData
                            outer.fragment.onSuccess(data.code, data.message) {
                                outer.fragment.view!!
                                    .findViewById<ImageView>(R.id.likeIv)
                                    .setImageResource(if (outer.fragment.zanStatus == "0") R.mipmap.no_like else R.mipmap.like)
                                // Example: zanStatus "0" with count "5" sends status "1"; on
                                // success it shows no_like in white, sets zanStatus "1" and count
                                // "4". The next click sends "0" and restores the red like with
                                // count "5".
                                if (outer.fragment.zanStatus == "0") {
                                    outer.fragment.view!!
                                        .findViewById<ImageView>(R.id.likeIv)
                                        .setImageResource(R.mipmap.no_like)
                                    outer.fragment.view!!
                                        .findViewById<ImageView>(R.id.likeIv)
                                        .imageTintList =
                                        ColorStateList.valueOf(0xFFFFFFFF.toInt())
                                    outer.fragment.zanStatus =
                                        "1"
                                    // The count text must parse as an Int; any other text throws
                                    // NumberFormatException here.
                                    outer.fragment.view!!
                                        .findViewById<TextView>(R.id.likeCount).text =
                                        (outer.fragment.view!!
                                            .findViewById<TextView>(R.id.likeCount).text.toString()
                                            .toInt() - 1).toString()
                                    outer.fragment.view!!
                                        .findViewById<TextView>(R.id.likeCount)
                                        .setTextColor(0xFFFFFFFF.toInt())
                                } else {
                                    outer.fragment.view!!
                                        .findViewById<ImageView>(R.id.likeIv)
                                        .setImageResource(R.mipmap.like)
                                    outer.fragment.view!!
                                        .findViewById<ImageView>(R.id.likeIv)
                                        .imageTintList =
                                        ColorStateList.valueOf(0xFFF35858.toInt())
                                    outer.fragment.zanStatus =
                                        "0"
                                    outer.fragment.view!!
                                        .findViewById<TextView>(R.id.likeCount).text =
                                        (outer.fragment.view!!
                                            .findViewById<TextView>(R.id.likeCount).text.toString()
                                            .toInt() + 1).toString()
                                    outer.fragment.view!!
                                        .findViewById<TextView>(R.id.likeCount)
                                        .setTextColor(0xFFF35858.toInt())
                                }
                            }
                        }

                        // A failure leaves the image, count and zanStatus unchanged, so the next
                        // click sends the same status again.
                        override fun onFailed(msg: String) {

                        }

                    })
            } catch (e: Exception) {
            }
        }
    }
}
