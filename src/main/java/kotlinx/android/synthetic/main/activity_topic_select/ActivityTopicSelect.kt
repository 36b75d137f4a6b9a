// Hand-written view accessors of layout activity_topic_select, in place of the Kotlin Android Extensions
// plugin that generated them (it no longer runs).
package kotlinx.android.synthetic.main.activity_topic_select

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.jalsaren.homelibrary.R

/**
 * etSearch and recyclerView have the same names and receiver as accessors in other layout
 * packages. The import picks the declared type, but the view found depends on the layout the
 * activity actually inflated.
 */
val Activity.etSearch: EditText get() = findViewById<EditText>(R.id.etSearch)!!
val Activity.root: LinearLayout get() = findViewById<LinearLayout>(R.id.root)!!
val Activity.llTopics: LinearLayout get() = findViewById<LinearLayout>(R.id.llTopics)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Activity.ivClose: ImageView get() = findViewById<ImageView>(R.id.ivClose)!!
/**
 * The declared FlexboxLayout type is checked when the property is read. A different view class
 * under this id fails with ClassCastException at that point, not at inflation.
 */
val Activity.flHotTopic: FlexboxLayout get() = findViewById<FlexboxLayout>(R.id.flHotTopic)!!
val Activity.flNewTopic: FlexboxLayout get() = findViewById<FlexboxLayout>(R.id.flNewTopic)!!
val Activity.tvHotTopic: TextView get() = findViewById<TextView>(R.id.tvHotTopic)!!
val Activity.tvNewTopic: TextView get() = findViewById<TextView>(R.id.tvNewTopic)!!
