/*
 * Opens TheBookDetailsActivity for a bean when its view is clicked, passing the bean's cntindex as
 * the only extra. The value goes through a type switch that picks the putExtra overload, and the
 * host fragment's activity starts the intent.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.jalsaren.homelibrary.bean.ParticularsBean
import com.jalsaren.homelibrary.familylibraries.TheBookDetailsActivity

internal class TheBookDetailsClickListener(private val bean: ParticularsBean.ResponseBean, private val post: CalendarDetailDataCallback) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = post.fragment
        // cntindex is sent in string form, so for 42 the extra is the String "42", and the
        // receiving side must read a string, not an int.
        val pairs = arrayOf<Pair<String, Any?>>("cntindex" to bean.cntindex.toString())
        val intent = Intent(fragment.activity, TheBookDetailsActivity::class.java)
        // Each pair becomes an extra of the matching type
        for (pair in pairs) {
            // With the single pair built above, only the String branch is reached; the other
            // branches come into play only if more pairs are added.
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
