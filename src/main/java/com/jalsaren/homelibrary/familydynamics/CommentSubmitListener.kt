/*
 * Posts the text from the comment field as a new comment on the fragment's article, or as a reply
 * when the fragment holds a commentId. Both branches call the same endpoint through the fragment's
 * presenter model and pass the parsed BaseData to the fragment's createCommentResult. After a
 * successful reply, commentId is cleared and the field hint is reset, so the next submission goes
 * to the article again. Empty text sends nothing and only shows a toast.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View
import android.widget.EditText
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.BaseData
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.toast

class CommentSubmitListener(private val outer: CalendarDetailFragmentInitView1) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val comment =
            outer.fragment.view!!.findViewById<EditText>(R.id.comment).text.toString()
        // Only an empty string is rejected; whitespace-only text is not empty, so it is still
        // sent.
        if (comment.isNotEmpty()) {
            val commentId = outer.fragment.commentId
            if (commentId != null) {
                // Reply to an existing comment
                val map = outer.fragment.getDataMap(
                    "comment_id" to commentId,
                    "article_comment_body" to comment
                )
                try {
                    // If the presenter or its model is null, the safe calls turn this into a no-op
                    // with no toast.
                    outer.fragment.mIPresenterImplement?.mIModelImplement?.onPosts(
                        "user/create_jiashi_article_comment",
                        map,
                        BaseData::class.java,
                        object : MyCallBack {
                            override fun onSuccess(t: Any) {
                                val data = t as BaseData
                                outer.fragment.createCommentResult(data)
                                // Clearing commentId here makes the next click take the article
                                // branch; if the reply fails, commentId stays set and the next
                                // submit is again a reply.
                                outer.fragment.commentId = null
                                outer.fragment.view!!.findViewById<EditText>(R.id.comment).hint =
                                    "写下此刻想法"
                            }

                            override fun onFailed(msg: String) {
                                outer.fragment.activity?.toast(msg)
                            }

                        })
                } catch (e: Exception) {
                }
            } else {
                // Without a commentId the comment targets the article itself, keyed by articleId
                // instead of comment_id.
                val map = outer.fragment.getDataMap(
                    "article_id" to outer.fragment.articleId,
                    "article_comment_body" to comment
                )
                try {
                    outer.fragment.mIPresenterImplement?.mIModelImplement?.onPosts(
                        "user/create_jiashi_article_comment",
                        map,
                        BaseData::class.java,
                        object : MyCallBack {
                            override fun onSuccess(t: Any) {
                                val data = t as BaseData

                                outer.fragment.createCommentResult(data)
                            }

                            override fun onFailed(msg: String) {
                                outer.fragment.activity?.toast(msg)
                            }

                        })
                } catch (e: Exception) {
                }
            }
        } else {
            outer.fragment.toast("内容不能为空")
        }
    }
}
