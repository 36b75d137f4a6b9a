// Hand-written view accessors of layout fragment_calendar_list, in place of the Kotlin Android Extensions
// plugin that generated them (it no longer runs).
package kotlinx.android.synthetic.main.fragment_calendar_list

import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val androidx.fragment.app.Fragment.refreshLayout: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val androidx.fragment.app.Fragment.recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
