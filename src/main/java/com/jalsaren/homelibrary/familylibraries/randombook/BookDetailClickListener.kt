/*
 * Opens TheBookDetailsActivity for one book when its view is tapped, passing only the book's
 * cntindex.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.jalsaren.homelibrary.bean.BookBean
import com.jalsaren.homelibrary.familylibraries.TheBookDetailsActivity

private class BookDetailClickListener(private val b: BookBean, private val fragment: LibraryChildRecommendFragment, private val view: View, private val llLayout: LinearLayout) : View.OnClickListener {
    override fun onClick(view: View?) {
        // checkLogin gates the navigation, and when it returns false nothing starts.
        if (fragment.checkLogin()) {
            val intent = Intent(fragment.activity, TheBookDetailsActivity::class.java)
            intent.putExtra("cntindex", b.cntindex)
            // activity is nullable, so a tap after the fragment is detached starts nothing.
            fragment.activity?.startActivity(intent)
        }
    }

}
