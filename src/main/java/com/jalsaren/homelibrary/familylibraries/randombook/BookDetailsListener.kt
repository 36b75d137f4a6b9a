/*
 * Opens the details screen for one book on click, passing only its cntindex, and only when the
 * fragment's checkLogin returns true.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import com.jalsaren.homelibrary.bean.BookBean
import com.jalsaren.homelibrary.familylibraries.TheBookDetailsActivity

class BookDetailsListener(private val book: BookBean, private val fragment: LibraryChildRecommendFragment,private val layout: LinearLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        //传递的参数
        val pairs = arrayOf<Pair<String, Any?>>("cntindex" to book.cntindex)
        if (fragment.checkLogin()) {
            val intent = Intent(fragment.activity, TheBookDetailsActivity::class.java)
            // Each extra keeps its own type, because putPairExtras picks the putExtra overload
            // from the value's runtime type.
            putPairExtras(intent, pairs)
            fragment.activity?.startActivity(intent)
        }
    }
}
