/*
 * Opens a book from the recommend list. A cnttype of 5 goes to ListenToBookActivity with the name,
 * author and cover extras, and any other type goes to ReadingBooksActivity without the author.
 * Both branches need the fragment's checkLogin to return true before an Intent is built.
 * putPairExtras, which BookDetailsListener in this package also uses, turns the pair arrays into
 * typed Intent extras.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout

import com.jalsaren.homelibrary.bean.BookBean
import com.jalsaren.homelibrary.familylibraries.ReadingBooksActivity
import com.jalsaren.homelibrary.familylibraries.listenbook.ListenToBookActivity

class BookOpenListener(private val book: BookBean, private val fragment: LibraryChildRecommendFragment,private val layout: LinearLayout) : View.OnClickListener {
    override fun onClick(view: View?) {
        //打开图书
        if (book.cnttype != 5) {
            val pairs = arrayOf<Pair<String, Any?>>("cntindex" to book.cntindex, "cntname" to book.cntname, "Icon_file" to book.icon_file)
            if (fragment.checkLogin()) {
                val intent = Intent(fragment.activity, ReadingBooksActivity::class.java)
                putPairExtras(intent, pairs)
                fragment.activity?.startActivity(intent)
            }
        } else {
            val pairs = arrayOf<Pair<String, Any?>>(
                "cntindex" to book.cntindex,
                "cntname" to book.cntname,
                "authorname" to book.authorname,
                "Icon_file" to book.icon_file
            )
            if (fragment.checkLogin()) {
                val intent = Intent(fragment.activity, ListenToBookActivity::class.java)
                putPairExtras(intent, pairs)
                fragment.activity?.startActivity(intent)
            }
        }
    }
}

//按值的类型把参数放入 Intent
internal fun putPairExtras(intent: Intent, pairs: Array<out Pair<String, Any?>>) {
    for (pair in pairs) {
        val second = pair.second
        // A value that matches no branch, null included, is dropped without notice, so "cntname"
        // to null adds no extra at all. Lists are routed by key, not by element type: only
        // data_list and data_parcelable_list become parcelable lists, and every other key is
        // stored as a string list under an unchecked cast.
        when (second) {
            is Int -> intent.putExtra(pair.first, second)
            is String -> intent.putExtra(pair.first, second)
            is Boolean -> intent.putExtra(pair.first, second)
            is Long -> intent.putExtra(pair.first, second)
            is Float -> intent.putExtra(pair.first, second)
            is Double -> intent.putExtra(pair.first, second)
            is Parcelable -> intent.putExtra(pair.first, second)
            is ArrayList<*> -> when (pair.first) {
                "data_list", "data_parcelable_list" ->
                    @Suppress("UNCHECKED_CAST")
                    intent.putParcelableArrayListExtra(pair.first, second as ArrayList<Parcelable>)
                else ->
                    @Suppress("UNCHECKED_CAST")
                    intent.putStringArrayListExtra(pair.first, second as ArrayList<String>)
            }
        }
    }
}
