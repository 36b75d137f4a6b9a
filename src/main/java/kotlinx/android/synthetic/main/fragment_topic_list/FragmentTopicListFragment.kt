// Hand-written view accessors of layout fragment_topic_list, in place of the Kotlin Android Extensions
// plugin that generated them (it no longer runs).
package kotlinx.android.synthetic.main.fragment_topic_list

import androidx.fragment.app.Fragment
import com.jalsaren.homelibrary.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhouyou.recyclerview.XRecyclerView

val Fragment.recyclerView: XRecyclerView get() = requireView().findViewById<XRecyclerView>(R.id.recyclerView)!!
val Fragment.smartRefreshLayout: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!
