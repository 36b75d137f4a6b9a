/*
 * Opens AllGoodArticleWebActivity when an article view is clicked. The intent carries the article
 * image from bean, and the title and link from temp, as extras. Each value goes through a type
 * switch that picks the matching Intent.putExtra overload, and then the host fragment's activity
 * starts the intent.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.jalsaren.homelibrary.bean.ParticularsBean
import com.jalsaren.homelibrary.collector.AllGoodArticleWebActivity

internal class ArticleClickListener(private val bean: ParticularsBean.ResponseBean, private val temp: List<Any?>,
             private val post: CalendarDetailDataCallback) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = post.fragment
        // temp must hold at least two items, or indexing throws: index 0 is used as the title and
        // index 1 as the link.
        val pairs = arrayOf<Pair<String, Any?>>(
            "linkimage" to bean.article_img,
            "link" to temp[1],
            "title" to temp[0]
        )
        val intent = Intent(fragment.activity, AllGoodArticleWebActivity::class.java)
        // Each pair becomes an extra of the matching type
        for (pair in pairs) {
            // A null value, or one of a type not listed, matches no branch, so its key is left out
            // of the intent. An ArrayList goes out as a parcelable list under data_list or
            // data_parcelable_list, and as a string list under any other key.
            when (pair.second) {
                is Int -> intent.putExtra(pair.first, pair.second as Int)
                is String -> intent.putExtra(pair.first, pair.second as String)
                is Boolean -> intent.putExtra(pair.first, pair.second as Boolean)
                is Long -> intent.putExtra(pair.first, pair.second as Long)
                is Float -> intent.putExtra(pair.first, pair.second as Float)
                is Double -> intent.putExtra(pair.first, pair.second as Double)
                is Parcelable -> intent.putExtra(pair.first, pair.second as Parcelable)
                is ArrayList<*> -> when (pair.first) {
                    "data_list", "data_parcelable_list" ->
                        intent.putParcelableArrayListExtra(pair.first, pair.second as ArrayList<Parcelable>)
                    else -> intent.putStringArrayListExtra(pair.first, pair.second as ArrayList<String>)
                }
            }
        }
        fragment.activity?.startActivity(intent)
    }
}
