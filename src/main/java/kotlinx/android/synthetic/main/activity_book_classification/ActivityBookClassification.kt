// Hand-written view accessors of layout activity_book_classification, in place of the Kotlin Android
// Extensions plugin that generated them (it no longer runs).
package kotlinx.android.synthetic.main.activity_book_classification

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.util.VerticalTabLayout2

val Activity.back: ImageView get() = findViewById<ImageView>(R.id.back)!!
val Activity.tvCount: TextView get() = findViewById<TextView>(R.id.tvCount)!!
val Activity.tabLayout: VerticalTabLayout2 get() = findViewById<VerticalTabLayout2>(R.id.tabLayout)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
