// Hand-written view accessors of layout activity_family_reding, in place of the Kotlin Android Extensions
// plugin that generated them (it no longer runs).
package kotlinx.android.synthetic.main.activity_family_reding

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.shadow: View get() = findViewById<View>(R.id.shadow)!!
val Activity.back: ImageView get() = findViewById<ImageView>(R.id.back)!!
val Activity.ranking: TextView get() = findViewById<TextView>(R.id.ranking)!!
val Activity.refreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
