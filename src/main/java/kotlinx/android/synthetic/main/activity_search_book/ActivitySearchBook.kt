// Hand-written view accessors of layout activity_search_book, in place of the Kotlin Android Extensions
// plugin that generated them (it no longer runs).
package kotlinx.android.synthetic.main.activity_search_book

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.zhouyou.recyclerview.XRecyclerView

/**
 * Each getter calls findViewById again on every read and keeps nothing. The !! turns an id missing
 * from the inflated layout into a NullPointerException at the caller instead of a null.
 */
val Activity.etSearch: EditText get() = findViewById<EditText>(R.id.etSearch)!!
val Activity.etClear: ImageView get() = findViewById<ImageView>(R.id.etClear)!!
val Activity.tvCancel: TextView get() = findViewById<TextView>(R.id.tvCancel)!!
val Activity.llSearch: LinearLayout get() = findViewById<LinearLayout>(R.id.llSearch)!!
val Activity.flHotSearch: LinearLayout get() = findViewById<LinearLayout>(R.id.flHotSearch)!!
val Activity.tvEmpty: TextView get() = findViewById<TextView>(R.id.tvEmpty)!!
val Activity.simpleRecycler: RecyclerView get() = findViewById<RecyclerView>(R.id.simpleRecycler)!!
/**
 * Under this same name, other layouts' accessors give a plain RecyclerView, but here it is an
 * XRecyclerView. The import decides which one a caller gets.
 */
val Activity.recyclerView: XRecyclerView get() = findViewById<XRecyclerView>(R.id.recyclerView)!!
