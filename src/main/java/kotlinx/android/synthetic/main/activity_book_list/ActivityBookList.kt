// Hand-written view accessors of layout activity_book_list, in place of the Kotlin Android Extensions
// plugin that generated them (it no longer runs).
package kotlinx.android.synthetic.main.activity_book_list

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jalsaren.homelibrary.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.coordinator: CoordinatorLayout get() = findViewById<CoordinatorLayout>(R.id.coordinator)!!
val Activity.appBarLayout: AppBarLayout get() = findViewById<AppBarLayout>(R.id.appBarLayout)!!
val Activity.toolbarLayout: CollapsingToolbarLayout get() = findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout)!!
val Activity.topBgImgView: ImageView get() = findViewById<ImageView>(R.id.topBgImgView)!!
val Activity.titleText: TextView get() = findViewById<TextView>(R.id.titleText)!!
val Activity.descText: TextView get() = findViewById<TextView>(R.id.descText)!!
val Activity.toolBar: Toolbar get() = findViewById<Toolbar>(R.id.toolBar)!!
val Activity.refreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Activity.close: RelativeLayout get() = findViewById<RelativeLayout>(R.id.close)!!
val Activity.ivClose: ImageView get() = findViewById<ImageView>(R.id.ivClose)!!
val Activity.tvTitle: TextView get() = findViewById<TextView>(R.id.tvTitle)!!
