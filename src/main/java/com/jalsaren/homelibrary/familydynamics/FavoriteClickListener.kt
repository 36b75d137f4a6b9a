/*
 * Opens AllGoodArticleWebActivity for a bean's favorite entry when its view is clicked, passing
 * the favorite image, link and title as extras. Each value goes through a type switch to the
 * matching Intent.putExtra overload, and the host fragment's activity then starts the intent.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.jalsaren.homelibrary.bean.ParticularsBean
import com.jalsaren.homelibrary.collector.AllGoodArticleWebActivity

internal class FavoriteClickListener(private val bean: ParticularsBean.ResponseBean, private val post: CalendarDetailDataCallback) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = post.fragment
        val pairs = arrayOf<Pair<String, Any?>>(
            "linkimage" to bean.favorite_img, "link" to bean.fav_link
            , "title" to bean.favorite_title
        )
        val intent = Intent(fragment.activity, AllGoodArticleWebActivity::class.java)
        // Each pair becomes an extra of the matching type
        for (pair in pairs) {
            // A null value, or one of an unlisted type, matches no branch and is left out. An
            // ArrayList goes as a parcelable list under data_list or data_parcelable_list, and as
            // a string list under any other key.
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
