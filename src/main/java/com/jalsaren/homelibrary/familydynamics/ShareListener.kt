/*
 * Opens the share dialog, filling a ShareData with the article's shown content and author name
 * read from the view. It adds the ids, body, share info and image held by the fragment.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View
import android.widget.TextView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.bean.ShareData
import com.jalsaren.homelibrary.util.DialogUtil

class ShareListener(private val outer: CalendarDetailFragmentInitView1) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The host activity is cast with as, so an activity that is not a BaseActivity throws
        // ClassCastException.
        DialogUtil.showShareView(
            outer.fragment.activity as BaseActivity,
            ShareData().apply {
                title = (outer.fragment.view!!
                    .findViewById<TextView>(R.id.content).text).toString()
                nickname = (outer.fragment.view!!
                    .findViewById<TextView>(R.id.name).text).toString()
                article_id = outer.fragment.articleId
                article_body = outer.fragment.articleBody
                user_id = outer.fragment.userId
                meta_article_id = outer.fragment.metaArticleId
                share_info = outer.fragment.shareInfo
                cntindex = outer.fragment.cntindexId
                // cntname and body both take shareBody, so the two fields always match.
                cntname = outer.fragment.shareBody
                img = outer.fragment.shareImg
                body = outer.fragment.shareBody
                from = "家时"
                // The link carries articleId as its article_id query value.
                url =
                    "http://share.example/share.html?article_id=${outer.fragment.articleId}"
            })
    }
}
