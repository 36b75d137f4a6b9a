// Hand-written view accessors of layout fragment_my_message, in place of the Kotlin Android Extensions
// plugin that generated them (it no longer runs).
package kotlinx.android.synthetic.main.fragment_my_message

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Fragment.recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
val Fragment.refreshLayout: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val Fragment.emptyLayout: View get() = requireView().findViewById<View>(R.id.emptyLayout)!!
val Fragment.emptyTv: TextView get() = requireView().findViewById<TextView>(R.id.emptyTv)!!
